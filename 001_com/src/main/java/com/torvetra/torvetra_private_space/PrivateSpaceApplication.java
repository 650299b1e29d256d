package com.torvetra.torvetra_private_space;

import android.app.Application;

import com.torvetra.virtual.client.core.VirtualCore;

/**
 * Starts the virtual space: the engine with this Context, then its hooks and services.
 */
public class PrivateSpaceApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        VirtualCore.get().startup(this);
    }
}
