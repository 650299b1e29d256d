/*
 * Opens the wx_audio_enc SQLite database, creating the audio_enc table from the schema in
 * WXDBConstant. Any version change drops and recreates the table, so existing rows are lost on
 * upgrade.
 */
package torvetra;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.torvetra.virtual.helper.utils.cphelper.WXDBConstant;

import com.torvetra.virtual.helper.utils.cphelper.WXDBConstant;

public class AudioEncDbHelper extends SQLiteOpenHelper {
    private static AudioEncDbHelper instance;

    /**
     * A process-wide singleton. The context from the first call is kept, and contexts passed later
     * are ignored.
     */
    public static synchronized AudioEncDbHelper getInstance(Context context) {
        AudioEncDbHelper audioEncDbHelper;
        synchronized (AudioEncDbHelper.class) {
            if (instance == null) {
                instance = new AudioEncDbHelper(context);
            }
            audioEncDbHelper = instance;
        }
        return audioEncDbHelper;
    }

    public AudioEncDbHelper(Context context) {
        super(context, "wx_audio_enc", null, WXDBConstant.WX_AUDIO_ENC_DBVERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(WXDBConstant.SQL_CREATE_TABLE_AUDIO_ENC);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists audio_enc");
        onCreate(db);
    }
}
