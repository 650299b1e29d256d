/*
 * Starts a whitelist refresh. It reads the stored whitelist_code, using "-1" when none is saved,
 * packs it with app type "4" into a new DownLoad, and runs a LoadWhiteList thread with it.
 */
package com.torvetra.torvetra_private_space.filter.installappwhitelist;

import android.content.Context;

import com.torvetra.torvetra_private_space.constant.net.DownLoad;
import com.torvetra.virtual.virtuallock.GDPreferences;

public class RequestWhiteList {

    /**
     * Holds the Context from the most recent run() call.
     */
    private static Context context;

    public static void run(Context c){
        context = c;
        String whitelist_code = GDPreferences.getSharedPreferences().getString("whitelist_code","-1");
        DownLoad downLoad = new DownLoad();
        downLoad.setApp_type("4");
        downLoad.setWhitelistCode(whitelist_code);
        LoadWhiteList request= new LoadWhiteList(context, downLoad);
        request.start();
    }

    public static void loadWhiteList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }
}
