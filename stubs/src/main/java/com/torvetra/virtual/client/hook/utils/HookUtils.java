// Stand-in for the virtual-app engine (not rebuilt here): helpers of the hooks.
package com.torvetra.virtual.client.hook.utils;

import com.torvetra.virtual.client.core.VirtualCore;

public class HookUtils {
    /** The first String argument; it becomes the host package when that app is in the space. */
    public static String replaceFirstAppPkg(Object[] args) {
        if (args == null) return null;
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String) {
                String pkg = (String) args[i];
                if (VirtualCore.get().isAppInstalled(pkg)) args[i] = VirtualCore.get().getHostPkg();
                return pkg;
            }
        }
        return null;
    }
}
