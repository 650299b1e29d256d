/*
 * Parses PluginAppInfos.xml through XmlParser into a PluginAppInfoParser, then compares each
 * listed version code with the installed package to decide whether a plugin needs an update. The
 * singleton is created lazily with double-checked locking, and collectUpdatablePlugins re-parses
 * the file on every call through loadPluginInfos.
 */
package torvetra;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public class PluginInfoCache {
    public static final String PLUGIN_INFO_FILE = "PluginAppInfos.xml";
    public static PluginInfoCache instance = null;

    public static PluginInfoCache getInstance() {
        if (instance == null) {
            synchronized (PluginInfoCache.class) {
                if (instance == null) {
                    instance = new PluginInfoCache();
                }
            }
        }
        return instance;
    }

    public PluginAppInfoParser loadPluginInfos(Context ctx) {
        return XmlParser.parseFromContextAssets(ctx, PLUGIN_INFO_FILE, new XmlDocumentHandler(new Factory<PluginAppInfoParser>() {
            @Override
            public PluginAppInfoParser create() {
                return new PluginAppInfoParser();
            }
        }));
    }

    /**
     * Returns false once one entry lists a higher version code than the installed package, after
     * putting that PackageInfo into packages. It returns true when no entry is outdated. Example:
     * catalogue version 12 against installed version 10 puts the entry and returns false. Entries
     * with no installed package, where PackageInfo is null, are skipped.
     */
    public boolean collectUpdatablePlugins(Context ctx, Map<String, PackageInfo> packages) {
        PluginAppInfoParser parser = loadPluginInfos(ctx);
        try {
            Iterator<Map.Entry<String, PluginPackageInfo>> itr =
                    parser.getAppInfos().entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<String, PluginPackageInfo> entry = itr.next();
                PackageInfo outdated = PackageQueryManager.get().getPackageInfo(entry.getKey(), 0, 0);
                if (outdated != null && outdated.versionCode < entry.getValue().getVersionCode()) {
                    // 找到第一个需要更新的插件即返回
                    packages.put(entry.getKey(), outdated);
                    return false;
                }
            }
        } catch (Exception e) {
            // If reading the catalogue or querying packages throws, the result is true only if the
            // download directory holds a file whose name contains AvatarPlus, otherwise false.
            File downloadDir = AppCore.getInstance().getDownloadDir();
            if (downloadDir.exists()) {
                File[] files = downloadDir.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.getName().contains("AvatarPlus")) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }
}
