package com.torvetra.torvetra_private_space;

import android.app.Application;

import com.torvetra.torvetra_private_space.filter.installappwhitelist.RequestWhiteList;
import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.PatchManager;
import com.torvetra.virtual.service.ServiceRegistrar;

import torvetra.CrashHandler;

/**
 * Starts the virtual space: the crash reporter (once a process), the engine with this Context, then its hooks and
 * services, and fetches the install white list.
 */
public class PrivateSpaceApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            CrashHandler.getInstance().init(this);
        }
        VirtualCore.get().startup(this);
        PatchManager.injectAll();
        ServiceRegistrar.register();
        RequestWhiteList.run(this);
    }
}
