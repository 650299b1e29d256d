/*
 * Maps each table name given to the constructor onto a content Uri path, then runs query, insert,
 * update and delete against the table that path names, on the database the subclass supplies
 * through getDatabase. A subclass may swap the source that query reads through readFrom, but
 * insert, update and delete go to the plain table. Each change notifies observers of the Uri, and
 * each query cursor is registered on the same Uri so it sees those changes.
 */
package com.torvetra.virtual.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Serves the tables of one database under content://authority/table, one path per table that
 * callers use. A table may be read through another source (a join), given in readFrom.
 */
public abstract class TableProvider extends ContentProvider {

	private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private final String[] tables;

	protected TableProvider(String authority, String... tables) {
		this.tables = tables;
		for (int i = 0; i < tables.length; i++) {
			// The table's position in the array becomes its match code, so table() can index the
			// array straight from UriMatcher.match. For example, the second name passed in matches
			// as 1 and resolves to tables[1].
			uriMatcher.addURI(authority, tables[i], i);
		}
	}

	protected abstract SQLiteDatabase getDatabase();

	protected String readFrom(String table) {
		return table;
	}

	private String table(Uri uri) {
		int match = uriMatcher.match(uri);
		// Only the exact registered paths match, so a Uri with an id appended, such as table/5,
		// ends up here too.
		if (match == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return tables[match];
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Grouping and having are always null, so selection, its arguments and sortOrder are all a
		// caller can shape.
		Cursor cursor = getDatabase().query(readFrom(table(uri)), projection, selection, selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = getDatabase().insert(table(uri), null, values);
		// SQLiteDatabase.insert returns -1 on failure, which yields null here and sends no change
		// notification.
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = getDatabase().delete(table(uri), selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = getDatabase().update(table(uri), values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
