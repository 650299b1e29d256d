package com.torvetra.virtual.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.db.impl.DatabaseHelper;
import com.torvetra.virtual.db.impl.HookWeChatDBHelper;
import com.torvetra.virtual.db.impl.StatisticsDBHelper;
import com.torvetra.virtual.helper.utils.AppIconUtils;
import com.torvetra.virtual.helper.utils.SystemUtils;
import com.torvetra.virtual.helper.utils.VLog;
import torvetra.SpUtils;
import com.torvetra.virtual.net.bean.GetGuidanceImagesResponseBean;
import torvetra.UserAccount;
import torvetra.UserStatistics;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import torvetra.InstanceProvider;

/**
 * Static helpers over four stores: the hidden-chat tables behind HookWeChatDBHelper, the app
 * database from DatabaseHelper, the statistics database, and the X_settings content provider.
 * Methods that return a Cursor hand ownership to the caller, who must close it.
 */
public class DBUtil {

    private final static String TAG = "DBUtil";
    /**
     * Opened lazily by getSQLiteDatabase and reused by every wechat_hidden_* call afterwards.
     */
    private static SQLiteDatabase writableDatabase;
    private static HookWeChatDBHelper hookWeChatDBHelper;
    /**
     * Comes from its own DatabaseHelper created with new, not from getInstance, so it is a
     * separate handle from the one the other DatabaseHelper methods use.
     */
    private static SQLiteDatabase xpDatabase;
    /**
     * Every X_settings call goes through the ContentResolver, so table mapping and selection
     * handling are decided by the provider that serves this authority.
     */
    private static final Uri USER_INFO_URI = Uri
            .parse("content://X_settings/user_info");
    private static final Uri VIP_INFO_URI = Uri
            .parse("content://X_settings/vip_info");
    private static final Uri QQ_GROUP_INFO_URI = Uri
            .parse("content://X_settings/qq_group_info");
    private static final Uri ICON_INFO_URI = Uri
            .parse("content://X_settings/icon_info");
    private static final Uri INTERACTIVE_ADS_URI = Uri
            .parse("content://X_settings/interactive_ads");
    private static final Uri PHONE_PRETEND_INFO_URI = Uri
            .parse("content://X_settings/phone_pretend");
    private static final Uri Calls_INFO_URI = Uri.parse("content://X_settings/calls");
    private static final Uri Contacts_INFO_URI = Uri.parse("content://X_settings/contacts");


    private DatabaseHelper mDatabaseHelper;

