// Stand-in for the virtual-app engine (not rebuilt here): android.os.ServiceManager as the engine sees it:
// services that the engine replaced come first, then the framework's.
package mirror.android.os;

import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mirror.RefStaticMethod;

public class ServiceManager {
    private static final Map<String, IBinder> replaced = new ConcurrentHashMap<>();

    public static final RefStaticMethod<IBinder> getService = new RefStaticMethod<IBinder>("android.os.ServiceManager", "getService", String.class) {
        @Override
        public IBinder call(Object... args) {
            IBinder binder = replaced.get((String) args[0]);
            return binder != null ? binder : super.call(args);
        }
    };

    public static void addService(String name, IBinder binder) { replaced.put(name, binder); }
}
