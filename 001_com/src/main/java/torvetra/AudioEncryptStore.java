package torvetra;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Lazily created singleton. The null check is not synchronized.
 */
public class AudioEncryptStore {

    private static final String TAG = AudioEncryptStore.class.getSimpleName();

    private static AudioEncryptStore instance;

    public static AudioEncryptStore getInstance() {
        if (instance == null) {
            instance = new AudioEncryptStore();
        }
        return instance;
    }

    public enum State {
        OPEN,
        CLOSE,
        NO_SET
    }

    /**
     * Reads the first row of the provider table. Only the values 0 and 1 map to a state; a missing
     * row, any other value or an exception yields NO_SET.
     */
    public State getState() {
        Cursor cursor = null;
        try {
            String columns[] = {AudioEncryptTable.EncryptColumn.IS_ENCRYPT};
            cursor = AppConfig.getInstance().getContext().getContentResolver().query(AudioEncryptTable.CONTENT_URI, columns, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(AudioEncryptTable.EncryptColumn.IS_ENCRYPT);
                    int stateCode = cursor.getInt(columnIndex);
                    if (stateCode == 0) {
                        return State.CLOSE;
                    }
                    if (stateCode == 1) {
                        return State.OPEN;
                    }
                }
            }
            return State.NO_SET;
        } catch (Exception e) {
            e.printStackTrace();
            return State.NO_SET;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Inserts when no row could be read and updates otherwise, so one row holds the flag.
     */
    public void setOpen() {
        try {
            ContentValues values = new ContentValues();
            values.put(AudioEncryptTable.EncryptColumn.IS_ENCRYPT, 1);
            if (State.NO_SET == getState()) {
                AppConfig.getInstance().getContext().getContentResolver().insert(AudioEncryptTable.CONTENT_URI, values);
            } else {
                AppConfig.getInstance().getContext().getContentResolver().update(AudioEncryptTable.CONTENT_URI, values, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same insert-or-update rule as setOpen, with the value 0.
     */
    public void setClosed() {
        try {
            ContentValues values = new ContentValues();
            values.put(AudioEncryptTable.EncryptColumn.IS_ENCRYPT, 0);
            if (State.NO_SET == getState()) {
                AppConfig.getInstance().getContext().getContentResolver().insert(AudioEncryptTable.CONTENT_URI, values);
            } else {
                AppConfig.getInstance().getContext().getContentResolver().update(AudioEncryptTable.CONTENT_URI, values, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
