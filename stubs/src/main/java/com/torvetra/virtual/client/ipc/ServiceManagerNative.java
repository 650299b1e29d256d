// Stand-in for the virtual-app engine (not rebuilt here): the engine's registry of its own binder services
// (hands out what was registered under a name).
package com.torvetra.virtual.client.ipc;

import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManagerNative {
    private static final Map<String, IBinder> services = new ConcurrentHashMap<>();

    public static IBinder getService(String name) { return services.get(name); }

    public static void addService(String name, IBinder service) { services.put(name, service); }
}
