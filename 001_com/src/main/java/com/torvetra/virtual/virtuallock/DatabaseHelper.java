/*
 * Opens the SQLite file glauncher.db through one process-wide instance. When the file is first
 * created, it builds a single gesture table of ten TEXT columns named by GestureStore, then
 * requests a sync for the authority "glauncher" with a null account. onUpgrade leaves existing
 * tables as they are.
 */
package com.torvetra.virtual.virtuallock;

import android.content.ContentResolver;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String NAME = "glauncher.db";

	protected static final String TABLES_NAME_GESTURE_STORE = "gesture";

	private static DatabaseHelper sSingleton = null;

	public DatabaseHelper(Context context, int version) {
		super(context, NAME, null, version);
	}

	/**
	 * The first caller's context and version fix the instance, and later calls get it back
	 * whatever they pass. synchronized keeps two threads from each building a helper.
	 */
	public synchronized static DatabaseHelper getInstance(Context context,
			int version) {
		if (sSingleton == null) {
			sSingleton = new DatabaseHelper(context, version);
		}
		return sSingleton;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls this only when the database file is new, on the first
		// getWritableDatabase or getReadableDatabase.
		createTables(db);
		ContentResolver.requestSync(null, "glauncher", new Bundle());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	protected void createTables(SQLiteDatabase db) {

		createGestureCodeTable(db);
	}

	protected void createGestureCodeTable(SQLiteDatabase db) {
		// IF NOT EXISTS lets this run again without failing when the table is already there.
		String sql = "CREATE TABLE IF NOT EXISTS " + TABLES_NAME_GESTURE_STORE
				+ "(" + GestureStore.PWD + " TEXT, " + GestureStore.FAKE_PWD
				+ " TEXT, " + GestureStore.IS_FOREGROUND + " TEXT, "
				+ GestureStore.IS_LOCKON + " TEXT, "
				+ GestureStore.FAKE_IS_LOCKON + " TEXT, "
				+ GestureStore.PWD_SETTED + " TEXT, "
				+ GestureStore.FAKE_PWD_SETTED + " TEXT, "
				+ GestureStore.SCREEN_OFF + " TEXT, "
				+ GestureStore.ISFIRSTCREATE + " TEXT, "
				+ GestureStore.UNLOCKED + " TEXT)";
		db.execSQL(sql);

	}

	protected static class GestureStore {
		public static final String PWD = "pwd";
		public static final String FAKE_PWD = "fake_pwd";
		public static final String IS_FOREGROUND = "is_foreground";
		public static final String IS_LOCKON = "is_lockon";
		public static final String FAKE_IS_LOCKON = "fake_is_lockon";
		public static final String PWD_SETTED = "pwd_setted";
		public static final String FAKE_PWD_SETTED = "fake_pwd_setted";
		public static final String SCREEN_OFF = "screenOff";
		public static final String ISFIRSTCREATE = "isfirstcreate";
		public static final String UNLOCKED = "unlocked";

	}
}
