package torvetra;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.torvetra.torvetra_private_space.boot.BaseBootLoadingActivity;

import dalvik.system.DexFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class AppBootstrap extends Thread {
    public static final String GUIDE_PAGE_ACTIVITY = "com.torvetra.privacy.guidepage.PrivacyGuideActivity";
    public static final String GUIDE_PAGE_PACKAGE = "com.torvetra.privacy.guidepage";
    public static final int MSG_COPY_APKS = 16;
    public static final int MSG_RETURN_TO_LAUNCHER = 32;
    public static final int MSG_LAUNCH_TARGET = 48;
    public static final int MSG_LAUNCH_GUIDE_PAGE = 64;
    public static final int MSG_UNHANDLED = 80;
    public static final int MSG_DISPATCH_PATH = 96;
    private static final String PREFS_NAME = "app";
    private static final String APK_SUFFIX = ".apk";
    public static WeakReference<BaseBootLoadingActivity> guideActivity = null;
    public static Handler handler = null;
    private static String TAG = AppBootstrap.class.getSimpleName();
    private static HandlerThread initThread;

    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(initThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case 16:
                            AppBootstrap.copyGuideApks();
                            break;
                        case 32:
                            AppBootstrap.returnToLauncher((Activity) msg.obj);
                            AppContext.getClient().setFirstLaunch(false);
                            break;
                        case 48: {
                            Intent target = (Intent) ((Intent) msg.obj).getParcelableExtra("V.Extra.TargetIntent");
                            if (target != null) {
                                AppBootstrap.launchWithDex(target);
                            }
                            break;
                        }
                        case 64:
                            AppBootstrap.launchGuidePage((IBinder) msg.obj);
                            break;
                        case 96:
                            AppBootstrap.dispatchPath((String) msg.obj);
                            break;
                    }
                    return false;
                }
            });
        }
        return handler;
    }

    static {
        HandlerThread handlerThread = new HandlerThread("init");
        initThread = handlerThread;
        initThread.start();
    }

    private static void launchGuidePage(IBinder binder) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(GUIDE_PAGE_PACKAGE, GUIDE_PAGE_ACTIVITY));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchWithDex(intent);
    }

    private static void launchWithDex(Intent intent) {
        ActivityInfo activityInfo = AppContext.getClient().resolveActivityInfo(intent, 0);
        String jarFile;
        if (activityInfo != null) {
            InstalledAppInfo appInfo = AppContext.getCore().getInstalledAppInfo(activityInfo.packageName);
            if (appInfo != null) {
                jarFile = appInfo.getOdexPath();
                if (jarFile != null) {
                    File file = new File(jarFile);
                    DexFile dexFile;
                    // Optimize the dex once if no optimized file exists yet.
                    if (!appInfo.systemApp && !file.exists()) {
                        try {
                            dexFile = DexFile.loadDex(appInfo.apkPath, file.getPath(), 0);
                            dexFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ProcessManager.getInstance().startActivity(intent, 0);
        } catch (NullPointerException e) {
            ProcessManager.getInstance().reconnect();
            ProcessManager.getInstance().startActivity(intent, 0);
        }
    }

    public static String getLauncherPackage() {
        return "com.torvetra.launcher";
    }

    public static String getLauncherActivity() {
        return "com.torvetra.privacy.launcher.LauncherActivity";
    }

    public static void returnToLauncher(Activity activity) {
        Intent intent = createLauncherIntent();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getCore().getContext().startActivity(intent);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public static Intent createLauncherIntent() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        if (getLauncherPackage() != null && getLauncherActivity() != null) {
            intent.setComponent(new ComponentName(getLauncherPackage(), getLauncherActivity()));
        }
        return intent;
    }

    public static boolean isFirstLaunch() {
        SharedPreferences prefs = AppContext.getClient().getContext().getSharedPreferences(PREFS_NAME, 0);
        boolean first = prefs.getBoolean("first", true);
        AppContext.getClient().setFirstLaunch(first);
        prefs.edit().putBoolean("first", false).apply();
        return first;
    }

    public static void copyGuideApks() {
        AssetManager assetManager = AppContext.getClient().getContext().getAssets();
        try {
            String[] names = assetManager.list("");
            if (names != null) {
                int len = names.length;
                String launcherApk = null;
                int i = 0;
                // The launcher apk is remembered and copied after all other apks.
                while (i < len) {
                    String name = names[i];
                    if (name.endsWith(APK_SUFFIX)) {
                        if (!name.contains("PrivacyLauncher")) {
                            if (name.contains("GuidePage") && AppContext.getCore().isAppInstalled(GUIDE_PAGE_PACKAGE)) {
                                name = launcherApk;
                            } else {
                                copyAssetApk(assetManager, name);
                                name = launcherApk;
                            }
                        }
                    } else {
                        name = launcherApk;
                    }
                    i++;
                    launcherApk = name;
                }
                if (launcherApk != null) {
                    copyAssetApk(assetManager, launcherApk);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private static void copyAssetApk(AssetManager assetManager, String name) throws IOException {
        InputStream is = assetManager.open(name);
        File apkName = new File(AppContext.getClient().getApkDir(), name);
        if (apkName.exists()) {
            apkName.delete();
        }
        apkName.createNewFile();
        FileOutputStream fos = new FileOutputStream(apkName);
        byte[] buffer = new byte[is.available()];
        while (is.read(buffer) != -1) {
            fos.write(buffer);
        }
        is.close();
        fos.close();
        if (name == null || name.contains("XAvatarPlus")) {
            AppContext.getClient().installPackage(apkName.getAbsolutePath(), 0, 2);
            PrefsStore.getInstance().putString("xavatar_plus", "path_xavatar_plus", apkName.getAbsolutePath());
            return;
        }
        AppContext.getClient().installPackage(apkName.getAbsolutePath(), 0, 2);
    }

    private static void dispatchPath(String path) {
        ConfigManager.getInstance().update(0, path);
    }

    public static void cleanApkCache() {
        try {
            if (AppContext.getCore().getApkDir() == null) {
                return;
            }
            String[] listFileNames = AppContext.getClient().getApkDir().list();
            if (listFileNames != null) {
                for (String name : listFileNames) {
                    if (name.endsWith(APK_SUFFIX) && !name.contains("XAvatarPlus")) {
                        new File(AppContext.getClient().getApkDir(), name).delete();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
