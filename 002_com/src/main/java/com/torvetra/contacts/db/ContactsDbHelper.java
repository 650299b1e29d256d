/*
 * Opens the "privacy_contacts.db" SQLite database through one shared helper. When the file is
 * first made, it creates the contactsid_map and calls_unread tables and then requests a sync on
 * the "glauncher" authority. getInstance builds the helper on its first call only, so the context
 * and version passed on later calls are ignored.
 */
package com.torvetra.contacts.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

public class ContactsDbHelper extends SQLiteOpenHelper{
	private static ContactsDbHelper instance = null;

	public ContactsDbHelper(Context context, int version) {
		super(context, "privacy_contacts.db", null, version);
	}

	public static synchronized ContactsDbHelper getInstance(Context context,
			int version) {
		if (instance == null) {
			instance = new ContactsDbHelper(context, version);
		}
		return instance;
	}

	protected void createTables(SQLiteDatabase db) {
		createContactsIdMapTable(db);
		createCallsUnreadTable(db);
		
	}

	protected void createContactsIdMapTable(SQLiteDatabase db) {
		// Every column defaults to -1, so a row inserted without a value reads -1 there. IF NOT
		// EXISTS lets this run again on an existing database without error.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "contactsid_map"
				+ "(" + "contact3_id LONG default -1, "
				+ "own_contact_id LONG default -1, "
				+ "is_from_sys_contact LONG default -1, "
				+ "secret_contact LONG default -1, "
				+ "contact_ServerFlag LONG default -1" + ")");
		
	}
	
	protected void createCallsUnreadTable(SQLiteDatabase db){
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "calls_unread"
				+ "(" + "calls_unread LONG default 0"
				+ ")");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
		Bundle bundle = new Bundle();
		ContentResolver.requestSync(null, "glauncher", bundle);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
