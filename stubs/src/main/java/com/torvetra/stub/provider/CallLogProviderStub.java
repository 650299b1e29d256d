/*
 * Stand-in for a call log provider of the host: the private space's copy of Android's call log (authority
 * com.torvetra.call_log) and the phone's own (call_log), registered under either authority. SQLite-backed, with only
 * the URIs (calls, calls/<id>) and columns the contacts app uses.
 */
package com.torvetra.stub.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class CallLogProviderStub extends ContentProvider {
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
				db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER,"
						+ " duration INTEGER, type INTEGER, new INTEGER DEFAULT 0, name TEXT, numbertype INTEGER,"
						+ " numberlabel TEXT, photo_id INTEGER DEFAULT 0, is_read INTEGER DEFAULT 0,"
						+ " subscription_id INTEGER DEFAULT 0)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		return true;
	}

	/** calls/<id> narrows the selection to that row. */
	private static String select(Uri uri, String selection) {
		if (uri.getPathSegments().size() < 2) {
			return selection;
		}
		return DatabaseUtils.concatenateWhere(selection, "_id=" + ContentUris.parseId(uri));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Every URI reads the calls table here, whatever its path, while Android's call log
		// provider throws IllegalArgumentException for a URI it does not match.
		return db.query("calls", projection, select(uri, selection), selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db.insert("calls", null, values);
		notifyChange();
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = db.delete("calls", select(uri, selection), selectionArgs);
		notifyChange();
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = db.update("calls", values, select(uri, selection), selectionArgs);
		notifyChange();
		return count;
	}

	private void notifyChange() {
		getContext().getContentResolver().notifyChange(Uri.parse("content://" + authority + "/calls"), null);
	}

	@Override
	public String getType(Uri uri) {
		// Always null here, whereas Android's call log provider returns the calls directory or
		// item MIME type.
		return null;
	}
}
