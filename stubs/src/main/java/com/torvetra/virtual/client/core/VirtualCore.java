// Stand-in for the virtual-app engine's core (not rebuilt here): it holds the real Context given at
// start, records the packages installed into the space from their APKs, and starts their activities
// through that Context. It computes nothing that the project's own code computes.
package com.torvetra.virtual.client.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.torvetra.virtual.client.ipc.VPackageManager;
import com.torvetra.virtual.service.pm.VAppManagerService;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class VirtualCore {

    /** What the engine runs before a hooked call of a virtual app (none unless set). */
    public interface MethodInjector {
        void beforeCall(Object who, Method method, Object... args);
    }

    private static final VirtualCore sCore = new VirtualCore();
    private Context context;
    private boolean firstTime;
    private String clientPkg;
    private MethodInjector methodInjector, qqMethodInjector;
    /** Loading pages handed over with the Activity token that shows them; read by tests and the host. */
    public final List<Intent> loadingPages = new ArrayList<>();
    public final List<String> startedProcesses = new ArrayList<>();

    public static VirtualCore get() { return sCore; }

    public static VirtualCore getCore() { return sCore; }

    public void startup(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

    public Context getContext() { return context; }

    public String getHostPkg() { return context.getPackageName(); }

    public boolean isHostPackageName(String pkg) { return getHostPkg().equals(pkg); }

    public File getHostFilesDir() { return context.getFilesDir(); }

    public PackageManager getUnHookPackageManager() { return context.getPackageManager(); }

    public VPackageManager getPackageManager() { return VPackageManager.get(); }

    /** Package of the virtual app this process runs, null in the host process. */
    public String getClientPkg() { return clientPkg; }

    public void setClientPkg(String pkg) { clientPkg = pkg; }

    public boolean isVAppProcess() { return clientPkg != null; }

    public boolean isTorvetraApp() { return clientPkg != null && clientPkg.startsWith("com.torvetra."); }

    public boolean isGodLauncher() { return "com.torvetra.launcher".equals(clientPkg); }

    public boolean isFirstTime() { return firstTime; }

    public void setIsFirstTime(boolean firstTime) { this.firstTime = firstTime; }

    public boolean isAppInstalled(String pkg) { return VPackageManager.get().getPackageInfo(pkg, 0, 0) != null; }

    public boolean isOutsideInstalled(String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Installs the APK at the path into the space: the package is read from the APK and recorded. */
    public boolean installApp(String apkPath, int flags) {
        return VAppManagerService.getService().install(apkPath, flags, false, false).isSuccess;
    }

    public void preOpt(String pkg) throws java.io.IOException {
        if (!isAppInstalled(pkg)) throw new java.io.FileNotFoundException(pkg);
    }

    public ActivityInfo resolveActivityInfo(Intent intent) {
        ComponentName cn = intent.getComponent();
        PackageInfo info = cn == null ? null : VPackageManager.get().getPackageInfo(cn.getPackageName(), 0, 0);
        if (info == null || info.activities == null) return null;
        for (ActivityInfo a : info.activities) {
            if (a.name.equals(cn.getClassName())) return a;
        }
        return null;
    }

    public ServiceInfo resolveServiceInfo(Intent intent, int userId) {
        ComponentName cn = intent.getComponent();
        PackageInfo info = cn == null ? null : VPackageManager.get().getPackageInfo(cn.getPackageName(), 0, userId);
        if (info == null || info.services == null) return null;
        for (ServiceInfo s : info.services) {
            if (s.name.equals(cn.getClassName())) return s;
        }
        return null;
    }

    public void startProcessByProcesName(String processName, ApplicationInfo info) {
        startedProcesses.add(processName);
    }

    public void addLoadingPage(Intent intent, IBinder token) {
        loadingPages.add(intent);
    }

    public MethodInjector getMethodInjector() { return methodInjector; }

    public MethodInjector getQQMethodInjector() { return qqMethodInjector; }
}
