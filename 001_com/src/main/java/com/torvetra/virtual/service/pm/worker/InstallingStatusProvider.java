/*
 * Exposes the table InstallingStatusHelper.APPS_STATUS through query, insert and delete. Every
 * call ignores the Uri's path and works on that one table.
 */
package com.torvetra.virtual.service.pm.worker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * content://torvetra/apps_status: the rows of the installs in progress, kept by the db handler.
 */
public class InstallingStatusProvider extends ContentProvider {

	private InstallingStatusHelper helper;

	@Override
	public boolean onCreate() {
		// The helper is fetched once here and shared by all later calls; the 1 is passed through
		// unchanged.
		helper = InstallingStatusHelper.getInstance(getContext(), 1);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Grouping and having are always null, so callers can only filter and sort.
		return helper.getReadableDatabase().query(InstallingStatusHelper.APPS_STATUS, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// SQLiteDatabase.insert returns -1 on failure, so a failed insert still returns a Uri,
		// ending in /-1.
		return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert(InstallingStatusHelper.APPS_STATUS, null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(InstallingStatusHelper.APPS_STATUS, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Rows can only be added or deleted here; any attempt to update them throws, with the Uri
		// in the message.
		throw new UnsupportedOperationException(uri.toString());
	}
}
