/*
 * Loads XML meta-data and Resources that belong to a plugin package rather than the host app.
 * loadXmlMetaData reads a resource id from the service's meta-data under the given key, builds
 * that package's Resources through resolveResources, and parses the id as XML. resolveResources
 * finds the package in AppInstallChecker and, when it is known, opens the plugin's path in a new
 * AssetManager with the host's display metrics and configuration.
 */
package torvetra;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

public final class PluginResourceProvider implements ResourceProvider {

    @Override
    public XmlResourceParser loadXmlMetaData(Context context, ServiceInfo info, String key) {
        XmlResourceParser parser = null;
        Bundle metaData = info.metaData;
        if (metaData != null) {
            int resId = metaData.getInt(key);
            // Bundle.getInt gives 0 for a missing key, so an absent entry returns null without
            // building any Resources.
            if (resId != 0) {
                try {
                    // For a package AppInstallChecker does not know, res is null and the failure
                    // is caught below, so the method returns null.
                    Resources res = resolveResources(context, info.applicationInfo);
                    parser = res.getXml(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return parser;
    }

    @Override
    public Resources resolveResources(Context context, ApplicationInfo info) throws Exception {
        Resources res = null;
        if(AppInstallChecker.getInstance()!=null) {
            PluginInfo plugin = AppInstallChecker.getInstance().getPluginInfo(info.packageName);
            if (plugin != null) {
                AssetManager assetManager = ReflectCache.ctor.newInstance();
                ReflectCache.addAssetPath.call(assetManager, plugin.path);
                Resources rs = context.getResources();
                res = new Resources(assetManager, rs.getDisplayMetrics(), rs.getConfiguration());
            }
        }
        return res;
    }
}
