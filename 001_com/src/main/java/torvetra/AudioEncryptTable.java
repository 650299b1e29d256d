package torvetra;

import android.net.Uri;

/**
 * 存储音频加密状态
 */
public class AudioEncryptTable {
    public static final String TABLE_NAME = "audio_enc";
    public static final String WX_TABLE_NAME = "wx_audio_enc";
    public static final String DROP_TABLE_SQL = "drop table if exists " + TABLE_NAME;
    /**
     * The database version follows the app version code, so every app update counts as a schema
     * upgrade.
     */
    public static final int DB_VERSION = AppUtils.getVersionCode(AppConfig.getInstance().getContext());
    public static final String CREATE_TABLE_SQL = "create table if not exists " + TABLE_NAME +
            " (" + EncryptColumn.IS_ENCRYPT + " INTEGER)";
    /**
     * The content URI path ends in the table name, so queries through it address that table.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.torvetra.private_space_wxaudio_enc/" + TABLE_NAME);

    public static class EncryptColumn {
        public static String IS_ENCRYPT = "is_encrypt";
    }
}
