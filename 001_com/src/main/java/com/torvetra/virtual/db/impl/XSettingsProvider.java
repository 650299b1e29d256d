package com.torvetra.virtual.db.impl;

import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.torvetra.virtual.db.TableProvider;
import com.torvetra.virtual.helper.utils.SystemUtils;

/**
 * content://X_settings/TABLE over X_settings.db (DatabaseHelper), for the tables read and written
 * through it.
 */
public class XSettingsProvider extends TableProvider {

    private static final String[] TABLES = {
            DatabaseHelper.TABLES_NAME_USER_INFO, DatabaseHelper.TABLES_NAME_VIP_INFO,
            DatabaseHelper.TABLES_NAME_QQ_GROUP_INFO, DatabaseHelper.TABLES_NAME_ICON_INFO,
            DatabaseHelper.TABLES_NAME_INTERACTIVE_ADS, DatabaseHelper.TABLES_PHONE_PRETEND,
            DatabaseHelper.TABLES_PHONE_CALLS, DatabaseHelper.TABLES_PHONE_CONTACTS,
            DatabaseHelper.TABLES_NAME_CALL_BLOCKER};
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            uriMatcher.addURI("X_settings", TABLES[i], i);
        }
    }

    @Override
    protected SQLiteDatabase getDatabase() {
        return DatabaseHelper.getInstance(getContext(), SystemUtils.getVersionCode(getContext())).getWritableDatabase();
    }

    @Override
    protected String table(Uri uri) {
        int match = uriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return TABLES[match];
    }

    /**
     * A user_info row is read together with the user's vip_info (remain_days, valid_time,
     * update_time, update_code), as DBUtil.getUser_info reads it.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (DatabaseHelper.TABLES_NAME_USER_INFO.equals(table)) {
            table = "user_info LEFT JOIN vip_info USING (godin_id)";
        }
        return getDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }
}
