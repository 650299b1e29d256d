/*
 * Preference keys, each pairing a stored string id with an Object default; fromId turns an id back
 * into its constant.
 */
package com.torvetra.contacts.sp;

public enum GDPreferenceSettings {
	SYNC_SERVER("com.torvetra.glauncher_isSyncServer", Boolean.FALSE);

	private final String mId;
	private final Object mDefaultValue;

	private GDPreferenceSettings(String id, Object defaultValue) {
		mId = id;
		mDefaultValue = defaultValue;
	}

	public String getId() {
		return mId;
	}

	public Object getDefaultValue() {
		return mDefaultValue;
	}

	public static GDPreferenceSettings fromId(String id) {
		for (GDPreferenceSettings value : values()) {
			if (value.mId.equals(id)) {
				return value;
			}
		}
		// Any id matching no constant, null included, ends here.
		return null;
	}
}
