/*
 * Sets up process-wide state at startup: it stores the Application instance for getInstance,
 * passes it to CCPAppManager and installs CrashHandler. It also exposes the device model and OS
 * release strings.
 */
package com.torvetra.importapp;

import android.app.Application;
import android.os.Build;

public class ImportAppApplication extends Application {

    private boolean isFirstStart = true;
    private static ImportAppApplication instance;
    public static boolean firseCome = true;
    public static String pkgName = "com.torvetra.glauncher";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        firseCome = true;
        CCPAppManager.setContext(instance);
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(this);

    }

    /**
     * Returns null until onCreate has run in this process.
     */
    public static ImportAppApplication getInstance() {
        return instance;
    }

    public String getDevice() {
        return Build.MODEL;
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

}
