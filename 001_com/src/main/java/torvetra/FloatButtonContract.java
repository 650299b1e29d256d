/*
 * Constants for querying one content provider: its address as text and as a parsed Uri, the single
 * memo column with a projection holding only that column, and three string values that name space
 * modes.
 */
package torvetra;

import android.net.Uri;

public class FloatButtonContract {
    /**
     * Holds the same address as floatButtonUri below, so the two must change together.
     */
    public static final String floatButtonUriString = "content://com.torvetra.floatbutton.float/floatbtn";
    public static final Uri floatButtonUri = Uri.parse("content://com.torvetra.floatbutton.float/floatbtn");
    public static final String memoColumn = "memo";
    public static final String[] memoProjection = new String[]{memoColumn};
    public static final String privateSpaceValue = "private_space";
    public static final String memorandumValue = "memorandum";
    public static final String pretendValue = "pretend";
}
