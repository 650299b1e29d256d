/*
 * Answers whether a package name is in a fixed list that is filled once at class load with a
 * single launcher package.
 */
package torvetra;

import java.util.ArrayList;
import java.util.List;

public class LauncherPackages {
    private static final String launcherPackage = "com.torvetra.launcher";

    private static List<String> launcherPackages = new ArrayList<>();

    static {
        launcherPackages.add(launcherPackage);
    }

    /**
     * Exact, case-sensitive match; null gives false.
     */
    public static boolean isLauncherPackage(String packageName) {
        return launcherPackages.contains(packageName);
    }
}
