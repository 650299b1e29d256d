package com.torvetra.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IActivityManager;
import android.app.IApplicationThread;
import android.app.INotificationManager;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.INetworkPolicyManager;
import android.net.INetworkStatsService;
import android.net.Uri;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.IStorageManager;
import android.os.storage.StorageVolume;
import android.telephony.TelephonyManager;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.PatchManager;
import com.torvetra.virtual.client.hook.binders.FlymePermissionBinderDelegate.IFlymePermissionService;
import com.torvetra.virtual.client.hook.binders.PackageManagerBinderDelegate;
import com.torvetra.virtual.client.ipc.VActivityManager;
import com.torvetra.virtual.client.ipc.VNotificationManager;
import com.torvetra.virtual.client.ipc.VPackageManager;
import com.torvetra.virtual.client.ipc.VirtualLockManager;
import com.torvetra.virtual.client.stub.InstallerActivity;
import com.torvetra.virtual.helper.memorandum.NotesNotificationHandler;
import com.torvetra.virtual.helper.utils.ProtectedBroadcastConvertUtils;
import com.torvetra.virtual.service.XCallService;
import com.torvetra.virtual.service.pm.VAppManagerService;
import com.torvetra.virtual.virtuallock.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mirror.android.os.ServiceManager;

/** The engine-side handlers, called through the engine stand-in as a virtual app's calls reach them. */
@RunWith(RobolectricTestRunner.class)
public class EngineSideTest {
    private static final String APP = "com.example.chat";
    private final Application app = RuntimeEnvironment.getApplication();
    /** Last arguments each system-service method was called with, by method name. */
    private final Map<String, Object[]> calls = new HashMap<>();

    @Before
    public void virtualApp() {
        VirtualCore.get().setClientPkg(APP);
        PackageInfo info = new PackageInfo();
        info.packageName = APP;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = APP;
        ServiceInfo service = new ServiceInfo();
        service.packageName = APP;
        service.name = APP + ".PushService";
        info.services = new ServiceInfo[]{service};
        VPackageManager.get().add(info);
    }

    @After
    public void hostProcess() {
        VirtualCore.get().setClientPkg(null);
        XCallService.get().setMemo(false);
    }

