package com.torvetra.torvetra_private_space;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.torvetra.torvetra_private_space.filter.installappwhitelist.RequestWhiteList;
import com.torvetra.torvetra_private_space.service.InterceptService;
import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.PatchManager;
import com.torvetra.virtual.service.ServiceRegistrar;

import torvetra.CrashHandler;

/**
 * Starts the virtual space: the engine with this Context (before the providers are created), the crash reporter
 * (once a process), then the engine's hooks and services, the call blocking, and fetches the install white list.
 */
public class PrivateSpaceApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        VirtualCore.get().startup(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            CrashHandler.getInstance().init(this);
        }
        PatchManager.injectAll();
        ServiceRegistrar.register();
        startService(new Intent(this, InterceptService.class));
        RequestWhiteList.run(this);
    }
}
