/*
 * Switches a package's stored status between 1 and 2 and reports it. Moving from 1 to 2 copies the
 * APK installed on the system into the virtual app directory as base.apk and checks the copy's
 * length. Moving from 2 to 1 deletes that copy, but only while the package is still installed on
 * the system. Both moves save the entry through PackageStore and persist PackageRegistry only
 * after the file step succeeds; any other pair of statuses returns false with nothing changed.
 */
package com.torvetra.virtual.server;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import torvetra.AppConfig;
import torvetra.FileUtils;
import torvetra.Logger;
import torvetra.PackageCache;
import torvetra.PackageEntry;
import torvetra.PackageRegistry;
import torvetra.PackageSetting;
import torvetra.PackageStore;
import torvetra.VirtualPaths;

import java.io.File;

public final class AppStatusManager {

    private static AppStatusManager instance = new AppStatusManager();

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return instance;
    }
    
	public boolean changeStatus(String packName, int status) {
		PackageEntry info = PackageCache.get(packName);
		if (info != null) {
			PackageSetting data = (PackageSetting) info.extra;
			if (data.status == 1 && status == 2) {
			    ApplicationInfo packageInfo = null;
				try {
					// If the package is not installed on the system, there is nothing to copy, so
					// the status stays 1.
					packageInfo = AppConfig.get().getPackageManager().getApplicationInfo(packName, 0);
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
				Logger.log("changeStatus:1->2::", "applicationInfo::" + packageInfo);
				if (packageInfo != null) {
					File originApk = new File(packageInfo.publicSourceDir);
					Logger.log("changeStatus:1->2::", "originApk::::" + originApk.getPath());
					Logger.log("changeStatus:1->2::", "pkg::::" + packName);
					File storeFile = new File(VirtualPaths.getAppDir(0, packName), "base.apk");
					Logger.log("changeStatus:1->2::", "storeFile::::" + storeFile.getPath());
					// Any earlier copy is removed so the new one is complete.
					if (storeFile.exists()) {
						storeFile.delete();
					}
					if (!storeFile.exists()) {
						File parentDir = storeFile.getParentFile();
						if (!parentDir.exists()) {
							if (!parentDir.mkdirs()) {
								return false;
							}
						}
						if (storeFile.exists()) {
							if (!storeFile.delete()) {
							}
						}
						FileUtils.copyFile(originApk,storeFile);
						// A missing copy or one of the wrong length returns false before the
						// status changes.
						if (!storeFile.exists() || storeFile.length() != originApk.length()) {
							return false;
						}
					}
				}

				data.status = 2;
				PackageStore.save(info);
				PackageRegistry.get().persist();
				return true;
			} else if (data.status == 2 && status == 1) {
				File storeFile = new File(VirtualPaths.getAppDir(0, packName), "base.apk");
				if (storeFile.exists()) {
					try {
						// getPackageInfo throws if the package is gone from the system, and the
						// catch below then keeps the copy and status 2.
						if (AppConfig.get().getPackageManager().getPackageInfo(packName,
								PackageManager.GET_CONFIGURATIONS) != null) {
							if (storeFile.delete()) {
								data.status = 1;
								PackageStore.save(info);
								PackageRegistry.get().persist();
								return true;
							}
						}
					} catch (PackageManager.NameNotFoundException e) {
					}
				}
			}
		}
		return false;
	}

	public int getAppStatus(String packName) {
		PackageEntry info = PackageCache.get(packName);
		if (info != null) {
			PackageSetting data = (PackageSetting) info.extra;
			Logger.logf("changeStatus", "getAppStatus:%s  %s", packName, data.status);

			return data.status;
		}
		// Packages not found in PackageCache report status 0.
		return 0;
	}

}
