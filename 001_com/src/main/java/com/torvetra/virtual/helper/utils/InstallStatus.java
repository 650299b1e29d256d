package com.torvetra.virtual.helper.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InstallStatus {

    public static final Uri APPINSTALL_STATUS_URI = Uri
            .parse("content://glauncher/apps_status");

    public static final int INSTALL_ERR = 0;
    public static final int INSTALL_OK = 1;
    public static final int INSTALLING = 2;

    public static void installIng(Context context, String pkgName) {
        ContentValues values = new ContentValues();
        values.clear();
        values.put("pkgname", pkgName);
        values.put("status", INSTALLING);
        context.getContentResolver().insert(APPINSTALL_STATUS_URI, values);
        VLog.i("Morgan", "Err -> intalling %s", pkgName);
    }

    public static void installOk(Context context, String pkgName) {
        VLog.i("Morgan", "Err -> insall ok %s", pkgName);
        removeInstallErr(context, pkgName);
    }

    public static void removeInstallErr(Context context, String pkgName) {
        VLog.i("Morgan", "Err -> remove install err %s", pkgName);
        // Deletes every row whose pkgname matches, so repeated installIng inserts are all cleared
        // at once.
        context.getContentResolver().delete(APPINSTALL_STATUS_URI, "pkgname=?",
                new String[]
                        { pkgName });
    }

    public static List<String> getInstallErrList(Context context) {
        List<String> list = new ArrayList<String>();
        Cursor cursor = context.getContentResolver().query(
                APPINSTALL_STATUS_URI, null, null, null, null);
        // A null cursor gives an empty list instead of an exception.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("pkgname")));
            }
            if (cursor != null)
                cursor.close();
            VLog.i("Morgan", "Err -> err list %s", Arrays.toString(list.toArray()));
        }

        return list;
    }

}
