/*
 * Reports whether the host app holds the background activity start permission on vivo devices. It
 * reads the ro.vivo.os.version system property through the mirror Build.getString handle and
 * admits only a fixed list of models for SDK levels 25, 27 and 28. It then queries the vivo
 * permission manager content provider for the host package's row. Every other case, a missing
 * column and any exception all yield false.
 */
package com.torvetra.torvetra_private_space.utils;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.torvetra.virtual.client.core.VirtualCore;

import mirror.android.os.Build;

public class VivoPermission {

    public static boolean checkVivo() {
        Cursor cursor = null;
        // If the mirror handle is null, no property can be read and the method returns false.
        if (Build.getString != null) {
            String name = Build.getString.call("ro.vivo.os.version");
            if (!TextUtils.isEmpty(name) && !"unknown".equals(name)) {
                // 只在已知的系统版本与机型上查询后台启动权限
                if (android.os.Build.VERSION.SDK_INT == 25) {
                    // Models are matched by substring, so, for example, a MODEL of "vivo Y75A" on
                    // SDK 25 passes this check.
                    if (!android.os.Build.MODEL.contains("X9") && !android.os.Build.MODEL.contains("Y79A")
                            && !android.os.Build.MODEL.contains("Y75A") && !android.os.Build.MODEL.contains("Y75")) {
                        return false;
                    }
                } else if (android.os.Build.VERSION.SDK_INT == 27) {
                    if (!android.os.Build.MODEL.contains("NEX") && !android.os.Build.MODEL.contains("Xplay6")
                            && !android.os.Build.MODEL.contains("Y71A") && !android.os.Build.MODEL.contains("X20A")
                            && !android.os.Build.MODEL.contains("X21A") && !android.os.Build.MODEL.contains("Y85")
                            && !android.os.Build.MODEL.contains("X9s Plus")) {
                        return false;
                    }
                } else {
                    // Every SDK level other than 25, 27 and 28 ends here with false, for example
                    // SDK 26.
                    if (android.os.Build.VERSION.SDK_INT != 28) {
                        return false;
                    }
                    if (!android.os.Build.MODEL.contains("V1831A") && !android.os.Build.MODEL.contains("vivo X21A")
                            && !android.os.Build.MODEL.contains("V1809A")
                            && !android.os.Build.MODEL.contains("V1824A")
                            && !android.os.Build.MODEL.contains("vivo NEX A")) {
                        return false;
                    }
                }
                try {
                    cursor = VirtualCore.get().getContext().getContentResolver().query(Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity"), null, "pkgname=?", new String[]{VirtualCore.get().getHostPkg()}, null);
                    // Only the first row is read. The permission counts as granted only when its
                    // currentstate column exists and equals 1.
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex("currentstate");
                        if (columnIndex != -1 && cursor.getInt(columnIndex) == 1) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // A failed query is only logged, so the method falls through and returns
                    // false.
                    e.printStackTrace();
                } finally {
                    // The cursor is closed on every path after the query, including the early
                    // return of true.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return false;
    }
}
