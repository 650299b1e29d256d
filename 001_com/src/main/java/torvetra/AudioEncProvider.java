/*
 * Exposes the audio_enc table through one content URI, authority
 * com.torvetra.private_space_wxaudio_enc with path audio_enc. Every operation uses the database
 * supplied by DatabaseManager. That database is fetched on first use and then cached in a field.
 */
package torvetra;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.torvetra.db.DatabaseManager;

public class AudioEncProvider extends ContentProvider {
    /**
     * -1 is UriMatcher.NO_MATCH, the code returned for any unregistered URI. The single registered
     * path maps to 1.
     */
    private static UriMatcher uriMatcher = new UriMatcher(-1);
    private SQLiteDatabase database;

    static {
        uriMatcher.addURI("com.torvetra.private_space_wxaudio_enc", "audio_enc", 1);
    }

    public SQLiteDatabase getDatabase() {
        if (this.database == null) {
            this.database = DatabaseManager.getInstance().getDatabase();
        }
        return this.database;
    }

    @Override
    public boolean onCreate() {
        // Provider creation reports failure if DatabaseManager has no database at that moment.
        return getDatabase() != null;
    }

    @Override
    @Nullable
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uriMatcher.match(uri) == 1) {
            return getDatabase().query("audio_enc", projection, selection, selectionArgs, null, null, sortOrder);
        }
        // Unmatched URIs return null rather than throwing.
        return null;
    }

    @Override
    @Nullable
    public String getType(Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) == 1) {
            // SQLite's insert returns the new row id, or -1 on error. Only a positive id yields a
            // result URI, for example id 5 gives .../audio_enc/5.
            long count = getDatabase().insert("audio_enc", null, values);
            if (count > 0) {
                return ContentUris.withAppendedId(uri, count);
            }
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Unlike query and insert, delete and update do not match the URI. Any URI handled by this
        // provider acts on audio_enc.
        return getDatabase().delete("audio_enc", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return getDatabase().update("audio_enc", values, selection, selectionArgs);
    }
}
