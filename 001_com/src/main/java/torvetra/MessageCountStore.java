/*
 * Stores a count per package name in a content provider, reaching the resolver through the virtual
 * core's context on every call. One lazily created shared instance serves all callers. insertCount
 * adds a row, updateCount rewrites the rows whose package name matches, and queryCount reads the
 * first match back as text. No method checks whether a row already exists, so the caller must
 * choose between insert and update.
 */
package torvetra;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import com.torvetra.virtual.client.core.VirtualCore;

public class MessageCountStore {
    private static MessageCountStore instance;
    private static String pkgNameColumn = "pkg_name";
    private static String countColumn = "count";
    private static Uri messageCountUri = Uri.parse("content://com.torvetra.torvetra_message_count/message_count");

    public static MessageCountStore getInstance() {
        // Built on the first call; later calls return the same object.
        if(instance == null) {
            instance = new MessageCountStore();
        }

        return instance;
    }

    public void insertCount(String packageName, int count) {
        Context context = VirtualCore.get().getContext();
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(pkgNameColumn, packageName);
        values.put(countColumn, Integer.valueOf(count));
        resolver.insert(messageCountUri, values);
    }

    public void updateCount(String packageName, int count) {
        Context context = VirtualCore.get().getContext();
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(pkgNameColumn, packageName);
        values.put(countColumn, Integer.valueOf(count));
        // The package name is passed as a bound selection argument rather than spliced into the
        // selection text.
        String where = pkgNameColumn + "=?";
        String[] args = new String[]{packageName};
        resolver.update(messageCountUri, values, where, args);
    }

    public String queryCount(String packageName) {
        Cursor cursor = null;

        String result;
        try {
            Context context = VirtualCore.get().getContext();
            ContentResolver resolver = context.getContentResolver();
            String[] projection = new String[]{pkgNameColumn, countColumn};
            String selection = pkgNameColumn + "=?";
            String[] selectionArgs = new String[]{packageName};
            cursor = resolver.query(messageCountUri, projection, selection, selectionArgs, null);
            // Turns the count of the first row into a decimal string, so a stored 7 becomes "7". A
            // null cursor or an empty result gives null. The finally block still closes the cursor
            // after this return.
            return cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()?String.valueOf(cursor.getInt(cursor.getColumnIndex(countColumn))):null;
        } catch (Exception e) {
            // Any exception from the query or the read is printed, and the method then returns
            // null.
            e.printStackTrace();
            result = null;
        } finally {
            if(cursor != null) {
                cursor.close();
            }

        }

        return result;
    }
}
