package torvetra;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import com.torvetra.virtual.client.core.VirtualCore;

public class SpUtils {
    private static String TAG = SpUtils.class.getSimpleName();

    /**
     * Mode 0 opens the file in private mode.
     */
    public static boolean remove(String spFileName, String key) {
        SharedPreferences sp = VirtualCore.get().getContext().getSharedPreferences(spFileName, 0);
        if (sp != null) {
            sp.edit().remove(key).apply();
            return true;
        }
        return false;
    }

    /**
     * Supports Integer, String, Boolean, Set, Long and Float values. A null value or any other
     * type returns false and writes nothing. A Set is stored as a set of strings without checking
     * its elements.
     */
    public static boolean put(String spFileName, String key, Object value) {
        if (value != null) {
            SharedPreferences sp = VirtualCore.get().getContext().getSharedPreferences(spFileName, 0);
            if (sp != null) {
                if (value instanceof Integer) {
                    sp.edit().putInt(key, (Integer) value).apply();
                } else if (value instanceof String) {
                    sp.edit().putString(key, (String) value).apply();
                } else if (value instanceof Boolean) {
                    sp.edit().putBoolean(key, (Boolean) value).apply();
                } else if (value instanceof Set) {
                    sp.edit().putStringSet(key, (Set<String>) value).apply();
                } else if (value instanceof Long) {
                    sp.edit().putLong(key, (Long) value).apply();
                } else if (value instanceof Float) {
                    sp.edit().putFloat(key, (Float) value).apply();
                } else {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * All entries go into one editor applied once. Values of an unsupported type, including Float,
     * are skipped silently, yet the call still returns true.
     */
    public static boolean putAll(String spName, HashMap<String, Object> data) {
        if (spName == null || data == null) {
            return false;
        }
        SharedPreferences sp = getPreferences(spName);
        if (sp != null) {
            SharedPreferences.Editor spEditor = sp.edit();
            Set<String> keySet = data.keySet();
            for (String key : keySet) {
                Object value = data.get(key);
                if (value instanceof Integer) {
                    spEditor.putInt(key, (Integer) value);
                } else if (value instanceof String) {
                    spEditor.putString(key, (String) value);
                } else if (value instanceof Boolean) {
                    spEditor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Long) {
                    spEditor.putLong(key, (Long) value);
                }
            }
            spEditor.apply();
            return true;
        }

        return false;
    }

    /**
     * When the preferences cannot be opened this returns -100 instead of defValue.
     */
    public static int getInt(String spFileName, String key, int defValue) {
        SharedPreferences sp = getPreferences(spFileName);
        if (sp != null) {
            return sp.getInt(key, defValue);
        }
        return -100;
    }

    /**
     * getString and getStringSet return null here, and getBoolean returns false, rather than the
     * default.
     */
    public static String getString(String spFileName, String key, String defValue) {
        SharedPreferences sp = getPreferences(spFileName);
        if (sp != null) {
            return sp.getString(key, defValue);
        }
        return null;
    }


    public static boolean getBoolean(String spFileName, String key, boolean defValue) {
        SharedPreferences sp = getPreferences(spFileName);
        if (sp != null) {
            return sp.getBoolean(key, defValue);
        }
        return false;
    }

    public static Set<String> getStringSet(String spFileName, String key, Set<String> defValue) {
        SharedPreferences sp = getPreferences(spFileName);
        if (sp != null) {
            return sp.getStringSet(key, defValue);
        }
        return null;
    }

    public static long getLong(String spFileName, String key, long defValue) {
        SharedPreferences sp = getPreferences(spFileName);
        if (sp != null) {
            return sp.getLong(key, defValue);
        }
        return defValue;
    }

    public static float getFloat(String spFileName, String key, float defValue) {
        SharedPreferences sp = getPreferences(spFileName);
        if (sp != null) {
            return sp.getFloat(key, defValue);
        }
        return defValue;
    }

    public static Map<String, ?> getAll(String spName) {
        SharedPreferences sp = getPreferences(spName);
        if (sp != null) {
            return sp.getAll();
        }
        return null;
    }

    private static SharedPreferences getPreferences(String spFileName) {
        if (spFileName == null) {
            return null;
        }
        return VirtualCore.get().getContext().getSharedPreferences(spFileName, 0);
    }
}
