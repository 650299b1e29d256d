package com.torvetra.virtual.virtuallock;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torvetra.virtual.client.core.VirtualCore;

/**
 * The app-wide preferences, keyed by {@link GDPreferenceSettings#getId()}.
 */
public class GDPreferences
{
    public static SharedPreferences getSharedPreferences()
    {
        return PreferenceManager.getDefaultSharedPreferences(VirtualCore.get().getContext());
    }

    /**
     * Stores the value by its type (Boolean, Integer, Long, Float, else its string form); commit
     * writes at once, otherwise the write is applied in the background.
     */
    public static void savePreference(GDPreferenceSettings setting, Object value, boolean commit)
    {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        String key = setting.getId();
        if (value instanceof Boolean)
        {
            editor.putBoolean(key, (Boolean) value);
        }
        else if (value instanceof Integer)
        {
            editor.putInt(key, (Integer) value);
        }
        else if (value instanceof Long)
        {
            editor.putLong(key, (Long) value);
        }
        else if (value instanceof Float)
        {
            editor.putFloat(key, (Float) value);
        }
        else
        {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        if (commit)
        {
            editor.commit();
        }
        else
        {
            editor.apply();
        }
    }
}
