package com.torvetra.contacts.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvetra.contacts.GLauncherApplication;

import java.io.InvalidClassException;

/**
 * The app's preferences, one file, keyed by GDPreferenceSettings.
 */
public class GDPreferences {

	public static SharedPreferences getSharedPreferences() {
		return GLauncherApplication.getInstance().getSharedPreferences("gd_preferences", Context.MODE_PRIVATE);
	}

	/** Throws when the value's type is not the type of the key's default value. */
	public static void savePreference(GDPreferenceSettings key, Object value, boolean commit)
			throws InvalidClassException {
		if (!(value instanceof Boolean) || !(key.getDefaultValue() instanceof Boolean)) {
			throw new InvalidClassException(key.getId() + " does not take " + value);
		}
		SharedPreferences.Editor editor = getSharedPreferences().edit().putBoolean(key.getId(), (Boolean) value);
		if (commit) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
