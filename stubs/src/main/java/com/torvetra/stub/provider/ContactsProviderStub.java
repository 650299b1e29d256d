/*
 * Stand-in for a contacts provider of the host: the private space's copy of Android's contacts provider
 * (authority com.torvetra.contacts) and the phone's own (com.android.contacts), registered under either authority.
 * SQLite-backed, with only the URIs and columns the contacts app uses: raw_contacts, data, data/phones,
 * data/phones/filter/<number>, contacts, contacts/<id>/data and phone_lookup/<number>.
 */
package com.torvetra.stub.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsProviderStub extends ContentProvider {
	private static final String PHONE = "mimetype='vnd.android.cursor.item/phone_v2'";
	private String authority;
	private SQLiteDatabase db;

	@Override
	public void attachInfo(Context context, ProviderInfo info) {
		authority = info.authority;
		super.attachInfo(context, info);
	}

	@Override
	public boolean onCreate() {
		db = new SQLiteOpenHelper(getContext(), authority + ".db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
						+ " display_name TEXT, sort_key TEXT, aggregation_mode INTEGER)");
				db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, name_raw_contact_id INTEGER,"
						+ " photo_id INTEGER DEFAULT 0)");
				db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER,"
						+ " mimetype TEXT, data1 TEXT)");
				db.execSQL("CREATE VIEW view_contacts AS SELECT contacts._id AS _id, name_raw_contact_id, photo_id,"
						+ " display_name, sort_key FROM contacts JOIN raw_contacts ON raw_contacts._id = name_raw_contact_id");
				db.execSQL("CREATE VIEW view_data AS SELECT data._id AS _id, raw_contact_id, mimetype, data1,"
						+ " view_contacts._id AS contact_id, view_contacts.display_name AS display_name,"
						+ " view_contacts.sort_key AS sort_key, photo_id FROM data"
						+ " JOIN raw_contacts ON raw_contacts._id = raw_contact_id"
						+ " JOIN view_contacts ON view_contacts._id = raw_contacts.contact_id");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> path = uri.getPathSegments();
		String table = path.get(0);
		if (table.equals("phone_lookup")) {
			return db.query("view_contacts", projection, "_id IN (" + matching(path.get(1), "contact_id") + ")",
					null, null, null, sortOrder);
		}
		if (table.equals("contacts") && path.size() == 3) {
			return db.query("view_data", projection, "contact_id=" + Long.parseLong(path.get(1)), null, null, null, sortOrder);
		}
		if (table.equals("data") && path.size() == 4) {
			return db.query("view_data", projection, "_id IN (" + matching(path.get(3), "_id") + ")", null, null, null, sortOrder);
		}
		if (table.equals("data") && path.size() == 2) {
			selection = selection == null ? PHONE : PHONE + " AND (" + selection + ")";
		}
		return db.query(table.equals("raw_contacts") ? table : "view_" + table, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	/** Ids (the given column of view_data) of the phone rows whose number matches. */
	private String matching(String number, String column) {
		List<String> ids = new ArrayList<String>();
		Cursor cursor = db.query("view_data", new String[]{column, "data1"}, PHONE, null, null, null, null);
		while (cursor.moveToNext()) {
			if (PhoneNumberUtils.compare(number, cursor.getString(1))) {
				ids.add(String.valueOf(cursor.getLong(0)));
			}
		}
		cursor.close();
		return String.join(",", ids);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String table = uri.getPathSegments().get(0);
		long id = db.insert(table, null, values);
		// Each raw contact always gets a new contacts row of its own, unlike Android's provider,
		// which may aggregate matching raw contacts into one contact.
		if (table.equals("raw_contacts") && id > 0) {
			ContentValues contact = new ContentValues();
			contact.put("name_raw_contact_id", id);
			ContentValues link = new ContentValues();
			link.put("contact_id", db.insert("contacts", null, contact));
			db.update("raw_contacts", link, "_id=" + id, null);
		}
		notifyChange(table);
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Only the first path segment counts, so an id appended to the URI is ignored, unlike
		// Android, which limits the call to that row; update and a contacts/<id> query do the
		// same.
		String table = uri.getPathSegments().get(0);
		int count = db.delete(table, selection, selectionArgs);
		notifyChange(table);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		String table = uri.getPathSegments().get(0);
		int count = db.update(table, values, selection, selectionArgs);
		notifyChange(table);
		return count;
	}

	private void notifyChange(String table) {
		getContext().getContentResolver().notifyChange(Uri.parse("content://" + authority + "/" + table), null);
	}

	@Override
	public String getType(Uri uri) {
		// Null for every URI, unlike Android's provider, which returns MIME types.
		return null;
	}
}
