/*
 * Shows feedback for a version-check result code: CODE_LATEST_VERSION shows a long toast reading
 * "already the latest version", while CODE_SUCCESS and every other code do nothing.
 */
package torvetra;

import android.content.Context;
import android.widget.Toast;

public class VersionChecker {
    public static final String CODE_SUCCESS = "000000";
    public static final String CODE_5 = "000005";
    public static final String CODE_6 = "000006";
    public static final String CODE_7 = "000007";
    public static final String CODE_ERROR_111001 = "111001";
    public static final String CODE_LATEST_VERSION = "113100";
    public static final String CODE_113120 = "113120";
    public static final String CODE_113121 = "113121";
    private Context context;

    public VersionChecker(Context context) {
        this.context = context;
    }

    public void handleVersionResult(String code, String msg) {
        // A switch on a String calls code.hashCode(), so a null code throws NullPointerException.
        switch (code) {
            case CODE_SUCCESS:
                break;
            case CODE_LATEST_VERSION:
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