    /**
     * This matches the column by substring in the table's CREATE statement in sqlite_master. A
     * name that appears anywhere in that SQL counts as present: "time" is reported for a table
     * that only has "create_time". '%' and '_' in columnName act as LIKE wildcards. Any exception
     * gives false.
     */
    public static boolean checkColumnExists(SQLiteDatabase db, String tableName,
                                            String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery(
                            "select * from sqlite_master where name = ? and sql like ?",
                            new String[]{tableName, "%" + columnName + "%"});
            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }

        } catch (Exception e) {

        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Column names shared by the user_info provider reads and writes below. Renaming one changes
     * both the insert and the read side.
     */
    public class CpInfo {
        public static final String GODIN_ID = "godin_id";
        public static final String CREATE_TIME = "create_time";
        public static final String NICK_NAME = "nickname";
        public static final String PHOTO_MD5 = "photo_md5";
        public static final String THEME = "theme";
        public static final String VIRTUAL_LOCK = "virtual_lock";
        public static final String HEAD_IMG = "head_img";
        public static final String TOKEN = "token";
        public static final String NUMBER = "number";
        public static final String PASSWORD = "password";
        public static final String EXPIRATION = "expiration";
        public static final String CURRENT_TIME = "current_time";
        public static final String PHOTO_URL = "photo_url";


    }

    /**
     * Deletes all user_info rows directly in DatabaseHelper's database, not through USER_INFO_URI,
     * and only when at least one row exists. Errors are swallowed.
     */
    public static void deleteUser_info() {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context,
                version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query("user_info", null, null, null, null,
                    null, null);
            if (null != cursor) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        sqLiteDatabase.delete("user_info", null, null);
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Reads only the first user_info row. It returns null when the provider gives no cursor, the
     * table is empty, or any read throws; a column missing from the projection makes
     * getColumnIndex return -1 and the getter throw. The finally block still closes the cursor
     * after the return inside try.
     */
    public static UserAccount getUser_info() {
        ContentResolver cResolver = VirtualCore.get().getContext()
                .getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cResolver.query(USER_INFO_URI, null, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    UserAccount userInfo = new UserAccount();
                    userInfo.setGodin_id(cursor.getString(cursor
                            .getColumnIndex(CpInfo.GODIN_ID)));
                    userInfo.setCreate_time(cursor.getString(cursor
                            .getColumnIndex(CpInfo.CREATE_TIME)));
                    userInfo.setNickname(cursor.getString(cursor
                            .getColumnIndex(CpInfo.NICK_NAME)));
                    userInfo.setPhoto_md5(cursor.getString(cursor
                            .getColumnIndex(CpInfo.PHOTO_MD5)));
                    userInfo.setPhoto_url(cursor.getString(cursor
                            .getColumnIndex(CpInfo.PHOTO_URL)));
                    userInfo.setTheme(cursor.getString(cursor
                            .getColumnIndex(CpInfo.THEME)));
                    userInfo.setVirtual_lock(cursor.getString(cursor
                            .getColumnIndex(CpInfo.VIRTUAL_LOCK)));
                    userInfo.setNumber(cursor.getString(cursor
                            .getColumnIndex(CpInfo.NUMBER)));
                    userInfo.setToken(cursor.getString(cursor.getColumnIndex(CpInfo.TOKEN)));
                    userInfo.setPassword(cursor.getString(cursor.getColumnIndex(CpInfo.PASSWORD)));
                    userInfo.setExpiration(cursor.getString(cursor.getColumnIndex(CpInfo.EXPIRATION)));
                    userInfo.setCurrent_time(cursor.getString(cursor.getColumnIndex(CpInfo.CURRENT_TIME)));
                    // These four columns are read by literal name and have no constant in CpInfo.
                    userInfo.setRemain_days(cursor.getInt(cursor.getColumnIndex("remain_days")));
                    userInfo.setValid_time(cursor.getString(cursor.getColumnIndex("valid_time")));
                    userInfo.setUpdate_time(cursor.getLong(cursor.getColumnIndex("update_time")));
                    userInfo.setUpdate_code(cursor.getInt(cursor.getColumnIndex("update_code")));
                    return userInfo;
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Keeps user_info to one logical row: insert when the provider returns no rows, otherwise
     * update every row, since no selection is given. If the provider returns no cursor, nothing is
     * written. Columns outside these twelve, such as remain_days, are left as they were on update.
     * Exceptions are swallowed.
     */
    public static void insertUser_info(String godin_id, String create_time,
                                       String nickname, String photo_url, String photo_md5,
                                       String theme, String virtual_lock, String number, String token, String password, String expiration, String current_time) {
        ContentValues values = new ContentValues();
        values.put(CpInfo.GODIN_ID, godin_id);
        values.put(CpInfo.CREATE_TIME, create_time);
        values.put(CpInfo.NICK_NAME, nickname);
        values.put(CpInfo.PHOTO_URL, photo_url);
        values.put(CpInfo.PHOTO_MD5, photo_md5);
        values.put(CpInfo.THEME, theme);
        values.put(CpInfo.VIRTUAL_LOCK, virtual_lock);
        values.put(CpInfo.NUMBER, number);
        values.put(CpInfo.TOKEN, token);
        values.put(CpInfo.PASSWORD, password);
        values.put(CpInfo.EXPIRATION, expiration);
        values.put(CpInfo.CURRENT_TIME, current_time);
        ContentResolver cResolver = VirtualCore.get().getContext()
                .getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cResolver.query(USER_INFO_URI, null, null, null, null);
            if (null != cursor) {
                if (cursor.getCount() == 0) {
                    cResolver.insert(USER_INFO_URI, values);
                } else {
                    cResolver.update(USER_INFO_URI, values, null, null);
                }
            }

        } catch (Exception e) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Upsert keyed by values' "ID". The existence check and the write are two separate statements
     * with no transaction around them.
     */
    public static void insertGroupChat(ContentValues values) {
        if (!isExistGroupChat(values)) {
            getSQLiteDatabase().insert("wechat_hidden_group", null, values);
        } else {
            getSQLiteDatabase().update("wechat_hidden_group", values,
                    "ID=?", new String[]{values.getAsString("ID")});
        }
    }

    private static SQLiteDatabase getSQLiteDatabase() {
        if (writableDatabase == null) {
            if (hookWeChatDBHelper == null) {
                hookWeChatDBHelper = InstanceProvider.getInstance()
                        .getSession();
            }
            writableDatabase = hookWeChatDBHelper.getWritableDatabase();
        }
        return writableDatabase;
    }

    private static SQLiteDatabase getXprovider() {
        if (xpDatabase == null) {
            Context context = VirtualCore.get().getContext();
            int version = SystemUtils.getVersionCode(context);
            DatabaseHelper databaseHelper = new DatabaseHelper(context, version);
            xpDatabase = databaseHelper.getWritableDatabase();
        }
        return xpDatabase;
    }

    /**
     * True when at least one wechat_hidden_group row has the given ID.
     */
    public static boolean isExistGroupChat(ContentValues values) {
        boolean exist = false;
        Cursor cursor = getSQLiteDatabase().query("wechat_hidden_group", null,
                "ID=?", new String[]{values.getAsString("ID")}, null, null,
                null);
        if (cursor != null && cursor.getCount() > 0) {
            exist = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return exist;
    }

    public static void deleteGroupChat(String whereClause, String[] whereArgs) {
        getSQLiteDatabase().delete("wechat_hidden_group", whereClause, whereArgs);
    }

    public static void insertMember(ContentValues values) {
        getSQLiteDatabase().insert("wechat_hidden_member", null, values);
    }

    public static void deleteMember(String whereClause, String[] whereArgs) {
        getSQLiteDatabase().delete("wechat_hidden_member", whereClause, whereArgs);
    }

    public static void insertTalk(ContentValues values) {
        getSQLiteDatabase().insert("wechat_hidden_talk", null, values);
    }

    public static void deleteTalk(String whereClause, String[] whereArgs) {
        getSQLiteDatabase().delete("wechat_hidden_talk", whereClause, whereArgs);
    }

    public static void insertReply(ContentValues values) {
        getSQLiteDatabase().insert("wechat_hidden_reply", null, values);
    }

    public static void deleteReply(String whereClause, String[] whereArgs) {
        getSQLiteDatabase().delete("wechat_hidden_reply", whereClause, whereArgs);
    }

    /**
     * Returns null for any table other than the four wechat_hidden_* names. The caller closes the
     * returned cursor.
     */
    public static Cursor query(String table) {
        Cursor cursor = null;
        if ("wechat_hidden_group".equals(table)) {
            cursor = getSQLiteDatabase().query("wechat_hidden_group", null, null,
                    null, null, null, null);
        } else if ("wechat_hidden_member".equals(table)) {
            cursor = getSQLiteDatabase().query("wechat_hidden_member", null,
                    null, null, null, null, null);
        } else if ("wechat_hidden_talk".equals(table)) {
            cursor = getSQLiteDatabase().query("wechat_hidden_talk", null, null,
                    null, null, null, null);
        } else if ("wechat_hidden_reply".equals(table)) {
            cursor = getSQLiteDatabase().query("wechat_hidden_reply", null,
                    null, null, null, null, null);
        }
        return cursor;
    }

    /**
     * table is passed through unchanged, so any table in the hook database can be updated.
     */
    public static void update(String table, ContentValues values,
                              String selections, String[] selectionArgs) {
        getSQLiteDatabase().update(table, values, selections, selectionArgs);
    }

    public static void insertActivityInfo(ContentValues values) {
        getXprovider().insert("activity_info", null, values);
    }

    public static void insertActivitySendMember(ContentValues values) {
        getXprovider().insert("activity_send_member",
                null, values);
    }

    /**
     * Despite the name, this deletes from whichever table is passed, in the getXprovider database.
     */
    public static void deleteActivityInfo(String table, String selections,
                                          String[] selectionArgs) {
        getXprovider().delete(table, selections, selectionArgs);
    }

    public static void updateActivityInfo(String table, ContentValues values,
                                          String selections, String[] selectionArgs) {
        getXprovider().update(table, values, selections,
                selectionArgs);
    }

    public static Cursor queryActivity() {
        Cursor cursor;
        cursor = getXprovider().query("activity_info", null, null, null,
                null, null, null);
        return cursor;
    }


    /**
     * Moves the "isshow" flag of the first social_channels row into app_hidden, under package
     * "com.torvetra.social_channels" as is_show. The sqlite_master check comes first so the query
     * never runs against a table that does not exist. Exceptions are swallowed.
     */
    public static void deleteSocialChannels() {
        Cursor isExitCursor = null;
        Cursor socialCursor = null;
        try {
            isExitCursor = getXprovider().rawQuery("select name from sqlite_master where type='table' and name = 'social_channels'", null);
            if (null != isExitCursor && isExitCursor.moveToFirst()) {
                socialCursor = getXprovider().query("social_channels", null, null, null, null, null, null);
                if (socialCursor != null && socialCursor.moveToFirst()) {
                    int isshow = socialCursor.getInt(socialCursor.getColumnIndex("isshow"));
                    ContentValues values = new ContentValues();
                    values.put("package", "com.torvetra.social_channels");
                    values.put("is_show", isshow);
                    getXprovider().insert("app_hidden", null, values);
                }
                // 删除社交频道表
                getXprovider().execSQL("drop from social_channels");
            }
        } catch (Exception e) {

        } finally {
            if (isExitCursor != null) {
                isExitCursor.close();
            }
            if (socialCursor != null) {
                socialCursor.close();
            }

        }

    }

    /**
     * Upserts one ad keyed by ad_id. It returns true when the icon has to be downloaded again. No
     * row: insert and true. Row whose non-empty icon equals the new icon and whose icon_path is
     * non-empty: update in place and false. Otherwise the old cached file and the row are removed,
     * the new values are inserted, and true is returned.
     */
    public static boolean insertOpenScreenAdsInfo(ContentValues values) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        boolean hasUpdateData;
        // String.valueOf is applied to the raw object, so a missing ad_id looks for the text
        // "null" instead of throwing here. The later getAsInteger unboxing needs an integer ad_id.
        Cursor cursor = sqLiteDatabase.query("open_screen_info", null,
                "ad_id=?", new String[]{String.valueOf(values.get("ad_id"))}, null, null, null);
        if (null == cursor || cursor.getCount() == 0) {
            sqLiteDatabase.insert("open_screen_info", null, values);
            hasUpdateData = true;
            if (null != cursor) {
                cursor.close();
            }
        } else {
            if (cursor.moveToFirst()) {
                String icon = cursor.getString(cursor.getColumnIndex("icon"));
                String icon_path = cursor.getString(cursor.getColumnIndex("icon_path"));
                if (!TextUtils.isEmpty(icon) && icon.equals(values.get("icon"))
                        && !TextUtils.isEmpty(icon_path)) {
                    hasUpdateData = false;
                    // update only writes the keys present in values. The cached icon_path stays in
                    // the row unless values also supplies one.
                    updateOpenScreenAdsInfo(values, values.getAsInteger("ad_id"));
                    cursor.close();
                } else {
                    // 缓存数据与内存中数据不一致
                    if (!TextUtils.isEmpty(icon_path)) {
                        // The old file is removed while its path is still known. Once the row is
                        // deleted, nothing in this table points to the file.
                        File file = new File(icon_path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    deleteOpenScreenAdsById(values.getAsInteger("ad_id"));
                    sqLiteDatabase.insert("open_screen_info", null, values);
                    hasUpdateData = true;
                    cursor.close();
                }
            } else {
                cursor.close();
                hasUpdateData = false;
            }
        }
        return hasUpdateData;
    }

    /**
     * Deletes the cached files before the rows, because the file paths are stored only in those
     * rows. getCount() > 0 followed by moveToNext() from position -1 starts at the first row.
     */
    public static void deleteOpenScreenAdsInfo() {
        Cursor cursor = queryOpenScreenAdsInfo();
        String path;
        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndex("icon_path"));
                if (null != path) {
                    File file = new File(path);
                    if (file.isFile() && file.exists()) {
                        file.delete();
                    }
                }
            }
        }
        if (null != cursor) {
            cursor.close();
        }
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.delete("open_screen_info", null, null);
    }

    public static void deleteOpenScreenAdsById(int id) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.delete("open_screen_info",
                "ad_id=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Prunes rows whose ad_id is not in adIdList. Only the rows are removed here; icon_path files
     * are not touched.
     */
    public static void checkOpenScreenAds(ArrayList<Integer> adIdList) {
        Cursor cursor = queryOpenScreenAdsInfo();
        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("ad_id"));
                // id autoboxes to Integer, so contains compares values, not list positions.
                if (!adIdList.contains(id)) {
                    deleteOpenScreenAdsById(id);
                }
            }
        }
        if (null != cursor) {
            cursor.close();
        }
    }

    /**
     * The caller closes the returned cursor.
     */
    public static Cursor queryOpenScreenAdsInfo() {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("open_screen_info", null,
                null, null, null, null, null);
        return cursor;
    }

    public static Cursor queryOpenScreenAdInfosByPosition(int position) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("open_screen_info", null,
                "position=?",
                new String[]{String.valueOf(position)}, null, null, null);
        return cursor;
    }

    public static void updateOpenScreenAdsInfo(ContentValues values, int adId) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.update("open_screen_info",
                values, "ad_id=?",
                new String[]{String.valueOf(adId)});
    }

    /**
     * This follows the same rules as insertOpenScreenAdsInfo, against banner_ads_info: true means
     * the icon must be fetched again, false means the cached file is reused.
     */
    public static boolean insertBannerAdsInfo(ContentValues values) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        boolean hasUpdateData;
        Cursor cursor = sqLiteDatabase.query("banner_ads_info", null,
                "ad_id=?", new String[]{String.valueOf(values.get("ad_id"))}, null, null, null);
        if (null == cursor || cursor.getCount() == 0) {
            sqLiteDatabase.insert("banner_ads_info", null, values);
            hasUpdateData = true;
            if (null != cursor) {
                cursor.close();
            }
        } else {
            if (cursor.moveToFirst()) {
                String icon = cursor.getString(cursor.getColumnIndex("icon"));
                String icon_path = cursor.getString(cursor.getColumnIndex("icon_path"));
                if (!TextUtils.isEmpty(icon) && icon.equals(values.get("icon"))
                        && !TextUtils.isEmpty(icon_path)) {
                    hasUpdateData = false;
                    // The update keeps icon_path from the existing row unless values carries its
                    // own.
                    updateBannerAdsInfo(values, values.getAsInteger("ad_id").intValue());
                    cursor.close();
                } else {
                    // 缓存数据与内存中数据不一致
                    if (!TextUtils.isEmpty(icon_path)) {
                        File file = new File(icon_path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    deleteBannerAdsById(values.getAsInteger("ad_id"));
                    sqLiteDatabase.insert("banner_ads_info", null, values);
                    hasUpdateData = true;
                    cursor.close();
                }
            } else {
                cursor.close();
                hasUpdateData = false;
            }
        }
        return hasUpdateData;
    }

    /**
     * Same order as deleteOpenScreenAdsInfo: the files go first, then every banner row.
     */
    public static void deleteBannerAdsInfo() {
        Cursor cursor = queryBannerAdsInfo();
        String path;
        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndex("icon_path"));
                if (null != path) {
                    File file = new File(path);
                    if (file.isFile() && file.exists()) {
                        file.delete();
                    }
                }
            }
        }
        if (null != cursor) {
            cursor.close();
        }
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.delete("banner_ads_info", null, null);
    }

    public static void deleteBannerAdsById(int id) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.delete("banner_ads_info",
                "ad_id=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Prunes banner rows whose ad_id is not in adIdList. Their icon files are not touched.
     */
    public static void checkBannerAds(ArrayList<Integer> adIdList) {
        Cursor cursor = queryBannerAdsInfo();
        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("ad_id"));
                // id autoboxes to Integer, so contains compares values, not list positions.
                if (!adIdList.contains(id)) {
                    deleteBannerAdsById(id);
                }
            }
        }
        if (null != cursor) {
            cursor.close();
        }
    }

    /**
     * The caller closes the returned cursor.
     */
    public static Cursor queryBannerAdsInfo() {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("banner_ads_info", null,
                null, null, null, null, null);
        return cursor;
    }

    public static Cursor queryBannerAdInfosByPosition(int position) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("banner_ads_info", null,
                "position=?",
                new String[]{String.valueOf(position)}, null, null, null);
        return cursor;
    }

    /**
     * pkgName is matched against the "name" column, not ad_id.
     */
    public static void updateBannerAdsInfo(ContentValues values, String pkgName) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.update("banner_ads_info",
                values, "name=?",
                new String[]{pkgName});
    }

    public static void updateBannerAdsInfo(ContentValues values, int adId) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.update("banner_ads_info",
                values, "ad_id=?",
                new String[]{String.valueOf(adId)});
    }

    /**
     * Rows go to the statistics database from StatisticsDBHelper, not to DatabaseHelper.
     */
    public static void insertUserStatistics(ContentValues values) {
        StatisticsDBHelper databaseHelper = StatisticsDBHelper.getInstance();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.insert("user_statistics", null, values);
    }

    public static void deleteUserStatistics() {
        StatisticsDBHelper databaseHelper = StatisticsDBHelper.getInstance();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.delete("user_statistics", null, null);
    }

    /**
     * Removes every row whose serial_number is less than or equal to start, including start
     * itself.
     */
    public static void deleteUserStatisticsBySerialNumber(int start) {
        StatisticsDBHelper databaseHelper = StatisticsDBHelper.getInstance();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.delete("user_statistics",
                "serial_number<=?",
                new String[]{start + ""});
    }

    /**
     * The caller closes the returned cursor.
     */
    public static Cursor queryUserStatistics() {
        StatisticsDBHelper databaseHelper = StatisticsDBHelper.getInstance();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("user_statistics", null,
                null, null, null, null, null);
        return cursor;
    }

    /**
     * Same single-row upsert as insertUser_info. Failures are logged instead of swallowed.
     */
    public static void insertVipInfo(ContentValues values) {
        ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cResolver.query(VIP_INFO_URI, null, null, null, null);
            if (null != cursor) {
                if (cursor.getCount() == 0) {
                    cResolver.insert(VIP_INFO_URI, values);
                } else {
                    cResolver.update(VIP_INFO_URI, values, null, null);
                }
            }

        } catch (Exception e) {
            VLog.e(TAG, "insertVipInfo:" + e.toString());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }


    /**
     * Existence is checked only for rows whose type equals values' "type". A missing type is
     * queried as the text "null". Errors are logged, not thrown.
     */
    public static void insertQQGroup(ContentValues values) {
        ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cResolver.query(QQ_GROUP_INFO_URI, null, "type =?", new String[]{values.getAsInteger("type") + ""}, null);
            if (null != cursor && cursor.getCount() > 0) {
                cResolver.update(QQ_GROUP_INFO_URI, values, "type =?", new String[]{values.getAsInteger("type") + ""});

            } else {
                cResolver.insert(QQ_GROUP_INFO_URI, values);
            }

        } catch (Exception e) {
            VLog.e(TAG, "insertQQGroup:" + e.toString());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Upserts the icon row for values' "type" through the provider. It returns true when the icon
     * must be downloaded: no row, a changed path, or an empty local_path. The call is not wrapped
     * in try, so provider errors reach the caller.
     */
    public static boolean insertIconInfo(ContentValues values) {
        ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
        Cursor cursor = cResolver.query(ICON_INFO_URI, null, "type=?", new String[]{String.valueOf(values.get("type"))}, null);
        boolean hasUpdateData;
        if (null == cursor || cursor.getCount() == 0) {
            cResolver.insert(ICON_INFO_URI, values);
            hasUpdateData = true;
            if (null != cursor) {
                cursor.close();
            }
        } else {
            if (cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndex("path"));
                String local_path = cursor.getString(cursor.getColumnIndex("local_path"));
                // A matching path with a non-empty local_path means the cached file still belongs
                // to this URL, so the row is left as it is.
                if (path.equals(values.get("path")) && !TextUtils.isEmpty(local_path)) {
                    hasUpdateData = false;
                    cursor.close();
                } else {
                    // 缓存数据与内存中数据不一致
                    if (!TextUtils.isEmpty(local_path)) {
                        File file = new File(local_path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    // The stale row is replaced by delete plus insert rather than by an update, so
                    // columns absent from values do not carry over from the old row.
                    cResolver.delete(ICON_INFO_URI, "type=?", new String[]{String.valueOf(values.get("type"))});
                    cResolver.insert(ICON_INFO_URI, values);
                    hasUpdateData = true;
                    cursor.close();
                }
            } else {
                cursor.close();
                hasUpdateData = false;
            }
        }
        return hasUpdateData;
    }

    /**
     * Sets the column named by name to string on every icon_info row of this type.
     */
    public static void updateLocalPath(int type, String name, String string) {
        ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(name, string);
        cResolver.update(ICON_INFO_URI, values, "type=?", new String[]{String.valueOf(type)});
    }

    /**
     * Deletes each non-empty local_path file before the rows are removed.
     */
    public static void deleteAllIcon() {
        ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
        Cursor cursor = cResolver.query(ICON_INFO_URI, null, null, null, null);
        String localPath;
        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                if (!TextUtils.isEmpty(localPath)) {
                    File file = new File(localPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        cResolver.delete(ICON_INFO_URI, null, null);
    }

    /**
     * Returns the cached local_path for the package's icon type. It returns null for an empty
     * package name, for type 0 (no lookup is made), or when no row exists.
     */
    public static String getIcon(String packageName) {
        String local_path = null;
        if (!TextUtils.isEmpty(packageName)) {
            int type = AppIconUtils.getTypeByPackage(packageName);
            if (type != 0) {
                ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
                Cursor cursor = cResolver.query(ICON_INFO_URI, null, "type=?", new String[]{String.valueOf(type)}, null);
                if (null != cursor && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        local_path = cursor.getString(cursor.getColumnIndex("local_path"));
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return local_path;
    }

    /**
     * This follows the same true/false rules as insertOpenScreenAdsInfo. Lookup, insert and update
     * go through INTERACTIVE_ADS_URI.
     */
    public static boolean insertInteractiveAds(ContentValues values) {
        ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
        boolean hasUpdateData;
        Cursor cursor = cResolver.query(INTERACTIVE_ADS_URI, null,
                "ad_id=?", new String[]{String.valueOf(values.get("ad_id"))}, null);
        if (null == cursor || cursor.getCount() == 0) {
            cResolver.insert(INTERACTIVE_ADS_URI, values);
            hasUpdateData = true;
            if (null != cursor) {
                cursor.close();
            }
        } else {
            if (cursor.moveToFirst()) {
                String icon = cursor.getString(cursor.getColumnIndex("icon"));
                String icon_path = cursor.getString(cursor.getColumnIndex("icon_path"));
                if (!TextUtils.isEmpty(icon) && icon.equals(values.get("icon"))
                        && !TextUtils.isEmpty(icon_path)) {
                    hasUpdateData = false;
                    cResolver.update(INTERACTIVE_ADS_URI, values, "ad_id=?",
                            new String[]{String.valueOf(values.get("ad_id"))});
                    cursor.close();
                } else {
                    // 缓存数据与内存中数据不一致
                    if (!TextUtils.isEmpty(icon_path)) {
                        File file = new File(icon_path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    // This removes the row directly from the interactive_ads table of
                    // DatabaseHelper, not through INTERACTIVE_ADS_URI.
                    deleteInteractiveAdsById(values.getAsInteger("ad_id"));
                    cResolver.insert(INTERACTIVE_ADS_URI, values);
                    hasUpdateData = true;
                    cursor.close();
                }
            } else {
                cursor.close();
                hasUpdateData = false;
            }
        }
        return hasUpdateData;
    }

    public static void deleteInteractiveAdsById(int id) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.delete("interactive_ads",
                "ad_id=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Reads through INTERACTIVE_ADS_URI, but each delete goes directly to the local
     * interactive_ads table.
     */
    public static void checkInteractiveAds(ArrayList<Integer> adIdList) {
        ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
        Cursor cursor = cResolver.query(INTERACTIVE_ADS_URI, null, null, null, null);
        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("ad_id"));
                // id autoboxes to Integer, so contains compares values, not list positions.
                if (!adIdList.contains(id)) {
                    deleteInteractiveAdsById(id);
                }
            }
        }
        if (null != cursor) {
            cursor.close();
        }
    }

    /**
     * Updates icon_path only in interactive ads rows with the given ad_id.
     */
    public static void updateIconPath(int adid, String path) {
        ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("icon_path", path);
        cResolver.update(INTERACTIVE_ADS_URI, values, "ad_id=?",
                new String[]{String.valueOf(adid)});
    }

    /**
     * The files go first, then every row. Any exception is printed and the remaining steps are
     * skipped.
     */
    public static void deleteAllInteractiveAds() {
        try {
            ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
            Cursor cursor = cResolver.query(INTERACTIVE_ADS_URI, null, null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                String icon_path;
                while (cursor.moveToNext()) {
                    icon_path = cursor.getString(cursor.getColumnIndex("icon_path"));
                    if (!TextUtils.isEmpty(icon_path)) {
                        File file = new File(icon_path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
            if (null != cursor) {
                cursor.close();
            }
            cResolver.delete(INTERACTIVE_ADS_URI, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows whose source is 3 or 4 are kept. The same selection drives both the file cleanup and
     * the row delete, so they cover the same rows. Rows with a NULL source fail both != tests and
     * are also kept, files included.
     */
    public static void deleteAllInteractiveAdsExceptJizan() {
        try {
            ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
            Cursor cursor = cResolver.query(INTERACTIVE_ADS_URI, null, "source!= ? and source!= ?", new String[]{String.valueOf(3), String.valueOf(4)}, null);
            if (null != cursor && cursor.getCount() > 0) {
                String icon_path;
                while (cursor.moveToNext()) {
                    icon_path = cursor.getString(cursor.getColumnIndex("icon_path"));
                    if (!TextUtils.isEmpty(icon_path)) {
                        File file = new File(icon_path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
            if (null != cursor) {
                cursor.close();
            }
            cResolver.delete(INTERACTIVE_ADS_URI, "source!= ? and source!= ?", new String[]{String.valueOf(3), String.valueOf(4)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows are keyed by icon_link. The lookup is an exact match on that column, so a found row
     * always has the same link. The decision therefore comes down to icon_path: if it is non-empty
     * the row is updated and false is returned; if it is empty the row is replaced and true is
     * returned.
     */
    public static boolean insertAdsIcon(ContentValues values) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("ads_icon", null,
                "icon_link=?", new String[]{values.getAsString("icon_link")}, null, null, null);
        boolean hasUpdateData;
        if (null == cursor || cursor.getCount() == 0) {
            sqLiteDatabase.insert("ads_icon", null, values);
            hasUpdateData = true;
            if (null != cursor) {
                cursor.close();
            }
        } else {
            if (cursor.moveToFirst()) {
                String iconlink = cursor.getString(cursor.getColumnIndex("icon_link"));
                String icon_path = cursor.getString(cursor.getColumnIndex("icon_path"));
                if (!TextUtils.isEmpty(iconlink) && iconlink.equals(values.get("icon_link"))
                        && !TextUtils.isEmpty(icon_path)) {
                    hasUpdateData = false;
                    sqLiteDatabase.update("ads_icon",
                            values, "icon_link=?",
                            new String[]{values.getAsString("icon_link")});
                    cursor.close();
                } else {
                    // 缓存数据与内存中数据不一致
                    if (!TextUtils.isEmpty(icon_path)) {
                        File file = new File(icon_path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    deleteAdsIconBylink(values.getAsString("icon_link"));
                    sqLiteDatabase.insert("ads_icon", null, values);
                    hasUpdateData = true;
                    cursor.close();
                }
            } else {
                cursor.close();
                hasUpdateData = false;
            }
        }
        return hasUpdateData;
    }

    public static void deleteAdsIconBylink(String iconLink) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.delete("ads_icon",
                "icon_link=?",
                new String[]{iconLink});
    }

    /**
     * Removes ads_icon rows whose icon_link is not in iconLinkList. Comparison uses String.equals,
     * and their icon files are not touched.
     */
    public static void checkAdsIcon(ArrayList<String> iconLinkList) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("ads_icon", null, null, null, null, null, null);
        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String iconlink = cursor.getString(cursor.getColumnIndex("icon_link"));
                if (!iconLinkList.contains(iconlink)) {
                    deleteAdsIconBylink(iconlink);
                }
            }
        }
        if (null != cursor) {
            cursor.close();
        }
    }

    public static void updateAdsIconPath(String icon_link, String icon_path) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("icon_path", icon_path);
        sqLiteDatabase.update("ads_icon",
                values, "icon_link=?",
                new String[]{icon_link});
    }

    /**
     * Deletes every non-empty icon_path file, then every ads_icon row.
     */
    public static void deleteAdsIcon() {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("ads_icon", null, null, null, null, null, null);
        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String iconPath = cursor.getString(cursor.getColumnIndex("icon_path"));
                if (!TextUtils.isEmpty(iconPath)) {
                    File file = new File(iconPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }
        if (null != cursor) {
            cursor.close();
        }
        sqLiteDatabase.delete("ads_icon", null, null);
    }

    /**
     * The map holds at most one entry, icon_path mapped to jump_link, taken from the first row at
     * this position. It is empty when no row exists or the path is empty.
     */
    public static Map<String, String> getAdsIconPath(int position) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Map<String, String> map = new HashMap<String, String>();
        Cursor cursor = sqLiteDatabase.query("ads_icon", new String[]{"icon_path",
                        "jump_link"}, "position=?",
                new String[]{String.valueOf(position)}, null, null, null);
        String iconPath;
        String jumpLink;
        if (null != cursor && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                iconPath = cursor.getString(cursor.getColumnIndex("icon_path"));
                jumpLink = cursor.getString(cursor.getColumnIndex("jump_link"));
                if (!TextUtils.isEmpty(iconPath)) {
                    map.put(iconPath, jumpLink);
                }
            }
        }
        if (null != cursor) {
            cursor.close();
        }
        return map;
    }



    //获取未读的数据
    public static ArrayList<String> queryUnReadBlockCall() {
        // Rows with state "0" are unread. Every phone is added as stored, so duplicates and nulls
        // stay in the list. Errors give the entries collected so far.
        Cursor cursor = null;
        Uri uri = Uri.parse("content://X_settings/call_blocker");
        ArrayList<String> phones = new ArrayList<>();
        try {
            cursor = VirtualCore.get().getContext().getContentResolver().query(uri, null, "state = ?", new String[]{"0"}, null);
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String phone = cursor.getString(cursor.getColumnIndex("phone"));
                    phones.add(phone);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return phones;
    }


    /**
     * Marks every state-0 row as read. Calls added after queryUnReadBlockCall ran are marked read
     * as well.
     */
    public static void updateCallBlockerState() {
        Uri uri = Uri.parse("content://X_settings/call_blocker");
        String where = "state = ?";
        String[] selectArgs = new String[]{"0"};
        ContentValues values = new ContentValues();
        values.put("state", 1);
        VirtualCore.get().getContext().getContentResolver().update(uri, values, where, selectArgs);
    }

    /**
     * Builds a map keyed by position. If two rows share a position, the later one in the scan
     * replaces the earlier one. A null position becomes a null key.
     */
    public static HashMap<String, GetGuidanceImagesResponseBean.Body> queryGuidance() {
        HashMap<String, GetGuidanceImagesResponseBean.Body> map = new HashMap<String, GetGuidanceImagesResponseBean.Body>();
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("guidance", null,
                null, null, null, null, null);
        if (null != cursor) {
            while (cursor.moveToNext()) {
                GetGuidanceImagesResponseBean.Body body = new GetGuidanceImagesResponseBean.Body();
                body.setPhoto_five(cursor.getString(cursor.getColumnIndex("photo_five")));
                body.setPhoto_five_local(cursor.getString(cursor.getColumnIndex("photo_five_local")));
                body.setPhoto_four(cursor.getString(cursor.getColumnIndex("photo_four")));
                body.setPhoto_four_local(cursor.getString(cursor.getColumnIndex("photo_four_local")));
                body.setPhoto_three(cursor.getString(cursor.getColumnIndex("photo_three")));
                body.setPhoto_three_local(cursor.getString(cursor.getColumnIndex("photo_three_local")));
                body.setPhoto_two(cursor.getString(cursor.getColumnIndex("photo_two")));
                body.setPhoto_two_local(cursor.getString(cursor.getColumnIndex("photo_two_local")));
                body.setPhoto_one(cursor.getString(cursor.getColumnIndex("photo_one")));
                body.setPhoto_one_local(cursor.getString(cursor.getColumnIndex("photo_one_local")));
                String position = cursor.getString(cursor.getColumnIndex("position"));
                body.setPosition(position);
                body.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                map.put(position, body);
            }
        }
        closeCloseable(cursor);
        return map;
    }

    /**
     * The caller closes the returned cursor.
     */
    public static Cursor queryGuidanceCursor() {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("guidance", null,
                null, null, null, null, null);
        return cursor;
    }

    /**
     * Upserts the guidance row keyed by "position". A missing position is looked up as the text
     * "null" because of String.valueOf.
     */
    public static void insertGuidance(ContentValues values) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("guidance", null,
                "position=?",
                new String[]{String.valueOf(values.get("position"))}, null, null, null);
        if (null == cursor || cursor.getCount() == 0) {
            sqLiteDatabase.insert("guidance", null, values);
        } else {
            updateGuidanceByPosition(values);
        }
        closeCloseable(cursor);
    }

    public static void updateGuidanceByPosition(ContentValues values) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.update("guidance",
                values, "position=?",
                new String[]{String.valueOf(values.get("position"))});
    }

    /**
     * The list is compared against the position column, despite the names addUserNameList and
     * username. For every row whose position is absent, its five local photo files are deleted
     * first, then the row, since the paths exist only in that row.
     */
    public static void checkGuidance(ArrayList<String> addUserNameList) {
        Cursor cursor = queryGuidanceCursor();
        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String username = cursor.getString(cursor.getColumnIndex("position"));

                String photo_five_local = cursor.getString(cursor.getColumnIndex("photo_five_local"));
                String photo_four_local = cursor.getString(cursor.getColumnIndex("photo_four_local"));
                String photo_three_local = cursor.getString(cursor.getColumnIndex("photo_three_local"));
                String photo_two_local = cursor.getString(cursor.getColumnIndex("photo_two_local"));
                String photo_one_local = cursor.getString(cursor.getColumnIndex("photo_one_local"));
                if (!addUserNameList.contains(username)) {
                    deleteFile(photo_five_local);
                    deleteFile(photo_four_local);
                    deleteFile(photo_three_local);
                    deleteFile(photo_two_local);
                    deleteFile(photo_one_local);
                    deleteGuidanceByPosition(username);
                }
            }
        }
        if (null != cursor) {
            cursor.close();
        }
    }

    /**
     * username is matched against the position column.
     */
    private static void deleteGuidanceByPosition(String username) {
        Context context = VirtualCore.get().getContext();
        int version = SystemUtils.getVersionCode(context);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, version);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.delete("guidance",
                "position=?",
                new String[]{username});
    }

    /**
     * A null argument is ignored. An IOException from close is printed, not thrown.
     */
    public static void closeCloseable(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes only existing regular files. A null or empty path, a directory or a missing file
     * leaves everything as it is.
     */
    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Records one type-1 row built from values' package_name, phone_model and brand_alias. The
     * current serial number is taken before the counter advances.
     */
    public static void insertPhonePretendStatistics(ContentValues values) {
        String packageName;
        String os;
        String brand;
        int type;
        String time;
        StatisticsDBHelper databaseHelper = StatisticsDBHelper.getInstance();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();

        // 先获取流水号
        SharedPreferences spPhonePretendNumber = VirtualCore.get().getContext().getSharedPreferences("PhonePretendNumber", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spPhonePretendNumber.edit();
        // The counter lives in the "PhonePretendNumber" preferences under "serial_number". It
        // starts at 0 on first use and is shared by every phone_pretend_statistics recorder in
        // this class.
        int number = spPhonePretendNumber.getInt("serial_number", 0);

        // 添加获取的数据
        packageName = values.getAsString("package_name");
        os = values.getAsString("phone_model");
        brand = values.getAsString("brand_alias");
        type = 1;
        // time is stored as the epoch-millisecond string, not as a number.
        time = String.valueOf(System.currentTimeMillis());
        ContentValues values1 = new ContentValues();
        values1.put("serial_number", number);
        values1.put("package_name", packageName);
        values1.put("os", os);
        values1.put("brand", brand);
        values1.put("type", type);
        values1.put("time", time);

        // 更新流水号
        if (number > Math.pow(2, 16)) {
            // 超16位时，归零。
            number = -1;
        }
        // Serial numbers run from 0 to 65537 and then restart. Reading 65536 is not above 2^16, so
        // the next stored value is 65537. Reading 65537 records 65537, the check above sets -1,
        // and this increment stores 0.
        number++;
        editor.putInt("serial_number", number);
        // apply() writes to disk in the background, but the in-memory value changes before it
        // returns. A later getInt on the same preferences file in this process reads the new
        // number.
        editor.apply();
        // 插入数据库
        sqLiteDatabase.insert("phone_pretend_statistics", null, values1);
    }

    /**
     * Records one statistics row for the first phone_pretend row that matches the caller's
     * selection. Package, model and brand come from that row; type comes from values' "status": 1
     * gives 1, 0 gives 3, anything else gives 1. values must hold an integer status, otherwise the
     * unboxing throws. If no row matches, nothing is recorded and the counter is untouched.
     */
    public static void insertPhonePretendStatistics(ContentValues values, String whereClause, String[] whereArgs) {
        String packageName;
        String os;
        String brand;
        int type;
        String time;
        StatisticsDBHelper databaseHelper = StatisticsDBHelper.getInstance();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();

        ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
        Cursor cursor = cResolver.query(PHONE_PRETEND_INFO_URI, null, whereClause, whereArgs, null);
        if (null != cursor && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // 先获取流水号
                SharedPreferences spPhonePretendNumber = VirtualCore.get().getContext().getSharedPreferences("PhonePretendNumber", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spPhonePretendNumber.edit();
                int number = spPhonePretendNumber.getInt("serial_number", 0);

                // 添加获取的数据
                packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                os = cursor.getString(cursor.getColumnIndex("phone_model"));
                brand = cursor.getString(cursor.getColumnIndex("brand_alias"));
                int status = values.getAsInteger("status");
                if (status == 1) {
                    // 当前开启的状态
                    type = 1;
                } else if (status == 0) {
                    // 当前关闭的状态
                    type = 3;
                } else {
                    // 其他状态
                    type = 1;
                }
                time = String.valueOf(System.currentTimeMillis());
                ContentValues values1 = new ContentValues();
                values1.put("serial_number", number);
                values1.put("package_name", packageName);
                values1.put("os", os);
                values1.put("brand", brand);
                values1.put("type", type);
                values1.put("time", time);

                // 更新流水号
                if (number > Math.pow(2, 16)) {
                    // 超16位时，归零。
                    number = -1;
                }
                // This uses the same wrap as the other recorders: 65537 is recorded and the
                // counter restarts at 0.
                number++;
                editor.putInt("serial_number", number);
                editor.apply();
                // 插入数据库
                sqLiteDatabase.insert("phone_pretend_statistics", null, values1);
            }
        }
        if (null != cursor) {
            cursor.close();
        }

    }

    /**
     * Records a type-2 row for each phone_pretend entry whose status is 1. A missing
     * ONE_KEY_PRETEND preference defaults to "1", so only an explicit "0" skips recording.
     */
    public static void insertPhonePretendStatus() {
        String packageName;
        String os;
        String brand;
        int type;
        String time;
        String oneKeyStatus = SpUtils.getString("pretend", "ONE_KEY_PRETEND", "1");
        VLog.e("wwn", "oneKeyStatus   " + oneKeyStatus);
        if ("0".equals(oneKeyStatus)) {
            // 关闭的状态 不用统计了
            return;
        }
        StatisticsDBHelper databaseHelper = StatisticsDBHelper.getInstance();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
        Cursor cursor = cResolver.query(PHONE_PRETEND_INFO_URI, null, "status=?", new String[]{String.valueOf(1)}, null);
        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // 先获取流水号
                SharedPreferences spPhonePretendNumber = VirtualCore.get().getContext().getSharedPreferences("PhonePretendNumber", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spPhonePretendNumber.edit();
                int number = spPhonePretendNumber.getInt("serial_number", 0);

                // 添加获取的数据
                packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                os = cursor.getString(cursor.getColumnIndex("phone_model"));
                brand = cursor.getString(cursor.getColumnIndex("brand_alias"));
                type = 2;
                // Each provider row uses up one serial number. apply() updates the in-memory
                // preferences at once, so the getInt at the top of the next iteration already sees
                // the value stored here.
                time = String.valueOf(System.currentTimeMillis());
                ContentValues values1 = new ContentValues();
                values1.put("serial_number", number);
                values1.put("package_name", packageName);
                values1.put("os", os);
                values1.put("brand", brand);
                values1.put("type", type);
                values1.put("time", time);

                // 更新流水号
                if (number > Math.pow(2, 16)) {
                    // 超16位时，归零。
                    number = -1;
                }
                // This uses the same wrap as the other recorders: 65537 is recorded and the
                // counter restarts at 0.
                number++;
                editor.putInt("serial_number", number);
                editor.apply();
                // 插入数据库
                sqLiteDatabase.insert("phone_pretend_statistics", null, values1);
            }
        }
        if (null != cursor) {
            cursor.close();
        }
    }

    /**
     * Records one row for each phone_pretend entry whose status is 1, whatever the status argument
     * is. The argument only picks the type: 1 gives 1, 0 gives 3, anything else gives 1.
     */
    public static void insertPhonePretendStatisticsAllChanged(int status) {
        String packageName;
        String os;
        String brand;
        int type;
        String time;
        StatisticsDBHelper databaseHelper = StatisticsDBHelper.getInstance();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        ContentResolver cResolver = VirtualCore.get().getContext().getContentResolver();
        Cursor cursor = cResolver.query(PHONE_PRETEND_INFO_URI, null, "status=?", new String[]{String.valueOf(1)}, null);
        if (null != cursor && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // 先获取流水号
                SharedPreferences spPhonePretendNumber = VirtualCore.get().getContext().getSharedPreferences("PhonePretendNumber", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spPhonePretendNumber.edit();
                int number = spPhonePretendNumber.getInt("serial_number", 0);

                // 添加获取的数据
                packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                os = cursor.getString(cursor.getColumnIndex("phone_model"));
                brand = cursor.getString(cursor.getColumnIndex("brand_alias"));
                if (status == 1) {
                    // 当前开启的状态
                    type = 1;
                } else if (status == 0) {
                    // 当前关闭的状态
                    type = 3;
                } else {
                    // 其他状态
                    type = 1;
                }
                time = String.valueOf(System.currentTimeMillis());
                ContentValues values1 = new ContentValues();
                values1.put("serial_number", number);
                values1.put("package_name", packageName);
                values1.put("os", os);
                values1.put("brand", brand);
                values1.put("type", type);
                values1.put("time", time);

                // 更新流水号
                if (number > Math.pow(2, 16)) {
                    // 超16位时，归零。
                    number = -1;
                }
                // This uses the same wrap as the other recorders: 65537 is recorded and the
                // counter restarts at 0.
                number++;
                editor.putInt("serial_number", number);
                editor.apply();
                // 插入数据库
                sqLiteDatabase.insert("phone_pretend_statistics", null, values1);
            }
        }
        if (null != cursor) {
            cursor.close();
        }
    }

    /**
     * Returns null, not an empty array, when the table has no rows. The array is sized from
     * getCount, and no ORDER BY is given, so the order follows the table scan.
     */
    public static UserStatistics.Pretend[] queryPhonePretendStatistics() {
        UserStatistics.Pretend[] pretends = null;
        StatisticsDBHelper databaseHelper = StatisticsDBHelper.getInstance();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("phone_pretend_statistics", null, null, null, null, null, null);
        if (null != cursor && cursor.getCount() > 0) {
            pretends = new UserStatistics.Pretend[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                pretends[i] = new UserStatistics.Pretend();
                pretends[i].setSerial_number(cursor.getInt(cursor.getColumnIndex("serial_number")));
                pretends[i].setPackage_name(cursor.getString(cursor.getColumnIndex("package_name")));
                pretends[i].setOs(cursor.getString(cursor.getColumnIndex("os")));
                pretends[i].setBranad(cursor.getString(cursor.getColumnIndex("brand")));
                pretends[i].setType(cursor.getInt(cursor.getColumnIndex("type")));
                pretends[i].setTime(cursor.getString(cursor.getColumnIndex("time")));

                i++;
            }
        }
        if (null != cursor) {
            cursor.close();
        }
        return pretends;
    }

    /**
     * Removes every row whose serial_number is less than or equal to start, including start
     * itself.
     */
    public static void deletePhonePretendStatisticsBySerialNumber(int start) {
        StatisticsDBHelper databaseHelper = StatisticsDBHelper.getInstance();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.delete("phone_pretend_statistics",
                "serial_number<=?",
                new String[]{String.valueOf(start)});
    }

    /**
     * Returns the display_name of the first contact that has phoneNumber as one whole entry in its
     * comma-separated data1. The LIKE filter only narrows the rows. The exact comparison is made
     * after a leading "+86" is dropped, so "+86123,456" yields entries "123" and "456". Entries
     * are not trimmed, so ", 456" gives " 456", which does not match "456". Returns null when
     * nothing matches or on any exception.
     */
    public static String queryContactName(String phoneNumber) {
        String displayName = null;
        ContentResolver contentResolver = VirtualCore.get().getContext().getContentResolver();
        Cursor cursor = null;
        try {
            // phoneNumber goes into a LIKE pattern, so any '%' or '_' in it acts as a wildcard in
            // this prefilter.
            cursor = contentResolver.query(Contacts_INFO_URI, null, "data1 like ?", new String[]{"%" + phoneNumber + "%"}, null);
            while (cursor != null && cursor.moveToNext()) {
                String phones = cursor.getString(cursor.getColumnIndex("data1"));
                if (null != phones) {
                    String[] split = phones.split(",");
                    boolean find = false;
                    for (String s : split) {
                        // Only the prefix is removed. A phoneNumber passed with "+86" cannot match
                        // an entry that carried the prefix, because that entry is compared without
                        // it.
                        if (s.startsWith("+86")) {
                            s = s.substring(3);
                        }
                        if (s.equals(phoneNumber)) {
                            find = true;
                            break;
                        }
                    }
                    if (find) {
                        displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                        break;
                    }

                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return displayName;
    }

    public static void insertCalls(ContentValues values) {
        VirtualCore.get().getContext().getContentResolver().insert(Calls_INFO_URI, values);
    }

    /**
     * Copies every row of the call_log provider into the local calls table inside one transaction,
     * keeping the source _id. Nothing happens when the source is empty or unavailable, and
     * exceptions are swallowed.
     */
    public static void onCallsMigration() {
        Cursor cursor = null;
        Uri uri = Uri.parse("content://com.torvetra.call_log/calls");
        ContentResolver resolver = VirtualCore.get().getContext().getContentResolver();
        try {
            cursor = resolver.query(uri, null, null, null, null);
            if (null != cursor) {
                if (cursor.getCount() > 0) {
                    SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(VirtualCore.get().getContext(), SystemUtils.getVersionCode(VirtualCore.get().getContext())).getReadableDatabase();
                    String sql = "insert into " + "calls"
                            + " (_id,number,date,type,name,duration) values(?,?,?,?,?,?)";
                    SQLiteStatement stmt = sqLiteDatabase.compileStatement(sql);
                    // 开启事务
                    sqLiteDatabase.beginTransaction();
                    try {
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        String number = cursor.getString(cursor.getColumnIndex("number"));
                        long date = cursor.getLong(cursor.getColumnIndex("date"));
                        int type = cursor.getInt(cursor.getColumnIndex("type"));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                        // id and type are bound as text, so the calls table's column affinity
                        // decides how they are stored.
                        stmt.bindString(1, id + "");
                        stmt.bindString(2, number);
                        stmt.bindLong(3, date);
                        stmt.bindString(4, type + "");
                        // SQLiteStatement.bindString rejects null, so a missing name falls back to
                        // the number.
                        if (name == null){
                            name = number;
                        }
                        stmt.bindString(5, name);
                        stmt.bindLong(6, duration);
                        stmt.executeInsert();
                    }
                        // 设置事务的状态为成功的状态
                        sqLiteDatabase.setTransactionSuccessful();
                    } finally {
                        sqLiteDatabase.endTransaction();
                        stmt.close();
                    }
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                }
            }
        } catch (Exception e) {


        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Flattens every comma-separated data1 entry, with a leading "+86" removed. Entries are
     * neither trimmed nor deduplicated. Errors give the entries collected so far.
     */
    public static List<String> queryContactPhone() {
        List<String> phones = new ArrayList<>();
        ContentResolver contentResolver = VirtualCore.get().getContext().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(Contacts_INFO_URI, null, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String phoneStr = cursor.getString(cursor.getColumnIndex("data1"));
                if (null != phoneStr) {
                    String[] split = phoneStr.split(",");
                    for (String s : split) {
                        if (s.startsWith("+86")) {
                            s = s.substring(3);
                        }
                        phones.add(s);
                    }

                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phones;

    }


}
