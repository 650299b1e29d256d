package com.torvetra.db;

import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.torvetra.virtual.db.TableProvider;
import com.torvetra.virtual.helper.utils.SystemUtils;

/**
 * content://com.torvetra.floatbutton.float/{floatbtn,item_state} over floatbtn.db: the memo switch
 * and the float button's state.
 */
public class FloatButtonProvider extends TableProvider {

	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		uriMatcher.addURI("com.torvetra.floatbutton.float", DatabaseHelper.TABLES_NAME_FLOAT, 0);
		uriMatcher.addURI("com.torvetra.floatbutton.float", DatabaseHelper.ITEM_STATE_TABLE_NAME, 1);
	}

	@Override
	protected SQLiteDatabase getDatabase() {
		return DatabaseHelper.getInstance(getContext(), SystemUtils.getVersionCode(getContext())).getWritableDatabase();
	}

	@Override
	protected String table(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case 0:
			return DatabaseHelper.TABLES_NAME_FLOAT;
		case 1:
			return DatabaseHelper.ITEM_STATE_TABLE_NAME;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}
}
