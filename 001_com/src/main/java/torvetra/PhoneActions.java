/*
 * Tells whether an intent action is one of two phone broadcasts, outgoing call or phone state, by
 * exact string match against a list filled at class load. Any other action, null included, gives
 * false.
 */
package torvetra;

import java.util.ArrayList;
import java.util.List;

public class PhoneActions {
    private static final String newOutgoingCallAction = "android.intent.action.NEW_OUTGOING_CALL";
    private static final String phoneStateAction = "android.intent.action.PHONE_STATE";

    private static List<String> phoneActions = new ArrayList<>();

    static {
        phoneActions.add(newOutgoingCallAction);
        phoneActions.add(phoneStateAction);
    }

    public static boolean isPhoneAction(String action) {
        return phoneActions.contains(action);
    }
}
