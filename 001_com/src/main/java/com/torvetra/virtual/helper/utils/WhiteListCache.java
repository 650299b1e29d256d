package com.torvetra.virtual.helper.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.torvetra.virtual.client.core.VirtualCore;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The install white list: package names kept as keys of the host's "whitelist" prefs.
 */
public class WhiteListCache {

	public static final Set<String> whiteList = new CopyOnWriteArraySet<String>();

	public static void loadWhiteList() {
		whiteList.addAll(VirtualCore.get().getContext()
				.getSharedPreferences("whitelist", Context.MODE_PRIVATE).getAll().keySet());
	}

	public static boolean checkPackage(String packageName) {
		return whiteList.contains(packageName);
	}

	/**
	 * Whether the APK the install intent points to is of a listed package.
	 */
	public static boolean checkInstall(Intent intent) {
		Uri uri = intent.getData();
		if (uri == null || uri.getPath() == null) {
			return false;
		}
		PackageInfo info = VirtualCore.get().getUnHookPackageManager().getPackageArchiveInfo(uri.getPath(), 0);
		return info != null && checkPackage(info.packageName);
	}

	/**
	 * Whether the package the uninstall intent names ("package:" Uri) is listed.
	 */
	public static boolean checkUninstall(Context context, Intent intent) {
		Uri uri = intent.getData();
		return uri != null && checkPackage(uri.getSchemeSpecificPart());
	}
}
