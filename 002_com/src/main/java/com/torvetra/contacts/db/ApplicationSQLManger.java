/*
 * Reads and writes both tables through one writable database, opened once by a lazy singleton
 * built on the application instance. getInstance therefore needs the application's onCreate to
 * have run first. Every read goes through column, which returns one column of the matching rows as
 * strings. Finding a private contact's server id takes two steps: the contact id is turned into a
 * raw contact id by querying the private contacts provider, then that raw id is looked up in
 * contactsid_map.
 */
package com.torvetra.contacts.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.model.ContactInfo;

import java.util.ArrayList;

/**
 * Tables of privacy_contacts.db: contactsid_map maps each private raw contact (contact3_id) to the
 * system contact it came from (own_contact_id) and to its id on the server (contact_ServerFlag);
 * calls_unread keeps the dates of unread private calls.
 */
public class ApplicationSQLManger {
	private static final String MAP = "contactsid_map";
	private static final String UNREAD = "calls_unread";
	private static ApplicationSQLManger instance;
	/**
	 * Held open for the life of the singleton.
	 */
	private final SQLiteDatabase db;

	private ApplicationSQLManger(Context context) {
		db = ContactsDbHelper.getInstance(context, 1).getWritableDatabase();
	}

	public static synchronized ApplicationSQLManger getInstance() {
		if (instance == null) {
			instance = new ApplicationSQLManger(GLauncherApplication.getInstance());
		}
		return instance;
	}

	/**
	 * launcherRawContactId goes into contact3_id and ownContactId into own_contact_id, while the
	 * server id comes from contactInfo's contact flag.
	 */
	public void insertContactIdMap(long launcherRawContactId, long ownContactId, ContactInfo contactInfo) {
		ContentValues values = new ContentValues();
		values.put("contact3_id", launcherRawContactId);
		values.put("own_contact_id", ownContactId);
		values.put("contact_ServerFlag", contactInfo.getContactFlag());
		db.insert(MAP, null, values);
	}

	/** True when the system contact is already private. */
	public boolean insertContactIdIsExistInLauncher(ContactInfo contactInfo) {
		// Compares contactInfo's contact id with own_contact_id; one matching row is enough.
		return !column(MAP, "own_contact_id", "own_contact_id=?", String.valueOf(contactInfo.getContactId())).isEmpty();
	}

	public ArrayList<String> getContactServerFlags() {
		return column(MAP, "contact_ServerFlag", null);
	}

	public ArrayList<String> getAllRawContactIds(Context context) {
		return column(MAP, "contact3_id", null);
	}

	public void deleContactByLauncherRawContactId(Context context, long launcherRawContactId) {
		db.delete(MAP, "contact3_id=?", new String[]{String.valueOf(launcherRawContactId)});
	}

	/** The private raw contact of a private contact, 0 when there is none. */
	public long getLauncherRawContactIdByLauncherContactId(Context context, long launcherContactId) {
		// Stays 0 when the cursor is null or empty, and ContactManger.update reads 0 as no private
		// contact. When there are several raw contacts, only the first row counts.
		long rawContactId = 0;
		Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.torvetra.contacts/raw_contacts"),
				new String[]{"_id"}, "contact_id=?", new String[]{String.valueOf(launcherContactId)}, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				rawContactId = cursor.getLong(0);
			}
			cursor.close();
		}
		return rawContactId;
	}

	/** The server id of a private contact, "-1" when it has none. */
	public String getContactServerFlagByLauncherContactId(Context context, String launcherContactId) {
		// Long.parseLong throws NumberFormatException on a non-numeric id. With no raw contact the
		// lookup runs with contact3_id=0.
		long rawContactId = getLauncherRawContactIdByLauncherContactId(context, Long.parseLong(launcherContactId));
		ArrayList<String> flags = column(MAP, "contact_ServerFlag", "contact3_id=?", String.valueOf(rawContactId));
		// Only the first matching row is used, and no match gives the string "-1".
		return flags.isEmpty() ? "-1" : flags.get(0);
	}

	public long getContactServerFlagByLauncherContact(Context context, ContactInfo contactInfo) {
		// Parses the string back into a number, so a contact without a server id yields -1.
		return Long.parseLong(getContactServerFlagByLauncherContactId(context, String.valueOf(contactInfo.getContactId())));
	}

	public ArrayList<String> getUnreadCalllogsDate() {
		return column(UNREAD, "calls_unread", null);
	}

	/**
	 * Returns the new row id from SQLiteDatabase.insert, which is -1 on failure.
	 */
	public long insertUnreadCalllogsDate(long date) {
		ContentValues values = new ContentValues();
		values.put("calls_unread", date);
		return db.insert(UNREAD, null, values);
	}

	/**
	 * Deletes every row whose stored date equals this one and returns how many were removed.
	 */
	public int deleUnreadCallsByContact(long date) {
		return db.delete(UNREAD, "calls_unread=?", new String[]{String.valueOf(date)});
	}

	/**
	 * A null selection with no args reads the whole table. Values come back in row order as
	 * strings, numeric columns included, and the cursor is closed after the loop.
	 */
	private ArrayList<String> column(String table, String column, String selection, String... args) {
		ArrayList<String> values = new ArrayList<String>();
		Cursor cursor = db.query(table, new String[]{column}, selection, args, null, null, null);
		while (cursor.moveToNext()) {
			values.add(cursor.getString(0));
		}
		cursor.close();
		return values;
	}
}
