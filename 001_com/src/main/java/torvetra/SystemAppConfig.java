/*
 * Reads the SystemApp.xml asset through XmlConfigLoader into a HashMap that maps the first
 * attribute of each <phone> element to its second. There is no shared instance, so each
 * construction re-parses the asset.
 */
package torvetra;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class SystemAppConfig extends XmlConfigLoader {
    private static String TAG = SystemAppConfig.class.getSimpleName();
    @Override
    Map createContainer() {
        return createMap();
    }

    @Override
    public Map getConfig() {
        return getMap();
    }

    Map createMap() {
        return new HashMap();
    }

    @Override
    String getAssetFileName() {
        return "SystemApp.xml";
    }

    @Override
    public void parseEntry(XmlPullParser parser) {
        if (parser.getName().equals("phone")) {
            String atrr1 = parser.getAttributeValue(0);
            String attr2 = parser.getAttributeValue(1);
            // A repeated first attribute replaces the value stored earlier.
            if (atrr1 != null) {
                ((Map)config).put(atrr1, attr2);
            }
        }
    }

    public Map<String, String> getMap() {
       return (Map)config;
    }
}
