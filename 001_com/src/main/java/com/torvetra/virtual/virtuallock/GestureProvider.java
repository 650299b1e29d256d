/*
 * Lets other components read and update rows of the gesture table
 * DatabaseHelper.TABLES_NAME_GESTURE_STORE. Insert and delete throw, so the rows that exist are
 * only ever changed in place. Every call ignores the Uri's path and uses the same table.
 */
package com.torvetra.virtual.virtuallock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * content://com.privatespace.torvetra.glauncher.gesturecode/gesture: the gesture table that the
 * lock service reads and switches.
 */
public class GestureProvider extends ContentProvider {

	private DatabaseHelper helper;

	@Override
	public boolean onCreate() {
		// The shared DatabaseHelper instance is taken once and used by both query and update.
		helper = DatabaseHelper.getInstance(getContext(), 1);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query(DatabaseHelper.TABLES_NAME_GESTURE_STORE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Returns the number of rows changed; a selection that matches nothing gives 0 and writes
		// nothing.
		return helper.getWritableDatabase().update(DatabaseHelper.TABLES_NAME_GESTURE_STORE, values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Inserting is refused, so this provider can never add a gesture row.
		throw new UnsupportedOperationException(uri.toString());
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException(uri.toString());
	}
}
