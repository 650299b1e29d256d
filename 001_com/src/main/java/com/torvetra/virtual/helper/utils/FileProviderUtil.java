package com.torvetra.virtual.helper.utils;

import android.database.Cursor;
import android.net.Uri;

import com.torvetra.virtual.client.core.VirtualCore;

import java.io.File;

public class FileProviderUtil {

	/**
	 * The file a content or file Uri points to (its _data column or its path), or null.
	 */
	public static File getFileByUri(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		Cursor cursor = null;
		try {
			cursor = VirtualCore.get().getContext().getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(0);
				if (path != null) {
					return new File(path);
				}
			}
		} catch (Exception e) {
			VLog.e("FileProviderUtil", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