    /** Puts a recording system service under the name; the engine then patches it again. */
    @SuppressWarnings("unchecked")
    private <T extends IInterface> T system(String name, Class<T> type, final Object answer) {
        final Binder binder = new Binder();
        T service = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (m.getName().equals("asBinder")) return binder;
            calls.put(m.getName(), args);
            if (answer instanceof Throwable) throw (Throwable) answer;
            Class<?> r = m.getReturnType();
            return answer != null || !r.isPrimitive() || r == void.class ? answer : Array.get(Array.newInstance(r, 1), 0);
        });
        binder.attachInterface(service, type.getName());
        ServiceManager.addService(name, binder);
        return service;
    }

    private static IInterface patched(String name) {
        return ServiceManager.getService.call(name).queryLocalInterface(null);
    }

    private File apk(String pkg, String... application) throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        try (FileWriter w = new FileWriter(manifest)) {
            w.write("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg + "\">"
                    + String.join("", application) + "</manifest>");
        }
        File apk = new File(dir, "app.apk");
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return apk;
    }

    @Test
    public void notificationBecomesTheMemoOrIsDropped() throws Exception {
        system("notification", INotificationManager.class, null);
        PatchManager.injectAll();
        INotificationManager nm = (INotificationManager) patched("notification");
        Notification n = new Notification.Builder(app).setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("from chat").build();

        XCallService.get().setMemo(true);
        nm.enqueueNotificationWithTag(APP, APP, "t", 7, n, 0);
        Object[] posted = calls.remove("enqueueNotificationWithTag");
        assertEquals(app.getPackageName(), posted[0]);
        CharSequence memo = NotesNotificationHandler.getInstance().getNotesNotification(app).extras.getCharSequence(Notification.EXTRA_TITLE);
        assertEquals(memo, ((Notification) posted[4]).extras.getCharSequence(Notification.EXTRA_TITLE));
        assertTrue(VNotificationManager.get().getNotifications(APP, 0).size() > 0);

        XCallService.get().setMemo(false);
        VNotificationManager.get().setNotificationsEnabledForPackage(APP, false, 0);
        nm.enqueueNotificationWithTag(APP, APP, "t", 8, n, 0);
        VNotificationManager.get().setNotificationsEnabledForPackage(APP, true, 0);
        assertNull(calls.get("enqueueNotificationWithTag"));
    }

    @Test
    public void taggedCancelReachesTheSystemAsThePostDid() throws Exception {
        system("notification", INotificationManager.class, null);
        PatchManager.injectAll();
        INotificationManager nm = (INotificationManager) patched("notification");
        nm.enqueueNotificationWithTag(APP, APP, "t", 7, new Notification.Builder(app).setSmallIcon(android.R.drawable.ic_dialog_info).build(), 0);
        nm.cancelNotificationWithTag(APP, APP, "t", 7, 0);
        Object[] posted = calls.get("enqueueNotificationWithTag"), cancelled = calls.get("cancelNotificationWithTag");
        assertEquals(app.getPackageName(), cancelled[0]);
        assertEquals(posted[2], cancelled[2]);
        assertEquals(posted[3], cancelled[3]);
    }

    @Test
    public void shareStartRunsOutsideOnlyWhenThePolicyAllows() throws Exception {
        system("activity", IActivityManager.class, null);
        PatchManager.injectAll();
        IActivityManager am = (IActivityManager) patched("activity");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        ActivityInfo entry = new ActivityInfo();
        entry.name = "com.tencent.mm.plugin.base.stub.WXEntryActivity";
        wechat.activities = new ActivityInfo[]{entry};
        VPackageManager.get().add(wechat);
        VirtualCore.get().setClientPkg(app.getPackageName());
        Intent share = new Intent().setClassName(wechat.packageName, entry.name);

        VActivityManager.get().setShareOutSide(true);
        am.startActivity(null, app.getPackageName(), share, null, null, null, 0, 0, null, null);
        assertEquals(share, calls.remove("startActivity")[2]);
        VActivityManager.get().setShareOutSide(false);
        am.startActivity(null, app.getPackageName(), share, null, null, null, 0, 0, null, null);
        assertFalse(calls.containsKey("startActivity"));
        assertEquals(List.of(share), VActivityManager.get().startedActivities);
    }

    @Test
    public void activityAndServiceStartsAreRedirected() throws Exception {
        system("activity", IActivityManager.class, null);
        PatchManager.injectAll();
        IActivityManager am = (IActivityManager) patched("activity");
        Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE, Uri.fromFile(apk("com.example.game")));
        am.startActivity(null, APP, install, null, null, null, 0, 0, null, null);
        Intent started = (Intent) calls.get("startActivity")[2];
        assertEquals(InstallerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("FlagStatus", 0));

        IApplicationThread caller = (IApplicationThread) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IApplicationThread.class}, (p, m, a) -> null);
        Intent push = new Intent().setComponent(new ComponentName(APP, APP + ".PushService"));
        assertEquals(1, am.bindService(caller, null, push, null, null, Context.BIND_AUTO_CREATE, APP, 0));
        assertTrue(VActivityManager.get().boundServices.contains(push));
        assertFalse(calls.containsKey("bindService"));
    }

    @Test
    public void storageVolumesAreRedirectedIntoTheSpace() throws Exception {
        File sdcard = Files.createTempDirectory("sdcard").toFile();
        system("mount", IStorageManager.class, new StorageVolume[]{new StorageVolume("emulated", sdcard, sdcard,
                "card", true, false, true, false, false, 0L, UserHandle.of(0), null, null, "mounted")});
        PatchManager.injectAll();
        StorageVolume[] volumes = ((IStorageManager) patched("mount")).getVolumeList(0, APP, 0);
        File redirected = new File(sdcard, "torvetra");
        assertEquals(redirected.getAbsolutePath(), volumes[0].getPath());
        assertTrue(redirected.isDirectory());
        assertEquals(app.getPackageName(), calls.get("getVolumeList")[1]);
    }

    @Test
    public void networkPolicyAndStatsCallsCarryTheHostPackage() throws Exception {
        system("netpolicy", INetworkPolicyManager.class, null);
        system("netstats", INetworkStatsService.class, null);
        PatchManager.injectAll();
        ((INetworkPolicyManager) patched("netpolicy")).getNetworkPolicies(APP);
        ((INetworkStatsService) patched("netstats")).openSessionForUsageStats(0, APP);
        assertEquals(app.getPackageName(), calls.get("getNetworkPolicies")[0]);
        assertEquals(app.getPackageName(), calls.get("openSessionForUsageStats")[1]);
    }

    @Test
    public void flymeIntentOperationCarriesTheHostPackage() throws Exception {
        system("flyme_permission", IFlymePermissionService.class, null);
        PatchManager.injectAll();
        ((IFlymePermissionService) patched("flyme_permission")).noteIntentOperation(0, 0, APP, new Intent());
        assertEquals(app.getPackageName(), calls.get("noteIntentOperation")[2]);
    }

    @Test
    public void importAppSeesOnlyHostAppsNotInTheSpace() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowBuild.setManufacturer("HUAWEI");
        for (String pkg : new String[]{"com.example.notes", APP, "com.huawei.camera"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
            ResolveInfo home = new ResolveInfo();
            home.activityInfo = new ActivityInfo();
            home.activityInfo.packageName = home.activityInfo.name = pkg;
            home.activityInfo.applicationInfo = info.applicationInfo;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, home);
        }
        VirtualCore.get().setClientPkg("com.torvetra.importapp");
        PackageManagerBinderDelegate.IPackageManager pm = (PackageManagerBinderDelegate.IPackageManager) patched("package");
        List<String> seen = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0, 0)) {
            seen.add(info.packageName);
        }
        assertTrue(seen.contains("com.example.notes"));
        assertFalse(seen.contains(APP));
        assertFalse(seen.contains("com.huawei.camera"));
        List<ResolveInfo> apps = pm.queryIntentActivities(launcher, null, 0, 0);
        assertEquals(1, apps.size());
        assertEquals("com.example.notes", apps.get(0).activityInfo.packageName);
    }

    @Test
    public void installingAnApkRunsThroughTheInstallWorkers() throws Exception {
        File apk = apk("com.example.game");
        Robolectric.buildActivity(InstallerActivity.class,
                new Intent("android.intent.action.GODINSECVIRTUAL_INSTALL_PACKAGE", Uri.fromFile(apk))).create();
        for (int i = 0; i < 100 && !VAppManagerService.getService().notices.contains("installed:com.example.game"); i++) {
            Thread.sleep(100);
        }
        assertTrue(VAppManagerService.getService().notices.contains("installed:com.example.game"));
        assertTrue(VirtualCore.get().isAppInstalled("com.example.game"));
    }

    @Test
    public void anApkWhoseNameHasAPercentSignIsInstalled() throws Exception {
        File apk = apk("com.example.sale");
        File named = new File(apk.getParentFile(), "50%off.apk");
        assertTrue(apk.renameTo(named));
        VAppManagerService.getService().installPackage(named.getPath());
        for (int i = 0; i < 100 && !VirtualCore.get().isAppInstalled("com.example.sale"); i++) {
            Thread.sleep(100);
        }
        assertTrue(VirtualCore.get().isAppInstalled("com.example.sale"));
    }

    @Test
    public void blacklistedBroadcastIsNotDelivered() {
        final List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("com.taobao.accs.intent.action.COMMAND");
        filter.addAction("com.example.chat.PING");
        app.registerReceiver(receiver, filter);
        assertFalse(VActivityManager.get().sendBroadcast(new Intent("com.taobao.accs.intent.action.COMMAND")));
        assertTrue(VActivityManager.get().sendBroadcast(new Intent("com.example.chat.PING")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("com.example.chat.PING"), received);
    }

    @Test
    public void staticBroadcastStartsTheAppInTheSpaceAndIsSentAgainConverted() throws Exception {
        String dialer = "com.example.dialer", phoneState = TelephonyManager.ACTION_PHONE_STATE_CHANGED;
        assertTrue(VirtualCore.get().installApp(apk(dialer, "<application><receiver android:name=\".CallReceiver\">"
                + "<intent-filter><action android:name=\"" + phoneState + "\"/></intent-filter></receiver></application>").getPath(), 0));
        final List<String> received = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter(ProtectedBroadcastConvertUtils.TORVETRA + phoneState));
        app.sendBroadcast(new Intent(phoneState));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(com.torvetra.virtual.client.local.VActivityManager.getInstance().isAppRunning(dialer));
        assertEquals(List.of(ProtectedBroadcastConvertUtils.TORVETRA + phoneState), received);

        VAppManagerService.getService().notifyAppUninstalled(dialer);
        com.torvetra.virtual.client.local.VActivityManager.getInstance().processDied(dialer);
        app.sendBroadcast(new Intent(phoneState));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(com.torvetra.virtual.client.local.VActivityManager.getInstance().isAppRunning(dialer));
        assertEquals(1, received.size());
    }

    @Test
    public void contactsAppIsStartedAgainWhenItsProcessDies() throws Exception {
        File apk = new File(app.getCacheDir(), "Contacts.apk");
        Files.copy(app.getAssets().open("Contacts.apk"), apk.toPath());
        assertTrue(VirtualCore.get().installApp(apk.getPath(), 0));
        ApplicationInfo contacts = VPackageManager.get().getApplicationInfo("com.torvetra.contacts", 0, 0);
        com.torvetra.virtual.client.local.VActivityManager.getInstance().startProcessByProcesName(contacts.processName, contacts);
        com.torvetra.virtual.client.local.VActivityManager.getInstance().processDied(contacts.processName);
        assertTrue(com.torvetra.virtual.client.local.VActivityManager.getInstance().isAppRunning(contacts.processName));
    }

    @Test
    public void lockSwitchTurnsOnAndOff() {
        ContentValues gesture = new ContentValues();
        gesture.put("pwd_setted", "true");
        gesture.put("is_lockon", "close");
        DatabaseHelper.getInstance(app, 1).getWritableDatabase().insert("gesture", null, gesture);
        assertFalse(VirtualLockManager.get().isOpen());
        VirtualLockManager.get().open();
        assertTrue(VirtualLockManager.get().isOpen());
        VirtualLockManager.get().close();
        assertFalse(VirtualLockManager.get().isOpen());
    }
}
