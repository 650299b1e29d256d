/*
 * Creates and opens a SQLite file holding three single-column tables, each seeded with one default
 * row when the database is first made. getInstance hands out one shared helper, and onCreate
 * builds the tables through createTables before asking for a sync on the float table's authority.
 */
package com.torvetra.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.torvetra.virtual.helper.utils.VLog;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String NAME = "floatbtn.db";
	protected static final String TABLES_NAME_FLOAT = "floatbtn";
	public static final String PASSWORD_TABLES_NAME = "private_password";
    public static final String ITEM_STATE_TABLE_NAME = "item_state";

	private static DatabaseHelper sSingleton = null;

	public DatabaseHelper(Context context, int version) {
		super(context, NAME, null, version);
	}

	/**
	 * Only the first call's context and version are used; later calls return that same helper even
	 * if they pass a different version.
	 */
	public static synchronized DatabaseHelper getInstance(Context context, int version) {
		if (sSingleton == null) {
			sSingleton = new DatabaseHelper(context, version);
		}
		return sSingleton;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);

		/** 开启同步 */
        Bundle bundle = new Bundle();
        // The sync request passes a null account and empty extras, and uses the float table name
        // as the authority.
        ContentResolver.requestSync(null, TABLES_NAME_FLOAT, bundle);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	protected void createTables(SQLiteDatabase db) {
		createFloatTable(db);
		createPasswordTable(db);
		createItemStateTable(db);
	}

	/**
	 * 创建Float表
	 *
	 * @param db
	 */
	protected void createFloatTable(SQLiteDatabase db) {
		// IF NOT EXISTS stops this from failing when the table is already there, but the insert
		// below still runs, so a second call adds a second row.
		String sql = "CREATE TABLE IF NOT EXISTS " + TABLES_NAME_FLOAT + "("
				+ Float.MEMO + " INTEGER)";
		db.execSQL(sql);
		//数据默认插入
		VLog.d("float", "============createFloatTable=============");
		ContentValues values = new ContentValues();
		values.put(Float.MEMO, 1);
		db.insert(TABLES_NAME_FLOAT, null, values);
	}
	/**
	 * 创建private_password表
	 *
	 * @param db
	 */
	protected void createPasswordTable(SQLiteDatabase db) {
		String sql1 = "CREATE TABLE IF NOT EXISTS " + PASSWORD_TABLES_NAME + "("
				+ Float.PASSWORD + " TEXT)";
		db.execSQL(sql1);

		//数据默认插入
		ContentValues values = new ContentValues();
		// Seeds the password table with one default text value.
		values.put(Float.PASSWORD, "多喝热水");
		db.insert(PASSWORD_TABLES_NAME, null, values);
	}

    protected void createItemStateTable(SQLiteDatabase db) {
        String sql2 = "CREATE TABLE IF NOT EXISTS " + ITEM_STATE_TABLE_NAME + "("
                +Float.STATE + " INTEGER)";
        db.execSQL(sql2);
        
        //数据默认插入
        ContentValues values = new ContentValues();
        values.put(Float.STATE, 0);
        db.insert(ITEM_STATE_TABLE_NAME, null, values);
    }

	/**
	 * Column names for the three tables, one column per table.
	 */
	protected static class Float {
		public static final String MEMO = "memo";
		public static final String PASSWORD = "password";
        public static final String STATE = "state";
	}
}
