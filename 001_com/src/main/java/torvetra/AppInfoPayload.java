package torvetra;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import com.torvetra.virtual.client.ipc.VPackageManager;
import com.torvetra.virtual.helper.utils.SystemUtils;

public class AppInfoPayload {
    private String app_version;
    private String imei;
    private int frame_version_code;
    private PluginInfo[] plugins;

    public AppInfoPayload(int frame_version_code, PluginInfo[] plugins, String imei, String app_version) {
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

    public static class PluginInfo {
        private int version_code;
        private String package_name;

        public PluginInfo(String package_name, int version_code) {
            this.package_name = package_name;
            this.version_code = version_code;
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

    public static AppInfoPayload build(String packageName, Context context) {
        AppInfoPayload payload = null;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            String versionName = packageInfo.versionName;
            ArrayList<PluginInfo> pluginList = new ArrayList<>();
            List<PackageInfo> installedPackages = VPackageManager.get().getInstalledPackages(0, 0);
            boolean appHasInstall = false;
            boolean splashHasInstall = false;
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo installed = installedPackages.get(i);
                if ((installed != null) && ((installed.packageName.startsWith("com.torvetra"))))
                    pluginList.add(new PluginInfo(installed.packageName, installed.versionCode));
                if ((installed != null) && ((installed.packageName.equals("com.torvetra.xavatarplus"))))
                    appHasInstall = true;
                if ((installed != null) && ((installed.packageName.equals("com.torvetra.torvetra_private_space.splash"))))
                    splashHasInstall = true;
            }
            if (!appHasInstall) {
                String xavatarPath = SpUtils.getString("xavatar_plus", "path_xavatar_plus", null);
                if (StringUtils2.isEmpty(xavatarPath)) {
                    pluginList.add(new PluginInfo("com.torvetra.xavatarplus", 0));
                }
            }
            if (!splashHasInstall) {
                pluginList.add(new PluginInfo("com.torvetra.torvetra_private_space.splash", 0));
            }
            PluginInfo[] plugins = new PluginInfo[pluginList.size()];
            payload = build(packageInfo.versionCode, pluginList.toArray(plugins), versionName);
        }
        return payload;
    }

    public static AppInfoPayload build(int frameVersionCode, PluginInfo[] plugins, String appVersion) {
        String deviceId = SystemUtils.getDeviceId();
        return new AppInfoPayload(frameVersionCode, plugins, deviceId, appVersion);
    }
}
