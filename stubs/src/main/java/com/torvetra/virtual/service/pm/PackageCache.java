// Stand-in for the virtual-app engine (not rebuilt here): the engine's cache of parsed packages (also its lock).
package com.torvetra.virtual.service.pm;

import java.util.HashMap;
import java.util.Map;

public class PackageCache {
    public static final Map<String, Object> sPackageCaches = new HashMap<>();

    public static Object remove(String pkg) {
        synchronized (sPackageCaches) {
            return sPackageCaches.remove(pkg);
        }
    }
}
