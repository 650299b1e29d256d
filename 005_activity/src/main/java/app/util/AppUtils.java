/*
 * Small package and file helpers that return plain results instead of throwing.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

public class AppUtils {

    // 本程序的版本名
    public static String getVersionName(Context context) {
        try {
            // Returns an empty string, not null, when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 只删除存在的普通文件
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        // Missing paths and directories are skipped, and the boolean result of delete is ignored.
        if (file.isFile()) {
            file.delete();
        }
    }
}
