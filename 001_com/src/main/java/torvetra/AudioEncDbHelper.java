package torvetra;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AudioEncDbHelper extends SQLiteOpenHelper {
    private static AudioEncDbHelper instance;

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
        super(context, "wx_audio_enc", null, AudioEncTable.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AudioEncTable.CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists audio_enc");
        onCreate(db);
    }
}
