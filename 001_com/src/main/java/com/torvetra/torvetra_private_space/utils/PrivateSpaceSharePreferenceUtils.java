/*
 * Lazily created singleton that reads and writes int values in named private SharedPreferences
 * files, with constants naming the update-plugin file and its count key.
 */
package com.torvetra.torvetra_private_space.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrivateSpaceSharePreferenceUtils
{

    public static class SharePreferenceConstant
    {

        public static final String FILE_UPDATE_PLUGIN = "update_plugin";

        public static final String PARAM_UPDATE_COUNT = "update_count";

    }

    private static PrivateSpaceSharePreferenceUtils instance = null;

    private static Context context = null;

    private SharedPreferences sharedPreferences;

    private SharedPreferences.Editor editor;


    public static PrivateSpaceSharePreferenceUtils getInstance(Context inContext)
    {
        // The context is replaced on every call, even when the instance already exists, so later
        // reads and writes use the most recently passed context.
        PrivateSpaceSharePreferenceUtils.context = inContext;
        if (null == instance)
        {
            instance = new PrivateSpaceSharePreferenceUtils();
        }
        return instance;
    }
    
    public void setSPIntValue(String spFileName, String spParamName, int spParamValue)
    {
        if(null != context)
        {

            // The file is reopened on each call; sharedPreferences and editor only keep whatever
            // the last call used.
            sharedPreferences = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putInt(spParamName, spParamValue);
            // apply updates memory at once and writes to disk in the background, so a following
            // getSPIntValue already sees the new value.
            editor.apply();
        }
    }
   
    public int getSPIntValue(String spFileName, String spParamName)
    {
        // Stays 0 when no context was set or the key is absent, so a 0 result cannot be told apart
        // from a stored zero.
        int paramValue = 0;
        if(null != context)
        {
            sharedPreferences = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
            paramValue = sharedPreferences.getInt(spParamName, 0);
        }

        return paramValue;
    }
    
}
