/*
 * Opens a SQLite database named db_statistics with two tables: one of package/page start and end
 * times, and one of package, OS, brand and type rows. onCreate and onUpgrade run the same CREATE
 * TABLE IF NOT EXISTS statements. An upgrade therefore adds whichever table is missing, but
 * existing tables keep their columns. getInstance lazily builds one shared instance whose database
 * version is the app's version code.
 */
package com.torvetra.virtual.db.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.SystemUtils;

public class StatisticsDBHelper extends SQLiteOpenHelper {

	private static StatisticsDBHelper sSingleton = null;
	/**
	 * Synchronized so that two threads cannot each construct an instance. VirtualCore must already
	 * hold a context.
	 */
	public static synchronized StatisticsDBHelper getInstance() {
		if (sSingleton == null) {
			// Because the app's version code is used as the database version, each install with a
			// higher version code runs onUpgrade once.
			sSingleton = new StatisticsDBHelper(VirtualCore.get().getContext(), SystemUtils.getVersionCode(VirtualCore.get().getContext()));
		}
		return sSingleton;
	}
	
	public StatisticsDBHelper(Context context, int version) {
		super(context, NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Start, end and time values are stored as TEXT, so any ordering on them compares strings.
		String user_statistics_sql = "CREATE TABLE IF NOT EXISTS user_statistics(serial_number INTEGER, package_name TEXT, pagename TEXT, starttime TEXT, endtime TEXT)";
		String phone_pretend_statistics_sql = "CREATE TABLE IF NOT EXISTS phone_pretend_statistics(serial_number INTEGER, package_name TEXT, os TEXT, brand TEXT, type INTEGER, time TEXT)";
		db.execSQL(user_statistics_sql);
		db.execSQL(phone_pretend_statistics_sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// These are the same statements as onCreate. Because of IF NOT EXISTS they are harmless
		// when the tables already exist.
		String user_statistics_sql = "CREATE TABLE IF NOT EXISTS user_statistics(serial_number INTEGER, package_name TEXT, pagename TEXT, starttime TEXT, endtime TEXT)";
		String phone_pretend_statistics_sql = "CREATE TABLE IF NOT EXISTS phone_pretend_statistics(serial_number INTEGER, package_name TEXT, os TEXT, brand TEXT, type INTEGER, time TEXT)";
		db.execSQL(user_statistics_sql);
		db.execSQL(phone_pretend_statistics_sql);
	}

	private final static String NAME = "db_statistics";

	/**
	 * Must match the table name written inside the CREATE statements.
	 */
	public static final String TABLE_NAME_USER_STATISTICS = "user_statistics";

	public static class UserStatisticsInfo {
		public static final String SERIAL_NUMBER = "serial_number";
		public static final String PACKAGE_NAME = "package_name";
		public static final String PAGENAME = "pagename";
		public static final String STARTTIME = "starttime";
		public static final String ENDTIME = "endtime";
	}
	
	public static final String TABLE_PHONE_PRETEND_STATISTICS = "phone_pretend_statistics";
	
	public class PhonePretendStatisticsInfo {
		public static final String SERIAL_NUMBER = "serial_number";
		public static final String PACKAGE_NAME = "package_name";
		public static final String OS = "os";
		public static final String BRAND = "brand";
		public static final String TYPE = "type";
		public static final String TIME = "time";
	}
	
	private static class StatisticsConstant {
		private static final String user_statistics_sql = "CREATE TABLE IF NOT EXISTS user_statistics(serial_number INTEGER, package_name TEXT, pagename TEXT, starttime TEXT, endtime TEXT)";
		public static final String phone_pretend_statistics_sql = "CREATE TABLE IF NOT EXISTS phone_pretend_statistics(serial_number INTEGER, package_name TEXT, os TEXT, brand TEXT, type INTEGER, time TEXT)";
	}
}
