/*
 * Holds one process-wide activity lifecycle callback, which code stores with setCallBack and reads
 * back with getCallback through the shared instance.
 */
package com.torvetra.virtual.client.hook.delegate;

import android.app.Application;

public class VirtualLockCallBack {

    public static  VirtualLockCallBack instance = new VirtualLockCallBack() ;

    public Application.ActivityLifecycleCallbacks callback = null ;

    public void setCallBack(Application.ActivityLifecycleCallbacks calls){
        callback = calls ;
    }

    /**
     * The field is filled when the class loads, so a new holder is built here only if something
     * has set instance to null.
     */
    public static VirtualLockCallBack getInstance() {
        if(instance == null)
            instance = new VirtualLockCallBack() ;
        return instance;
    }

    public Application.ActivityLifecycleCallbacks getCallback() {
        return callback;
    }
}
