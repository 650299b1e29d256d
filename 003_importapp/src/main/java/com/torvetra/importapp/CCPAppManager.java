package com.torvetra.importapp;

import android.content.Context;

/**
 * Holds the application context, set by ImportAppApplication, for classes that have none.
 */
public class CCPAppManager {

    private static Context mContext;

    public static void setContext(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }
}
