/*
 * Creates and migrates the wechat_hook SQLite database, which holds a one-column state table, a
 * contact table that pairs *_origin columns with same-named columns without the suffix, and four
 * hidden-content tables. The schema depends on the version given to the constructor: below 22 gets
 * the older contact table alone, while 22 and above get the extended contact table plus the four
 * hidden tables. onUpgrade moves a database from below 22 to 22 or above by adding the two new
 * contact columns and the hidden tables, so fresh and upgraded databases end with the same
 * columns. The nested classes hold the table names, SQL statements and column names.
 */
package torvetra;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WechatHookDbHelper extends SQLiteOpenHelper {
    /**
     * Oldest version onCreate handles; SQLiteOpenHelper rejects versions below 1, so the first
     * branch covers 1 to 21.
     */
    private static final int BASE_VERSION = 1;

    /**
     * Version from which the contact table has type and type_id and the hidden tables exist.
     */
    private static final int NEW_SCHEMA_VERSION = 22;

    /**
     * onCreate receives no version argument, so the constructor's version is kept here to choose
     * the schema.
     */
    private int currentVersion;

    public WechatHookDbHelper(Context context, int version) {
        super(context, WechatHookSqlSchema.DB_NAME, null, version);
        currentVersion = version;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The state table is the same in every version.
        db.execSQL(WechatHookSqlSchema.SQL_CREATE_STATE);

        // Example: version 21 creates the contact table without type and type_id; version 22 takes
        // the else branch.
        if (currentVersion >= BASE_VERSION && currentVersion < NEW_SCHEMA_VERSION) {
            db.execSQL(WechatHookSqlSchema.SQL_CREATE_CONTACT_INFO_V1);
        } else if (currentVersion >= NEW_SCHEMA_VERSION) {
            db.execSQL(WechatHookSqlSchema.SQL_CREATE_CONTACT_INFO);
            // On a freshly created table this update matches no rows.
            db.execSQL(WechatHookSqlSchema.SQL_UPDATE_TYPE);

            db.execSQL(WechatHookSqlSchema.SQL_CREATE_HIDDEN_GROUP);
            db.execSQL(WechatHookSqlSchema.SQL_CREATE_HIDDEN_MEMBER);
            db.execSQL(WechatHookSqlSchema.SQL_CREATE_HIDDEN_TALK);
            db.execSQL(WechatHookSqlSchema.SQL_CREATE_HIDDEN_REPLY);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when the upgrade crosses version 22: 21 to 22 or 5 to 30 migrate, while 22 to
        // 23 or 3 to 10 change nothing.
        if (oldVersion < NEW_SCHEMA_VERSION && newVersion >= NEW_SCHEMA_VERSION) {
            // ALTER TABLE has no if-not-exists form, so these two steps need the contact table to
            // lack both columns, which holds for tables created below version 22.
            db.execSQL(WechatHookSqlSchema.SQL_ALTER_ADD_TYPE);
            db.execSQL(WechatHookSqlSchema.SQL_ALTER_ADD_TYPE_ID);
            // Must follow the two ALTERs because it writes the new type column; rows whose
            // type_chat_record is 1 to 4 get type 2, and others keep the null that ALTER gave
            // them.
            db.execSQL(WechatHookSqlSchema.SQL_UPDATE_TYPE);

            // These use if not exists, so tables already present are left as they are.
            db.execSQL(WechatHookSqlSchema.SQL_CREATE_HIDDEN_GROUP);
            db.execSQL(WechatHookSqlSchema.SQL_CREATE_HIDDEN_MEMBER);
            db.execSQL(WechatHookSqlSchema.SQL_CREATE_HIDDEN_TALK);
            db.execSQL(WechatHookSqlSchema.SQL_CREATE_HIDDEN_REPLY);
        }
    }

    public static class WechatHookSqlSchema {
        public static final String DB_NAME = "wechat_hook";

        public static final String TABLE_CONTACT_INFO = "fake_contact_info";

        public static final String TABLE_STATE = "fake_state";

        public static final String TABLE_HIDDEN_GROUP = "wechat_hidden_group";
        public static final String TABLE_HIDDEN_MEMBER = "wechat_hidden_member";
        public static final String TABLE_HIDDEN_TALK = "wechat_hidden_talk";
        public static final String TABLE_HIDDEN_REPLY = "wechat_hidden_reply";

        /**
         * Contact table for versions below 22; SQL_CREATE_CONTACT_INFO is this same column list
         * followed by type and type_id, the two columns the ALTER statements add.
         */
        public static final String SQL_CREATE_CONTACT_INFO_V1 = "create table if not exists "
                + WechatHookSqlSchema.TABLE_CONTACT_INFO
                + "("
                + ContactInfoColumns.COLUMN_NICKNAME_ORIGIN + " TEXT NOT NULL, "
                + ContactInfoColumns.COLUMN_DISTRICT_ORIGIN + " TEXT, "
                + ContactInfoColumns.COLUMN_GENDER_ORIGIN + " INTEGER, "
                + ContactInfoColumns.COLUMN_PHOTO_ORIGIN + " TEXT, "
                + ContactInfoColumns.COLUMN_NICKNAME + " TEXT NOT NULL, "
                + ContactInfoColumns.COLUMN_DISTRICT + " TEXT, "
                + ContactInfoColumns.COLUMN_GENDER + " INTEGER, "
                + ContactInfoColumns.COLUMN_PHOTO + " TEXT, "
                + ContactInfoColumns.COLUMN_PERSONAL_AUTOGRAPH + " TEXT, "
                + ContactInfoColumns.COLUMN_TYPE_CHAT_RECORD + " INTEGER"
                + ")";

        public static final String SQL_CREATE_CONTACT_INFO = "create table if not exists "
                + WechatHookSqlSchema.TABLE_CONTACT_INFO
                + "("
                + ContactInfoColumns.COLUMN_NICKNAME_ORIGIN + " TEXT NOT NULL, "
                + ContactInfoColumns.COLUMN_DISTRICT_ORIGIN + " TEXT, "
                + ContactInfoColumns.COLUMN_GENDER_ORIGIN + " INTEGER, "
                + ContactInfoColumns.COLUMN_PHOTO_ORIGIN + " TEXT, "
                + ContactInfoColumns.COLUMN_NICKNAME + " TEXT NOT NULL, "
                + ContactInfoColumns.COLUMN_DISTRICT + " TEXT, "
                + ContactInfoColumns.COLUMN_GENDER + " INTEGER, "
                + ContactInfoColumns.COLUMN_PHOTO + " TEXT, "
                + ContactInfoColumns.COLUMN_PERSONAL_AUTOGRAPH + " TEXT, "
                + ContactInfoColumns.COLUMN_TYPE_CHAT_RECORD + " INTEGER, "
                + ContactInfoColumns.COLUMN_TYPE + " INTEGER, "
                + ContactInfoColumns.COLUMN_TYPE_ID + " INTEGER"
                + ")";

        /**
         * Produces "alter table fake_contact_info add type INTEGER"; SQLite appends the column at
         * the end, matching the column order of SQL_CREATE_CONTACT_INFO.
         */
        public static final String SQL_ALTER_ADD_TYPE = "alter table "
                + WechatHookSqlSchema.TABLE_CONTACT_INFO + " add " + ContactInfoColumns.COLUMN_TYPE
                + " INTEGER";

        public static final String SQL_ALTER_ADD_TYPE_ID = "alter table "
                + WechatHookSqlSchema.TABLE_CONTACT_INFO + " add "
                + ContactInfoColumns.COLUMN_TYPE_ID + " INTEGER";

        /**
         * Single INTEGER column named state, with no key or constraint.
         */
        public static final String SQL_CREATE_STATE = "create table if not exists "
                + TABLE_STATE
                + "("
                + StateColumns.COLUMN_STATE
                + " INTEGER"
                + ")";

        /**
         * ID, download and type are INTEGER and the URL, update and desc columns TEXT; no primary
         * key is declared, so duplicate IDs are accepted.
         */
        public static final String SQL_CREATE_HIDDEN_GROUP = "create table if not exists "
                + WechatHookSqlSchema.TABLE_HIDDEN_GROUP
                + "("
                + HiddenGroupColumns.COLUMN_ID + " INTEGER, "
                + HiddenGroupColumns.COLUMN_NAME + " TEXT, "
                + HiddenGroupColumns.COLUMN_NETURL + " TEXT, "
                + HiddenGroupColumns.COLUMN_LOCALURL + " TEXT, "
                + HiddenGroupColumns.COLUMN_DOWNLOAD + " INTEGER, "
                + HiddenGroupColumns.COLUMN_TYPE + " INTEGER, "
                + HiddenGroupColumns.COLUMN_UPDATE1 + " TEXT, "
                + HiddenGroupColumns.COLUMN_UPDATE2 + " TEXT, "
                + HiddenGroupColumns.COLUMN_DESC + " TEXT"
                + ")";

        /**
         * Member, talk and reply tables each carry a column named ID, the same name as the group
         * table's ID column.
         */
        public static final String SQL_CREATE_HIDDEN_MEMBER = "create table if not exists "
                + WechatHookSqlSchema.TABLE_HIDDEN_MEMBER
                + "("
                + HiddenMemberColumns.COLUMN_MEMBER_ID + " INTEGER, "
                + HiddenMemberColumns.COLUMN_ID + " INTEGER, "
                + HiddenMemberColumns.COLUMN_NAME + " TEXT, "
                + HiddenMemberColumns.COLUMN_NETURL + " TEXT, "
                + HiddenMemberColumns.COLUMN_LOCALURL + " TEXT"
                + ")";

        public static final String SQL_CREATE_HIDDEN_TALK = "create table if not exists "
                + WechatHookSqlSchema.TABLE_HIDDEN_TALK
                + "("
                + HiddenTalkColumns.COLUMN_TALK_ID + " INTEGER, "
                + HiddenTalkColumns.COLUMN_ID + " INTEGER, "
                + HiddenTalkColumns.COLUMN_TYPE + " INTEGER, "
                + HiddenTalkColumns.COLUMN_TEXT + " TEXT, "
                + HiddenTalkColumns.COLUMN_NETURL + " TEXT, "
                + HiddenTalkColumns.COLUMN_LOCALURL + " TEXT"
                + ")";

        /**
         * Same columns and types as the talk table, in the same order.
         */
        public static final String SQL_CREATE_HIDDEN_REPLY = "create table if not exists "
                + WechatHookSqlSchema.TABLE_HIDDEN_REPLY
                + "("
                + HiddenReplyColumns.COLUMN_TALK_ID + " INTEGER, "
                + HiddenReplyColumns.COLUMN_ID + " INTEGER, "
                + HiddenReplyColumns.COLUMN_TYPE + " INTEGER, "
                + HiddenReplyColumns.COLUMN_TEXT + " TEXT, "
                + HiddenReplyColumns.COLUMN_NETURL + " TEXT, "
                + HiddenReplyColumns.COLUMN_LOCALURL + " TEXT"
                + ")";

        /**
         * Example: a row with type_chat_record 3 gets type 2; a row with 0 or null is not matched
         * and keeps its type.
         */
        public static final String SQL_UPDATE_TYPE = "update "
                + WechatHookSqlSchema.TABLE_CONTACT_INFO + " set " + ContactInfoColumns.COLUMN_TYPE
                + " = 2 where " + ContactInfoColumns.COLUMN_TYPE_CHAT_RECORD + " in (1,2,3,4)";
    }

    public static class StateColumns {
        public static final String COLUMN_STATE = "state";
    }

    /**
     * Both nickname columns are NOT NULL, so inserts into the contact table must supply
     * nickname_origin and nickname.
     */
    public static class ContactInfoColumns {
        public static final String COLUMN_NICKNAME_ORIGIN = "nickname_origin";

        public static final String COLUMN_DISTRICT_ORIGIN = "district_origin";

        public static final String COLUMN_GENDER_ORIGIN = "gender_origin";

        public static final String COLUMN_PHOTO_ORIGIN = "photo_origin";

        public static final String COLUMN_NICKNAME = "nickname";

        public static final String COLUMN_DISTRICT = "district";

        public static final String COLUMN_GENDER = "gender";

        public static final String COLUMN_PHOTO = "photo";

        public static final String COLUMN_PERSONAL_AUTOGRAPH = "personal_autograph";

        public static final String COLUMN_TYPE_CHAT_RECORD = "type_chat_record";

        public static final String COLUMN_TYPE = "type";

        public static final String COLUMN_TYPE_ID = "type_id";
    }

    public static class HiddenGroupColumns {
        public static final String COLUMN_ID = "ID";

        public static final String COLUMN_NAME = "name";

        public static final String COLUMN_NETURL = "neturl";

        public static final String COLUMN_LOCALURL = "localurl";

        public static final String COLUMN_DOWNLOAD = "download";

        public static final String COLUMN_TYPE = "type";

        public static final String COLUMN_UPDATE1 = "update1";

        public static final String COLUMN_UPDATE2 = "update2";

        public static final String COLUMN_DESC = "desc";
    }

    public static class HiddenMemberColumns {
        public static final String COLUMN_MEMBER_ID = "memberId";

        public static final String COLUMN_ID = "ID";

        public static final String COLUMN_NAME = "name";

        public static final String COLUMN_NETURL = "neturl";

        public static final String COLUMN_LOCALURL = "localurl";
    }

    public static class HiddenTalkColumns {
        /**
         * talkID is the column name in both the talk and reply tables.
         */
        public static final String COLUMN_TALK_ID = "talkID";

        public static final String COLUMN_ID = "ID";

        public static final String COLUMN_TYPE = "type";

        public static final String COLUMN_TEXT = "text";

        public static final String COLUMN_NETURL = "neturl";

        public static final String COLUMN_LOCALURL = "localurl";
    }

    public static class HiddenReplyColumns {
        public static final String COLUMN_TALK_ID = "talkID";

        public static final String COLUMN_ID = "ID";

        public static final String COLUMN_TYPE = "type";

        public static final String COLUMN_TEXT = "text";

        public static final String COLUMN_NETURL = "neturl";

        public static final String COLUMN_LOCALURL = "localurl";
    }
}
