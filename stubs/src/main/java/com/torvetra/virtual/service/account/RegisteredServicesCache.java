// Stand-in for the virtual-app engine (not rebuilt here): the engine's cache of registered services (here, the
// account authenticators); only its entry type is used.
package com.torvetra.virtual.service.account;

import android.content.ComponentName;

public class RegisteredServicesCache {
    public static class ServiceInfo<V> {
        public final V type;
        public final ComponentName componentName;
        public final int uid;

        public ServiceInfo(V type, ComponentName componentName, int uid) {
            this.type = type;
            this.componentName = componentName;
            this.uid = uid;
        }
    }
}
