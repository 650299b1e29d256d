package com.torvetra.virtual.helper.utils;

import android.database.Cursor;
import android.net.Uri;

import com.torvetra.virtual.client.core.VirtualCore;

public class AppIconUtils {

	/**
	 * The icon type recorded for the package (icon_info row named by it), or 0 when there is none.
	 */
	public static int getTypeByPackage(String packageName) {
		Cursor cursor = VirtualCore.get().getContext().getContentResolver().query(
				Uri.parse("content://X_settings/icon_info"), new String[]{"type"}, "name=?", new String[]{packageName}, null);
		try {
			return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
