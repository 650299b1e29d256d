/*
 * Rewrites intents passed to start-activity calls. APK install, content-URI install and uninstall
 * intents are redirected to the host's InstallerActivity with custom actions, and every intent is
 * tagged with the client package. call finds the first Intent argument, or failing that an
 * Intent[] argument, and passes each intent through filterIntent, which decides whether
 * packageHandle runs. packageHandle records how an install was routed in the static isFast and
 * copies it into the FlagStatus extra.
 */
package com.torvetra.virtual.client.hook.patchs.am;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.base.Hook;
import com.torvetra.virtual.helper.parser.IgnoreAppParserImpl;
import com.torvetra.virtual.helper.utils.ArrayUtils;
import com.torvetra.virtual.helper.utils.FileProviderUtil;
import com.torvetra.virtual.helper.utils.WhiteListCache;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class BaseStartActivity extends Hook {
    /**
     * Shared across all instances and threads. packageHandle sets it to 1, 2 or a caller-supplied
     * FlagStatus just before writing FlagStatus.
     */
    private static int isFast = 0;

    @Override
    public Object call(Object who, Method method, Object... args) throws Throwable {
        // 找到intent 参数
        int index = ArrayUtils.indexOfFirst(args, Intent.class);
        // A single Intent argument takes priority. The Intent[] form is checked only when no
        // Intent is found, and only the first match of either kind is processed.
        if (index != -1) {
            Intent intent = (Intent) args[index];
            args[index] = filterIntent(intent);
        } else {
            // 找到 Intent[] 参数,批量处理
            index = ArrayUtils.indexOfFirst(args, Intent[].class);
            if (index != -1) {
                Intent[] intents = (Intent[]) args[index];
                for (int i = 0; i < intents.length; i++) {
                    // Array entries are replaced in place. A null element makes filterIntent throw
                    // NullPointerException at its putExtra, which lies outside the try block.
                    intents[i] = filterIntent(intents[i]);
                }
            }
        }
        return null;
    }

    public Intent filterIntent(Intent intent) {
        try {
            // packageHandle is skipped when real_app is true, or when e() holds and private_app is
            // not true. Any exception it throws is swallowed, which can leave the intent partly
            // modified.
            if (!intent.getBooleanExtra("real_app", false) && !(e() && !intent.getBooleanExtra("private_app", false))) {
                packageHandle(VirtualCore.getCore().getContext(), intent);
            }
        } catch (Exception e) {
        }
        // Runs even if packageHandle was skipped or threw, so every filtered intent carries the
        // client package.
        intent.putExtra("com.torvetra.VirtualApp.send_intent_pkgname", VirtualCore.getCore().getClientPkg());
        return intent;
    }

    /**
     * 拦截程序安装 分离高速安装与高级安装
     */
    public static void packageHandle(Context context, Intent intent) throws PackageManager.NameNotFoundException {
        // Packages found as keys in this map take the isFast=2 branch, even if they are installed
        // outside.
        Map<String, String> result = IgnoreAppParserImpl.getIgnoreApp().getResult();
        // Three shapes count as an install: the install-package action, a file-scheme VIEW whose
        // type is not video, or the APK MIME type with any scheme other than content. A
        // file-scheme VIEW with a null type throws here, and filterIntent swallows the exception.
        if (Intent.ACTION_INSTALL_PACKAGE.equals(intent.getAction())
                || (Intent.ACTION_VIEW.equals(intent.getAction()) && "file".equals(intent.getScheme()) && !intent.getType().contains("video"))
                || ("application/vnd.android.package-archive".equals(intent.getType()) && !"content".equals(intent.getScheme()))) {
            //apk安装拦截
            if (!VirtualCore.get().isGodLauncher() || !intent.getBooleanExtra("external_app", false)) {
                //白名单，允许安装
                if (WhiteListCache.checkInstall(intent)) {
                    // Whitelisted installs keep their original action, and FlagStatus is not
                    // written.
                    return;
                }
                String path = intent.getData().getPath();
                PackageInfo outSidePackageInfo = VirtualCore.get().getUnHookPackageManager().getPackageArchiveInfo(path, 0);
                // If the archive cannot be parsed, the null PackageInfo throws here and the intent
                // keeps its original action.
                boolean installed = VirtualCore.get().isAppInstalled(outSidePackageInfo.packageName);
                int goalVersion = outSidePackageInfo.versionCode;
                if (result.containsKey(outSidePackageInfo.packageName)) {
                    intent.setAction("android.intent.action.GODINSECVIRTUAL_INSTALL_PACKAGE");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    isFast = 2;
                    handleIntent(intent);
                } else if (VirtualCore.get().isOutsideInstalled(outSidePackageInfo.packageName)) {
                    if (intent.hasExtra("FlagStatus")) {
                        isFast = intent.getIntExtra("FlagStatus", 1);
                    } else {
                        isFast = 1;
                    }
                    try {
                        PackageInfo sourcePackageInfo =
                                VirtualCore.get().getUnHookPackageManager().getPackageInfo(outSidePackageInfo.packageName, PackageManager.GET_CONFIGURATIONS);
                        if (sourcePackageInfo != null) {
                            String sourceApk = sourcePackageInfo.applicationInfo.sourceDir;
                            int currentVersion = sourcePackageInfo.versionCode;
                            // If the app is not installed inside, the intent is always redirected.
                            // Example: archive versionCode 5 against outside 7 redirects because 5
                            // <= 7, while archive 9 against 7 returns early without writing
                            // FlagStatus.
                            if (!installed) {
                                intent.setDataAndType(Uri.parse("file://" + sourceApk), intent.getType());
                                intent.setAction("android.intent.action.GODINSECVIRTUAL_INSTALL_PACKAGE");
                                handleIntent(intent);
                            } else if (goalVersion <= currentVersion) {
                                intent.setDataAndType(Uri.parse("file://" + sourceApk), intent.getType());
                                intent.setAction("android.intent.action.GODINSECVIRTUAL_INSTALL_PACKAGE");
                                handleIntent(intent);
                            } else if (goalVersion > currentVersion) {
                                return;
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {

                    }
                } else {
                    intent.setAction("android.intent.action.GODINSECVIRTUAL_INSTALL_PACKAGE");
                    isFast = 2;
                    handleIntent(intent);
                }
                // Reached on every path that does not return early, including a failed outside
                // lookup. In that case FlagStatus is written even though the action was never
                // changed.
                intent.putExtra("FlagStatus", isFast);
            }
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())
                && "content".equals(intent.getScheme()) && "application/vnd.android.package-archive".equals(intent.getType())) {
            //apk安装拦截 7.0以上的兼容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = intent.getData();
                String mAuthor = "com.torvetra.torvetra_private_space.fileprovider";
                if (!mAuthor.equals(uri.getAuthority())) {
                    // If the URI cannot be mapped to a file, the intent is left unchanged.
                    File file = FileProviderUtil.getFileByUri(uri);
                    if (file != null) {
                        Uri newUir = Uri.parse("file://" + file);
                        intent.setDataAndType(newUir, intent.getType());
                        intent.setAction("android.intent.action.GODINSECVIRTUAL_INSTALL_PACKAGE");
                        handleIntent(intent);
                        // This path always sets FlagStatus to 2 and sets InstallOutSide, without
                        // touching isFast.
                        intent.putExtra("FlagStatus", 2);
                        intent.putExtra("InstallOutSide", true);
                    }
                }
            }
        } else if (Intent.ACTION_UNINSTALL_PACKAGE.equals(intent.getAction())
                || Intent.ACTION_DELETE.equals(intent.getAction())
                || (Intent.ACTION_VIEW.equals(intent.getAction()) && "package".equals(intent.getScheme()))) {
            //apk卸载拦截
            //白名单，允许卸载
            if (!WhiteListCache.checkUninstall(context, intent)) {
                intent.setAction("android.intent.action.GODINSECVIRTUAL_UNINSTALL_PACKAGE");
                handleIntent(intent);
            }
        }
    }

    /**
     * setFlags replaces all existing flags, leaving only NEW_TASK on the redirected intent.
     */
    private static void handleIntent(Intent intent) {
        if (intent != null) {
            intent.setComponent(new ComponentName(VirtualCore.get().getHostPkg(),
                    "com.torvetra.virtual.client.stub.InstallerActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
