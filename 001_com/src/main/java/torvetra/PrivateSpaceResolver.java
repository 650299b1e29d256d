/*
 * Chooses between two space-mode values by reading the memo column of the float-button provider
 * through the app context. A memo of 0 selects the memorandum value. Any other number, no row, a
 * null cursor or a failed query selects the private-space value.
 */
package torvetra;

import android.content.Context;
import android.database.Cursor;

public class PrivateSpaceResolver {
    private static PrivateSpaceResolver instance;
    private static final String tag = PrivateSpaceResolver.class.getSimpleName();

    public static PrivateSpaceResolver getInstance() {
        if(instance == null) {
            instance = new PrivateSpaceResolver();
        }

        return instance;
    }

    public String getSpaceType() {
        Context context = AppConfig.getInstance().getContext();
        // Starts at 1 so that a null cursor or an empty result maps to private space.
        int privateSpaceValue = 1;
        Cursor memoCursor = null;

        try {
            memoCursor = context.getContentResolver().query(FloatButtonContract.floatButtonUri, FloatButtonContract.memoProjection, null, null, null);
            if(memoCursor != null && memoCursor.moveToFirst()) {
                // Only the first row is read; any further rows are ignored.
                int memo = memoCursor.getInt(memoCursor.getColumnIndex(FloatButtonContract.memoColumn));
                privateSpaceValue = memo;
            }
        } catch (Exception e) {
            // Any query failure falls back to the private space
            privateSpaceValue = 1;
        } finally {
            if(memoCursor != null) {
                memoCursor.close();
            }

        }

        // Only 0 selects memorandum, so a memo of 2 still yields "private_space".
        return privateSpaceValue == 0 ? FloatButtonContract.memorandumValue : FloatButtonContract.privateSpaceValue;
    }
}
