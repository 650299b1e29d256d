/*
 * Decides whether the app may start activities from the background on one vendor's OS. It requires
 * the vendor OS version system property, then an accepted SDK level and model, then reads the host
 * package's row from the vendor's permission content provider. A missing property, an unlisted SDK
 * level or model, an empty result or any exception yields false.
 */
package torvetra;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public class VivoPermissionChecker {

    /**
     * 检查 vivo 是否允许应用从后台启动界面（true：允许，false：不允许或无法判断）
     */
    public static boolean isVivoBgActivityAllowed() {
        // Without the getString accessor the property can't be read, so the answer is false.
        if (SystemPropertiesRef.getString == null) {
            return false;
        }
        String vivoOSVersion = SystemPropertiesRef.getString.call("ro.vivo.os.version");
        if (TextUtils.isEmpty(vivoOSVersion) || "unknown".equals(vivoOSVersion)) {
            return false;
        }

        // Only SDK 25, 27 and 28 are handled. For each level, Build.MODEL must contain one of that
        // level's listed substrings, and every other SDK level returns false.
        if (Build.VERSION.SDK_INT == 25) {
            if (!Build.MODEL.contains("X9") && !Build.MODEL.contains("Y79A")
                    && !Build.MODEL.contains("Y75A") && !Build.MODEL.contains("Y75")) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT == 27) {
            if (!Build.MODEL.contains("NEX") && !Build.MODEL.contains("Xplay6") && !Build.MODEL.contains("Y71A")
                    && !Build.MODEL.contains("X20A") && !Build.MODEL.contains("X21A") && !Build.MODEL.contains("Y85")
                    && !Build.MODEL.contains("X9s Plus")) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT == 28) {
            if (!Build.MODEL.contains("V1831A") && !Build.MODEL.contains("vivo X21A") && !Build.MODEL.contains("V1809A")
                    && !Build.MODEL.contains("V1824A") && !Build.MODEL.contains("vivo NEX A")) {
                return false;
            }
        } else {
            return false;
        }

        Cursor cursor = null;
        try {
            //content://com.vivo.permissionmanager.provider.permission/start_bg_activity
            Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/"
                    + "start_bg_activity");
            // Selects rows whose pkgname equals the host package name; only the first row is read.
            cursor = AppCore.get().getContext().getContentResolver().query(uri, null, "pkgname=?",
                    new String[] {AppCore.get().getHostPackageName()}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex("currentstate");
                if (columnIndex != -1) {
                    int currentState = cursor.getInt(columnIndex);
                    // Only a currentstate of 1 counts as allowed; any other value, or a missing
                    // column, falls through to false.
                    if (currentState == 1) {
                        return true;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the cursor on every path, including the early returns inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

}
