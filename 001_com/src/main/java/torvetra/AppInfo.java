/*
 * Builds a snapshot of an app's installed state: a version code for the named package, each
 * installed package whose name starts with a fixed prefix with its version code, the device IMEI
 * and a version name. The two-argument build reads these from the PackageManager and passes them
 * to the three-argument build, which adds the IMEI from AppUtils and calls the constructor.
 */
package torvetra;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class AppInfo {

    private int frame_version_code;
    /**
     * Stored by reference as given; the array is not copied here or in setPlugins.
     */
    private PluginInfo[] plugins;
    private String imei;
    private String app_version;

    public AppInfo(int frame_version_code, PluginInfo[] plugins, String imei, String app_version) {
        this.frame_version_code = frame_version_code;
        this.plugins = plugins;
        this.imei = imei;
        this.app_version = app_version;
    }

    public int getFrame_version_code() {
        return frame_version_code;
    }

    public void setFrame_version_code(int frame_version_code) {
        this.frame_version_code = frame_version_code;
    }

    public PluginInfo[] getPlugins() {
        return plugins;
    }

    public void setPlugins(PluginInfo[] plugins) {
        this.plugins = plugins;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getApp_version() {
        return app_version;
    }

    /**
     * Returns null when packageName is not installed, because the NameNotFoundException is printed
     * and swallowed, or when no PackageInfo is returned, so callers must check the result before
     * use.
     */
    public static AppInfo build(String packageName, Context context) {
        AppInfo appInfo = null;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                final String pluginAppVersion = packageInfo.versionName;
                List<PluginInfo> libs = new ArrayList<PluginInfo>();
                // Scans every installed package with flags 0, which fills only basic PackageInfo
                // values such as the package name and versionCode.
                List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
                for (int i = 0; i < packageInfos.size(); i++) {
                    PackageInfo info = packageInfos.get(i);
                    // Keeps only packages whose name starts with the prefix; for example, two
                    // matching packages with version codes 3 and 5 give a two-element array in the
                    // order the PackageManager listed them, and the queried package appears too if
                    // it carries the prefix.
                    if (info != null && info.packageName.startsWith("com.torvetra")) {
                        PluginInfo item = new PluginInfo(info.packageName, info.versionCode);
                        libs.add(item);
                    }
                }
                // The queried package's versionCode becomes frame_version_code and its versionName
                // becomes app_version; toArray yields an empty array, not null, when nothing
                // matched.
                appInfo = build(packageInfo.versionCode, libs.toArray(new PluginInfo[0]), pluginAppVersion);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appInfo;
    }


    /**
     * Fills the IMEI from AppUtils.getImei on each call; the other three arguments pass straight
     * to the constructor unchanged.
     */
    public static AppInfo build(int frameVersionCode, PluginInfo[] plugins, String version) {
        return new AppInfo(frameVersionCode, plugins, AppUtils.getImei(), version);
    }

    /**
     * Static nested class, so instances need no AppInfo; each pairs one package name with its
     * integer version code.
     */
    public static class PluginInfo {

        private String package_name;
        private int version_code;

        public PluginInfo(String pluginName, int pluginVersion) {
            this.package_name = pluginName;
            this.version_code = pluginVersion;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }
    }
}
