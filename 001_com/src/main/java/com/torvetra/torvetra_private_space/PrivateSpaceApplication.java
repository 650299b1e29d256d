package com.torvetra.torvetra_private_space;

import android.app.Application;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.PatchManager;
import com.torvetra.virtual.service.ServiceRegistrar;

/**
 * Starts the virtual space: the engine with this Context, then its hooks and services.
 */
public class PrivateSpaceApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        VirtualCore.get().startup(this);
        PatchManager.injectAll();
        ServiceRegistrar.register();
    }
}
