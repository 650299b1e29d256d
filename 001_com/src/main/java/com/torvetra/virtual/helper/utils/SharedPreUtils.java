/*
 * Wraps SharedPreferences reads and writes for named preference files. Both getInstance overloads
 * return one shared instance and also replace the static weak context reference. Every call
 * therefore works against the context passed last, or VirtualCore's context for the no-argument
 * form. Each getter and setter opens the named file in MODE_PRIVATE on every call, and SPConstant
 * holds the file and key names.
 */
package com.torvetra.virtual.helper.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torvetra.virtual.client.core.VirtualCore;

import java.lang.ref.WeakReference;

public class SharedPreUtils {
    private static final String TAG = SharedPreUtils.class.getSimpleName();
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private static SharedPreUtils instance;
    /**
     * Weakly held so the singleton does not keep the context alive; reassigned by every
     * getInstance call, not only the first.
     */
    private static WeakReference<Context> context;

    public static SharedPreUtils getInstance(Context mContext) {
        context = new WeakReference<>(mContext);
        if (instance == null) {
            instance = new SharedPreUtils();
        }
        return instance;
    }

    public static SharedPreUtils getInstance() {
        context = new WeakReference<>(VirtualCore.get().getContext());
        if (instance == null) {
            instance = new SharedPreUtils();
        }
        return instance;
    }

    public void setSPIntValue(String param_name, String paramCode, int paramValue) {
        if (context != null) {
            sharedPreferences = context.get().getSharedPreferences(param_name, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putInt(paramCode, paramValue);
            // apply writes to disk in the background, while a read right after already sees the
            // new value in memory.
            editor.apply();
        }
    }

    public int getSPIntValue(String param_name, String paramCode) {
        // Returns 0 when no context was ever set, but 4 when the key is simply absent from the
        // file.
        if (context == null) {
            return 0;
        }
        sharedPreferences = context.get().getSharedPreferences(param_name, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(paramCode, 4);
    }

    public boolean getSPBooleanValue(String param_name, String paramCode) {
        if (context == null) {
            return false;
        }
        sharedPreferences = context.get().getSharedPreferences(param_name, Context.MODE_PRIVATE);
        // Missing keys read as false except PARAM_IS_WECHAT_FIRST_BOOT, which defaults to true so
        // an unset first-boot flag counts as a first boot.
        if (TextUtils.equals(paramCode,
                SPConstant.PARAM_IS_WECHAT_FIRST_BOOT)) {
            return sharedPreferences.getBoolean(paramCode, true);
        }
        return sharedPreferences.getBoolean(paramCode, false);
    }

    public void setSPBooleanValue(String param_name, String paramCode, boolean value) {
        if (context != null) {
            sharedPreferences = context.get().getSharedPreferences(param_name, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putBoolean(paramCode, value);
            editor.apply();
        }
    }

    public String getSPStringValue(String param_name, String paramCode) {
        if (context == null) {
            return null;
        }
        sharedPreferences = context.get().getSharedPreferences(param_name, Context.MODE_PRIVATE);
        // Null when the key is absent; the value is logged at debug level with the key name.
        String string = sharedPreferences.getString(paramCode, null);
        VLog.d(TAG, paramCode + " = %s", string);
        return string;
    }

    public void setSPStringValue(String param_name, String paramCode, String paramValue) {
        if (context != null) {
            sharedPreferences = context.get().getSharedPreferences(param_name, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putString(paramCode, paramValue);
            editor.apply();
        }
    }

    public static class SPConstant {
        public static final String FILE_UPDATE_PLUGIN = "update_plugin";
        public static final String PARAM_UPDATE_COUNT = "update_count";
        public static final String PARAM_IS_WECHAT_FIRST_BOOT = "is_wechat_first_boot";
        public static final String FILE_WECHAT_BOOT = "xavatar_wechat_boot";
        public static final String FILE_XAVATAR_PLUS = "xavatar_plus";
        public static final String PARAM_PATH_XAVATAR_PLUS = "path_xavatar_plus";
    }
}
