/*
 * Serves nine DatabaseHelper tables under the X_settings authority, and returns user_info reads
 * joined with vip_info.
 */
package com.torvetra.virtual.db.impl;

import android.database.sqlite.SQLiteDatabase;

import com.torvetra.virtual.db.TableProvider;
import com.torvetra.virtual.helper.utils.SystemUtils;

/**
 * content://X_settings over X_settings.db. user_info is read together with the signed-in user's
 * vip_info row, whose columns DBUtil.getUser_info reads from it.
 */
public class SettingsProvider extends TableProvider {

    public SettingsProvider() {
        super("X_settings", DatabaseHelper.TABLES_NAME_USER_INFO, DatabaseHelper.TABLES_NAME_VIP_INFO,
                DatabaseHelper.TABLES_NAME_QQ_GROUP_INFO, DatabaseHelper.TABLES_NAME_ICON_INFO,
                DatabaseHelper.TABLES_NAME_INTERACTIVE_ADS, DatabaseHelper.TABLES_NAME_CALL_BLOCKER,
                DatabaseHelper.TABLES_PHONE_PRETEND, DatabaseHelper.TABLES_PHONE_CONTACTS, DatabaseHelper.TABLES_PHONE_CALLS);
    }

    @Override
    protected SQLiteDatabase getDatabase() {
        // Asks DatabaseHelper.getInstance for a helper on every call, passing the app's version
        // code as the schema version.
        return DatabaseHelper.getInstance(getContext(), SystemUtils.getVersionCode(getContext())).getWritableDatabase();
    }

    @Override
    protected String readFrom(String table) {
        // Only query goes through readFrom, so insert, update and delete on user_info still reach
        // the plain table.
        if (DatabaseHelper.TABLES_NAME_USER_INFO.equals(table)) {
            // The LEFT JOIN keeps a user_info row even when no vip_info row shares its godin_id;
            // the vip columns then come back null.
            return "user_info LEFT JOIN vip_info USING (godin_id)";
        }
        return table;
    }
}
