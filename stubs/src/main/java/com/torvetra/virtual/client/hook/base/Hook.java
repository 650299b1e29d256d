// Stand-in for the virtual-app engine (not rebuilt here): a hook on one method of a system service, run by
// the engine's HookDelegate when that method is called through it.
package com.torvetra.virtual.client.hook.base;

import android.content.Context;

import com.torvetra.virtual.client.core.VirtualCore;

import java.lang.reflect.Method;

public abstract class Hook {
    private boolean enable = true;

    public abstract String getName();

    public boolean beforeCall(Object who, Method method, Object... args) { return true; }

    public Object call(Object who, Method method, Object... args) throws Throwable { return method.invoke(who, args); }

    public Object afterCall(Object who, Method method, Object[] args, Object result) throws Throwable { return result; }

    public boolean isEnable() { return enable; }

    public void setEnable(boolean enable) { this.enable = enable; }

    public static String getHostPkg() { return VirtualCore.get().getHostPkg(); }

    /** The Context of the app that made the call. */
    public static Context getAppPackageInfo() { return VirtualCore.get().getContext(); }

    /** Running in a virtual app's process. */
    public static boolean c() { return VirtualCore.get().isVAppProcess(); }

    /** Running in the engine's server process (the stand-in has none). */
    public static boolean d() { return false; }

    /** Running in the host's main process. */
    public static boolean e() { return !VirtualCore.get().isVAppProcess(); }
}
