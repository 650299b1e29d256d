/*
 * Opens the torvetra.db SQLite file and creates its one table, apps_status, with id, pkgname,
 * status and apkpath columns. AppStatus lists the column names that DBHandler uses in its provider
 * queries.
 */
package com.torvetra.virtual.service.pm.worker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

/**
 * Defines the apps_status table behind the "torvetra" authority. Its version number comes from the
 * caller.
 */
public class InstallingStatusHelper extends SQLiteOpenHelper{

	public static final String DB = "torvetra.db" ;
	public static final String NAME = "torvetra";
	protected static final String APPS_STATUS = "apps_status";
	private static InstallingStatusHelper sSingleton = null;

	public InstallingStatusHelper(Context context, int version) {
		super(context, DB, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
		// Once the table exists, a sync is requested for the NAME authority with an empty Bundle
		// of extras.
		ContentResolver.requestSync(null /* all accounts */, NAME, new Bundle());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Synchronized so that concurrent first calls build only one helper; later calls return that
	 * helper and ignore their context and version.
	 */
	public static synchronized InstallingStatusHelper getInstance(Context context, int version) {
		if (sSingleton == null) {
			sSingleton = new InstallingStatusHelper(context, version);
		}

		return sSingleton;
	}

	protected void createTables(SQLiteDatabase db) {
		createVirtualSmsTable(db);
	}

	protected void createVirtualSmsTable(SQLiteDatabase db) {
		// IF NOT EXISTS means a repeated call leaves an existing table and its rows as they are.
		String createSql = "CREATE TABLE IF NOT EXISTS apps_status(" + "id INTEGER PRIMARY KEY AUTOINCREMENT, " + "pkgname TEXT, " + "status INTEGER, " + "apkpath TEXT)";
		db.execSQL(createSql);
	}

	
	protected static class AppStatus {

		public static final String ID = "id";

		public static final String PKGNAME = "pkgname";

		public static final String STATUS = "status";
		
		public static final String APKPATH = "apkpath";
		

	}

}
