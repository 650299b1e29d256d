package com.torvetra.db;

import android.database.sqlite.SQLiteDatabase;

import com.torvetra.virtual.db.TableProvider;
import com.torvetra.virtual.helper.utils.SystemUtils;

/**
 * content://com.torvetra.floatbutton.float over floatbtn.db: the memo switch and the item state.
 */
public class FloatButtonProvider extends TableProvider {

	public FloatButtonProvider() {
		super("com.torvetra.floatbutton.float", DatabaseHelper.TABLES_NAME_FLOAT, DatabaseHelper.ITEM_STATE_TABLE_NAME);
	}

	@Override
	protected SQLiteDatabase getDatabase() {
		return DatabaseHelper.getInstance(getContext(), SystemUtils.getVersionCode(getContext())).getWritableDatabase();
	}
}
