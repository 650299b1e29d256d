package torvetra;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StatisticsDbHelper extends SQLiteOpenHelper {

    public static final String USER_STATISTICS_TABLE = "user_statistics";

    public static final String PHONE_PRETEND_TABLE = "phone_pretend_statistics";
    private static final String DB_NAME = "db_statistics";
    private static StatisticsDbHelper instance = null;

    public StatisticsDbHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    public synchronized static StatisticsDbHelper getInstance() {
        if (instance == null) {
            instance = new StatisticsDbHelper(AppConfig.get().getContext(),
                    AppUtils.getVersionCode(AppConfig.get().getContext()));
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StatisticsSqlSchema.USER_STATISTICS_CREATE_SQL);
        db.execSQL(StatisticsSqlSchema.PHONE_PRETEND_CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(StatisticsSqlSchema.USER_STATISTICS_CREATE_SQL);
        db.execSQL(StatisticsSqlSchema.PHONE_PRETEND_CREATE_SQL);
    }

    private static class StatisticsSqlSchema {

        private static final String USER_STATISTICS_CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
                + USER_STATISTICS_TABLE
                + "("
                + UserStatisticsColumns.COLUMN_SERIAL_NUMBER + " INTEGER, "
                + UserStatisticsColumns.COLUMN_PACKAGE_NAME + " TEXT, "
                + UserStatisticsColumns.COLUMN_PAGE_NAME + " TEXT, "
                + UserStatisticsColumns.COLUMN_START_TIME + " TEXT, "
                + UserStatisticsColumns.COLUMN_END_TIME + " TEXT" + ")";

        public static final String PHONE_PRETEND_CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
                + PHONE_PRETEND_TABLE + "(" + PhonePretendColumns.COLUMN_SERIAL_NUMBER
                + " INTEGER, " + PhonePretendColumns.COLUMN_PACKAGE_NAME + " TEXT, "
                + PhonePretendColumns.COLUMN_OS + " TEXT, " + PhonePretendColumns.COLUMN_BRAND
                + " TEXT, " + PhonePretendColumns.COLUMN_TYPE + " INTEGER, "
                + PhonePretendColumns.COLUMN_TIME + " TEXT" + ")";
    }

    public static class UserStatisticsColumns {

        public static final String COLUMN_SERIAL_NUMBER = "serial_number";

        public static final String COLUMN_PACKAGE_NAME = "package_name";

        public static final String COLUMN_PAGE_NAME = "pagename";

        public static final String COLUMN_START_TIME = "starttime";

        public static final String COLUMN_END_TIME = "endtime";
    }

    public class PhonePretendColumns {

        public static final String COLUMN_SERIAL_NUMBER = "serial_number";

        public static final String COLUMN_PACKAGE_NAME = "package_name";

        public static final String COLUMN_OS = "os";

        public static final String COLUMN_BRAND = "brand";

        public static final String COLUMN_TYPE = "type";

        public static final String COLUMN_TIME = "time";
    }
}
