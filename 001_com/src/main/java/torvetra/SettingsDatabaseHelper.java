package torvetra;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SettingsDatabaseHelper extends SQLiteOpenHelper {

    public static class TableSchemas {
        public static final String CREATE_APP_HIDDEN = "CREATE TABLE IF NOT EXISTS app_hidden(package TEXT, is_show INTEGER)";
        public static final String CREATE_ACTIVITY_INFO = "CREATE TABLE IF NOT EXISTS activity_info(activity_id INTEGER, activity_name TEXT, activity_photo TEXT, activity_local_photo TEXT, end_time TEXT, load_url TEXT, pop_photo TEXT, local_pop_photo TEXT, share_url TEXT, start_time TEXT, status INTEGER, activity_status INTEGER, title TEXT, description TEXT, share_photo TEXT, local_share_photo TEXT)";
        public static final String CREATE_ACTIVITY_SEND_MEMBER = "CREATE TABLE IF NOT EXISTS activity_send_member(activity_id TEXT, activity_name TEXT, activity_photo TEXT, activity_local_photo TEXT, share_url TEXT)";
        public static final String CREATE_OPEN_SCREEN_INFO = "CREATE TABLE IF NOT EXISTS open_screen_info(ad_id INTEGER, display_number INTEGER, end_time TEXT, icon TEXT, icon_path TEXT, app_link TEXT, name TEXT, ad_number TEXT, position INTEGER, skip_time INTEGER, skip_count INTEGER, source INTEGER, start_time TEXT, sort INTEGER, refresh_time TEXT, refresh_count INTEGER, virtual_status INTEGER)";
        public static final String CREATE_BANNER_ADS_INFO = "CREATE TABLE IF NOT EXISTS banner_ads_info(ad_id INTEGER, carousel INTEGER, carousel_interval INTEGER, display_number INTEGER, end_time TEXT, icon TEXT, icon_path TEXT, icon_desk_link TEXT, name TEXT, ad_number TEXT, position INTEGER, source INTEGER, start_time TEXT, refresh_time TEXT, refresh_count INTEGER)";
        public static final String CREATE_VIP_INFO = "CREATE TABLE IF NOT EXISTS vip_info(godin_id TEXT, remain_days INTEGER DEFAULT -1, valid_time TEXT, update_time LONG DEFAULT 0, update_code INTEGER DEFAULT 0, activate INTEGER DEFAULT 0)";
        public static final String CREATE_QQ_GROUP_INFO = "CREATE TABLE IF NOT EXISTS qq_group_info(group_key TEXT, group_number TEXT, type INTEGER )";
        public static final String CREATE_ICON_INFO = "CREATE TABLE IF NOT EXISTS icon_info(path TEXT, local_path TEXT, name TEXT, type INTEGER, link TEXT, uninatall_path TEXT)";
        public static final String CREATE_INTERACTIVE_ADS = "CREATE TABLE IF NOT EXISTS interactive_ads(ad_id INTEGER, icon TEXT, icon_path TEXT, name TEXT, position TEXT, source TEXT, third_link TEXT, refresh_time TEXT, refresh_count INTEGER)";
        public static final String CREATE_ADS_ICON = "CREATE TABLE IF NOT EXISTS ads_icon(position INTEGER, icon_link TEXT, icon_path TEXT, jump_link TEXT)";
        public static final String CREATE_CALL_BLOCKER = "CREATE TABLE IF NOT EXISTS call_blocker(phone TEXT, name TEXT, time LONG DEFAULT 0, state INTEGER DEFAULT 0)";
        public static final String CREATE_GUIDANCE = "CREATE TABLE IF NOT EXISTS guidance(photo_five TEXT, photo_four TEXT, photo_three TEXT, photo_two TEXT, photo_one TEXT, position TEXT, username TEXT, photo_five_local TEXT, photo_four_local TEXT, photo_three_local TEXT, photo_two_local TEXT, photo_one_local TEXT)";
        public static final String CREATE_PHONE_PRETEND = "CREATE TABLE IF NOT EXISTS phone_pretend(package_name TEXT PRIMARY KEY, phone_brand_id TEXT, brand_alias TEXT, phone_model_alias TEXT, phone_model TEXT, build_file TEXT, status INTEGER DEFAULT 0, manufacture TEXT, imei TEXT, androidid TEXT, mac TEXT, bluetooth_mac TEXT, bluetooth_name TEXT, iccid TEXT, serial TEXT, imsi1 TEXT, sim_serial_number TEXT, gateway TEXT, ip_address TEXT, sensors TEXT, utdid TEXT, imsi2 TEXT, mac_path TEXT)";
        public static final String CREATE_CONTACTS = "CREATE TABLE IF NOT EXISTS contacts(contact_id LONG PRIMARY KEY, display_name TEXT, sort_key TEXT, data1 TEXT, photo_id INTEGER)";
        public static final String CREATE_CALLS = "CREATE TABLE IF NOT EXISTS calls(_id LONG PRIMARY KEY, number TEXT, date LONG, duration LONG, type INTEGER, new INTEGER, name TEXT, numbertype INTEGER, numberlabel TEXT)";
    }

    public class ActivityInfoColumns {
        public static final String ACTIVITY_ID = "activity_id";
        public static final String ACTIVITY_NAME = "activity_name";
        public static final String ACTIVITY_PHOTO = "activity_photo";
        public static final String ACTIVITY_LOCAL_PHOTO = "activity_local_photo";
        public static final String END_TIME = "end_time";
        public static final String LOAD_URL = "load_url";
        public static final String POP_PHOTO = "pop_photo";
        public static final String LOCAL_POP_PHOTO = "local_pop_photo";
        public static final String SHARE_URL = "share_url";
        public static final String START_TIME = "start_time";
        public static final String STATUS = "status";
        public static final String ACTIVITY_STATUS = "activity_status";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String SHARE_PHOTO = "share_photo";
        public static final String LOCAL_SHARE_PHOTO = "local_share_photo";
    }

    public class ActivitySendMemberColumns {
        public static final String ACTIVITY_ID = "activity_id";
        public static final String ACTIVITY_NAME = "activity_name";
        public static final String ACTIVITY_PHOTO = "activity_photo";
        public static final String ACTIVITY_LOCAL_PHOTO = "activity_local_photo";
        public static final String SHARE_URL = "share_url";
    }

    public class OpenScreenInfoColumns {
        public static final String AD_ID = "ad_id";
        public static final String DISPLAY_NUMBER = "display_number";
        public static final String END_TIME = "end_time";
        public static final String ICON = "icon";
        public static final String ICON_PATH = "icon_path";
        public static final String APP_LINK = "app_link";
        public static final String NAME = "name";
        public static final String AD_NUMBER = "ad_number";
        public static final String POSITION = "position";
        public static final String SKIP_TIME = "skip_time";
        public static final String SKIP_COUNT = "skip_count";
        public static final String SOURCE = "source";
        public static final String START_TIME = "start_time";
        public static final String SORT = "sort";
        public static final String REFRESH_TIME = "refresh_time";
        public static final String REFRESH_COUNT = "refresh_count";

        public static final String VIRTUAL_STATUS = "virtual_status";
    }

    public class BannerAdsInfoColumns {
        public static final String AD_ID = "ad_id";
        public static final String CAROUSEL = "carousel";
        public static final String CAROUSEL_INTERVAL = "carousel_interval";
        public static final String DISPLAY_NUMBER = "display_number";
        public static final String END_TIME = "end_time";
        public static final String ICON = "icon";
        public static final String ICON_PATH = "icon_path";
        public static final String ICON_DESK_LINK = "icon_desk_link";
        public static final String NAME = "name";
        public static final String AD_NUMBER = "ad_number";
        public static final String POSITION = "position";
        public static final String SOURCE = "source";
        public static final String START_TIME = "start_time";
        public static final String REFRESH_TIME = "refresh_time";
        public static final String REFRESH_COUNT = "refresh_count";
    }

    public class QqGroupInfoColumns {
        public static final String GROUP_KEY = "group_key";
        public static final String GROUP_NUMBER = "group_number";
        public static final String TYPE = "type";
    }

    public class VipInfoColumns {
        public static final String ACCOUNT_ID = "godin_id";
        public static final String REMAIN_DAYS = "remain_days";   // VIP剩余天数
        public static final String VALID_TIME = "valid_time";    // VIP有效期
        public static final String UPDATE_TIME = "update_time";
        public static final String UPDATE_CODE = "update_code";
        public static final String ACTIVATE = "activate";
    }

    public class IconInfoColumns {
        public static final String PATH = "path";
        public static final String LOCAL_PATH = "local_path";
        public static final String NAME = "name";
        public static final String TYPE = "type";
        public static final String LINK = "link";
        public static final String UNINSTALL_PATH = "uninatall_path";  //卸载icon地址
    }

    public class InteractiveAdsColumns {
        public static final String AD_ID = "ad_id";
        public static final String ICON = "icon";
        public static final String ICON_PATH = "icon_path";
        public static final String NAME = "name";
        public static final String POSITION = "position";
        public static final String SOURCE = "source";
        public static final String THIRD_LINK = "third_link";

        public static final String REFRESH_TIME = "refresh_time";
        public static final String REFRESH_COUNT = "refresh_count";
    }

    public class AdsIconColumns {
        public static final String POSITION = "position";
        public static final String ICON_LINK = "icon_link";
        public static final String ICON_PATH = "icon_path";
        public static final String JUMP_LINK = "jump_link";
    }

    public class CallBlockerColumns {
        public static final String PHONE = "phone";
        public static final String NAME = "name";
        public static final String TIME = "time";
        public static final String STATE = "state";
    }

    public class GuidanceColumns {
        public static final String PHOTO_FIVE = "photo_five";
        public static final String PHOTO_FOUR = "photo_four";
        public static final String PHOTO_THREE = "photo_three";
        public static final String PHOTO_TWO = "photo_two";
        public static final String PHOTO_ONE = "photo_one";
        public static final String POSITION = "position";
        public static final String USERNAME = "username";
        public static final String PHOTO_FIVE_LOCAL = "photo_five_local";
        public static final String PHOTO_FOUR_LOCAL = "photo_four_local";
        public static final String PHOTO_THREE_LOCAL = "photo_three_local";
        public static final String PHOTO_TWO_LOCAL = "photo_two_local";
        public static final String PHOTO_ONE_LOCAL = "photo_one_local";
    }

    public class PhonePretendColumns {
        public static final String PACKAGE_NAME = "package_name";           // 包名
        public static final String PHONE_BRAND_ID = "phone_brand_id";
        public static final String BRAND_ALIAS = "brand_alias";
        public static final String PHONE_MODEL_ALIAS = "phone_model_alias";      // 型号别名
        public static final String PHONE_MODEL = "phone_model";            // 手机型号名称
        public static final String BUILD_FILE = "build_file";             // build文件
        public static final String STATUS = "status";
        public static final String MANUFACTURE = "manufacture";
        public static final String IMEI = "imei";
        public static final String ANDROID_ID = "androidid";
        public static final String MAC = "mac";
        public static final String BLUETOOTH_MAC = "bluetooth_mac";
        public static final String BLUETOOTH_NAME = "bluetooth_name";
        public static final String ICCID = "iccid";
        public static final String SERIAL = "serial";
        public static final String IMSI1 = "imsi1";
        public static final String SIM_SERIAL_NUMBER = "sim_serial_number";
        public static final String GATEWAY = "gateway";
        public static final String IP_ADDRESS = "ip_address";
        public static final String SENSORS = "sensors";
        public static final String UTDID = "utdid";
        public static final String IMSI2 = "imsi2";
        public static final String MAC_PATH = "mac_path";
    }

    private static final String TAG = "DatabaseHelper";

    private static SettingsDatabaseHelper instance = null;

    private static final String DATABASE_NAME = "X_settings.db";
    public static final String TABLE_USER_INFO = "user_info";
    public static final String TABLE_SOCIAL_CHANNELS = "social_channels";
    public static final String TABLE_APP_HIDDEN = "app_hidden";
    public static final String TABLE_ACTIVITY_INFO = "activity_info";
    public static final String TABLE_ACTIVITY_SEND_MEMBER = "activity_send_member";
    public static final String TABLE_OPEN_SCREEN_INFO = "open_screen_info";
    public static final String TABLE_BANNER_ADS_INFO = "banner_ads_info";
    public static final String TABLE_VIP_INFO = "vip_info";
    public static final String TABLE_QQ_GROUP_INFO = "qq_group_info";
    public static final String TABLE_ICON_INFO = "icon_info";
    public static final String TABLE_INTERACTIVE_ADS = "interactive_ads";
    public static final String TABLE_ADS_ICON = "ads_icon";
    public static final String TABLE_CALL_BLOCKER = "call_blocker";
    public static final String TABLE_GUIDANCE = "guidance";
    public static final String TABLE_PHONE_PRETEND = "phone_pretend";   // 机型伪装表
    public static final String TABLE_CONTACTS = "contacts";
    public static final String TABLE_CALLS = "calls";

    private class UserInfoColumns {
        private static final String ACCOUNT_ID = "godin_id";
        private static final String CREATE_TIME = "create_time";
        private static final String NICKNAME = "nickname";
        private static final String PHOTO_MD5 = "photo_md5";
        private static final String PHOTO_URL = "photo_url";
        private static final String THEME = "theme";
        private static final String VIRTUAL_LOCK = "virtual_lock";
        private static final String NUMBER = "number";
        private static final String TOKEN = "token";
        private static final String PASSWORD = "password";
        private static final String EXPIRATION = "expiration";
        private static final String CURRENT_TIME = "current_time";
    }

    private class AppHiddenColumns {
        private static final String PACKAGE = "package";
        private static final String IS_SHOW = "is_show"; //0 隐藏，1 显示
    }

    public synchronized static SettingsDatabaseHelper getInstance(Context context, int version) {
        if (instance == null) {
            instance = new SettingsDatabaseHelper(context, version);
        }

        return instance;
    }

    public SettingsDatabaseHelper(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS user_info(godin_id TEXT, create_time TEXT, nickname TEXT, photo_url TEXT, photo_md5 TEXT, theme TEXT, virtual_lock TEXT, number TEXT, token TEXT, password TEXT, expiration TEXT, current_time TEXT)");
        database.execSQL(TableSchemas.CREATE_APP_HIDDEN);
        database.execSQL(TableSchemas.CREATE_ACTIVITY_INFO);
        database.execSQL(TableSchemas.CREATE_ACTIVITY_SEND_MEMBER);
        database.execSQL(TableSchemas.CREATE_OPEN_SCREEN_INFO);
        database.execSQL(TableSchemas.CREATE_BANNER_ADS_INFO);
        database.execSQL(TableSchemas.CREATE_VIP_INFO);
        database.execSQL(TableSchemas.CREATE_QQ_GROUP_INFO);
        database.execSQL(TableSchemas.CREATE_ICON_INFO);
        database.execSQL(TableSchemas.CREATE_INTERACTIVE_ADS);
        database.execSQL(TableSchemas.CREATE_ADS_ICON);
        database.execSQL(TableSchemas.CREATE_CALL_BLOCKER);
        database.execSQL(TableSchemas.CREATE_GUIDANCE);
        database.execSQL(TableSchemas.CREATE_PHONE_PRETEND);
        database.execSQL(TableSchemas.CREATE_CONTACTS);
        database.execSQL(TableSchemas.CREATE_CALLS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion) {
        database.execSQL(TableSchemas.CREATE_APP_HIDDEN);
        database.execSQL(TableSchemas.CREATE_ACTIVITY_INFO);
        database.execSQL(TableSchemas.CREATE_ACTIVITY_SEND_MEMBER);
        database.execSQL(TableSchemas.CREATE_OPEN_SCREEN_INFO);
        database.execSQL(TableSchemas.CREATE_BANNER_ADS_INFO);
        database.execSQL(TableSchemas.CREATE_ADS_ICON);
        database.execSQL(TableSchemas.CREATE_VIP_INFO);
        database.execSQL(TableSchemas.CREATE_QQ_GROUP_INFO);
        database.execSQL(TableSchemas.CREATE_ICON_INFO);
        database.execSQL(TableSchemas.CREATE_INTERACTIVE_ADS);
        database.execSQL(TableSchemas.CREATE_CALL_BLOCKER);
        database.execSQL(TableSchemas.CREATE_GUIDANCE);
        database.execSQL(TableSchemas.CREATE_PHONE_PRETEND);
        database.execSQL(TableSchemas.CREATE_CONTACTS);
        database.execSQL(TableSchemas.CREATE_CALLS);

        // add columns that tables created by older schemas may lack
        if (!DbHelper.tableSqlExists(database, TABLE_OPEN_SCREEN_INFO, OpenScreenInfoColumns.SKIP_COUNT)) {
            database.execSQL("alter table " + TABLE_OPEN_SCREEN_INFO + " add column " + OpenScreenInfoColumns.SKIP_COUNT + " TEXT");
        }

        if (!DbHelper.tableSqlExists(database, TABLE_OPEN_SCREEN_INFO, OpenScreenInfoColumns.SORT)) {
            database.execSQL("alter table " + TABLE_OPEN_SCREEN_INFO + " add column " + OpenScreenInfoColumns.SORT + " INTEGER");
        }

        if (!DbHelper.tableSqlExists(database, TABLE_OPEN_SCREEN_INFO, OpenScreenInfoColumns.APP_LINK)) {
            database.execSQL("alter table " + TABLE_OPEN_SCREEN_INFO + " add column " + OpenScreenInfoColumns.APP_LINK + " INTEGER");
        }

        if(!DbHelper.tableSqlExists(database, TABLE_VIP_INFO, VipInfoColumns.ACTIVATE)) {
            database.execSQL("alter table " + TABLE_VIP_INFO + " add column " + VipInfoColumns.ACTIVATE + " INTEGER");
        }

        if(!DbHelper.tableSqlExists(database, TABLE_INTERACTIVE_ADS, InteractiveAdsColumns.REFRESH_TIME)) {
            database.execSQL("alter table " + TABLE_INTERACTIVE_ADS + " add column " + InteractiveAdsColumns.REFRESH_TIME + " TEXT");
        }

        if(!DbHelper.tableSqlExists(database, TABLE_INTERACTIVE_ADS, InteractiveAdsColumns.REFRESH_COUNT)) {
            database.execSQL("alter table " + TABLE_INTERACTIVE_ADS + " add column " + InteractiveAdsColumns.REFRESH_COUNT + " INTEGER");
        }

        if(!DbHelper.tableSqlExists(database, TABLE_BANNER_ADS_INFO, BannerAdsInfoColumns.REFRESH_TIME)) {
            database.execSQL("alter table " + TABLE_BANNER_ADS_INFO + " add column " + BannerAdsInfoColumns.REFRESH_TIME + " TEXT");
        }

        if(!DbHelper.tableSqlExists(database, TABLE_BANNER_ADS_INFO, BannerAdsInfoColumns.REFRESH_COUNT)) {
            database.execSQL("alter table " + TABLE_BANNER_ADS_INFO + " add column " + BannerAdsInfoColumns.REFRESH_COUNT + " INTEGER");
        }

        if(!DbHelper.tableSqlExists(database, TABLE_OPEN_SCREEN_INFO, OpenScreenInfoColumns.REFRESH_TIME)) {
            database.execSQL("alter table " + TABLE_OPEN_SCREEN_INFO + " add column " + OpenScreenInfoColumns.REFRESH_TIME + " TEXT");
        }

        if(!DbHelper.tableSqlExists(database, TABLE_OPEN_SCREEN_INFO, OpenScreenInfoColumns.REFRESH_COUNT)) {
            database.execSQL("alter table " + TABLE_OPEN_SCREEN_INFO + " add column " + OpenScreenInfoColumns.REFRESH_COUNT + " INTEGER");
        }

        if(!DbHelper.tableSqlExists(database, TABLE_OPEN_SCREEN_INFO, OpenScreenInfoColumns.VIRTUAL_STATUS)) {
            database.execSQL("alter table " + TABLE_OPEN_SCREEN_INFO + " add column " + OpenScreenInfoColumns.VIRTUAL_STATUS + " INTEGER");
        }

        if(!DbHelper.tableSqlExists(database, TABLE_ICON_INFO, IconInfoColumns.UNINSTALL_PATH)) {
            database.execSQL("alter table " + TABLE_ICON_INFO + " add column " + IconInfoColumns.UNINSTALL_PATH + " TEXT");
        }
    }

}
