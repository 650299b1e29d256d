/*
 * Writes a Bundle into a Parcel as a string-to-string map and rebuilds it from one. readMeta must
 * read at the same parcel position where writeMeta wrote.
 */
package com.torvetra.virtual.helper;

import android.os.Bundle;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public class ParcelHelper {
	public static void writeMeta(Parcel parcel, Bundle meta) {
		Map<String, String> map = new HashMap<String, String>();
		// A null Bundle writes an empty map, so readMeta then returns an empty Bundle.
		if (meta != null) {
			for (String key : meta.keySet()) {
				// getString returns null for a value that is not a String, so such entries come
				// back as null strings.
				map.put(key, meta.getString(key));
			}
		}
		parcel.writeMap(map);
	}

	public static Bundle readMeta(Parcel parcel) {
		Bundle meta = new Bundle();
		Map<String, String> map = (Map<String, String>) parcel.readHashMap(String.class.getClassLoader());
		for (Map.Entry<String, String> entry : map.entrySet()) {
			meta.putString(entry.getKey(), entry.getValue());
		}
		return meta;
	}
}
