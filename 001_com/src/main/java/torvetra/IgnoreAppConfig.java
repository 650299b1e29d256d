/*
 * Loads the names given on "app" tags in the IgnoreApp.xml asset into a HashMap whose key and
 * value are both the name, so lookups act as membership checks. The base loader's constructor
 * opens the asset and calls parseEntry for each start tag. getInstance builds the single instance
 * lazily with double-checked locking on a volatile field.
 */
package torvetra;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class IgnoreAppConfig extends XmlConfigLoader {
    private static String TAG = IgnoreAppConfig.class.getSimpleName();

    @Override
    Map createContainer() {
        return createMap();
    }

    @Override
    public Map getConfig() {
        return getMap();
    }

    private static volatile IgnoreAppConfig instance = null;

    public static XmlConfigLoader getInstance() {
        if (instance == null) {
            synchronized (IgnoreAppConfig.class) {
                if (instance == null) {
                    instance = new IgnoreAppConfig();
                }
            }
        }
        return instance;
    }

    private IgnoreAppConfig() {

    }

    Map createMap() {
        return new HashMap();
    }

    @Override
    String getAssetFileName() {
        return "IgnoreApp.xml";
    }

    /**
     * Takes the first attribute whatever its name. A tag with no attributes makes
     * getAttributeValue throw; the base constructor catches and logs this, ending the parse with
     * the entries read so far kept.
     */
    @Override
    public void parseEntry(XmlPullParser parser) {
        if (parser.getName().equals("app")) {
            String name = parser.getAttributeValue(0);
            if (name != null) {
                ((Map)config).put(name, name);
            }
        }
    }

    public Map getMap() {
      return (Map)config;
    }

}
