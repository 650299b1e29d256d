/*
 * Maps package names to APK paths read from "plugin_apps" tags in the PluginAppInfos.xml asset,
 * using the first attribute as the key and the second, when present, as the value. Parsing happens
 * once, in the base loader's constructor, when getInstance first builds the singleton. getInstance
 * locks on IgnoreAppConfig.class, so it shares that lock with IgnoreAppConfig's getInstance.
 */
package torvetra;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class PluginAppInfoConfig extends XmlConfigLoader {
    private static String TAG = PluginAppInfoConfig.class.getSimpleName();

    @Override
    Map createContainer() {
        return createMap();
    }

    @Override
    public Map getConfig() {
        return getMap();
    }

    private static PluginAppInfoConfig instance = null;

    public static XmlConfigLoader getInstance() {
        if (instance == null) {
            synchronized (IgnoreAppConfig.class) {
                if (instance == null) {
                    instance = new PluginAppInfoConfig();
                }
            }
        }
        return instance;
    }

    private PluginAppInfoConfig() {

    }

    Map createMap() {
        return new HashMap();
    }

    @Override
    String getAssetFileName() {
        return "PluginAppInfos.xml";
    }

    @Override
    public void parseEntry(XmlPullParser parser) {
        if (parser.getName().equals("plugin_apps")) {
            String packageName = parser.getAttributeValue(0);
            // A tag with one attribute stores the package with a null path; for example, a tag
            // whose only attribute is "x" maps "x" to null. getMap().get then returns null both
            // for that package and for an unknown one, and only containsKey tells them apart.
            String apkPath = parser.getAttributeCount() > 1 ? parser.getAttributeValue(1) : null;
            if (packageName != null) {
                ((Map)config).put(packageName, apkPath);
            }
        }
    }

    public Map<String, String> getMap() {
      return (Map)config;
    }

}
