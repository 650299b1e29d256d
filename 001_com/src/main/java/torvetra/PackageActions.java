/*
 * Recognises the four package-change broadcast actions (install, added, replaced, removed) by
 * exact string match. The list is filled once when the class loads.
 */
package torvetra;

import java.util.ArrayList;
import java.util.List;

public class PackageActions {
    private static final String installAction = "android.intent.action.PACKAGE_INSTALL";
    private static final String addedAction = "android.intent.action.PACKAGE_ADDED";
    private static final String replacedAction = "android.intent.action.PACKAGE_REPLACED";
    private static final String removedAction = "android.intent.action.PACKAGE_REMOVED";

    private static List<String> packageActions = new ArrayList<>();

    static {
        packageActions.add(installAction);
        packageActions.add(addedAction);
        packageActions.add(replacedAction);
        packageActions.add(removedAction);
    }

    /**
     * Comparison is case-sensitive, and null or any other action string yields false.
     */
    public static boolean isPackageAction(String action) {
        return packageActions.contains(action);
    }
}
