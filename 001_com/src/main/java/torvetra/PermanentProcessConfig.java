/*
 * Parses the PermanentProcess.xml asset into a package-to-value map via XmlConfigLoader. For each
 * <app> element the first attribute is the key. The value is the second attribute, or the third
 * when the second equals "1". There is no shared instance, so each construction re-reads the
 * asset.
 */
package torvetra;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class PermanentProcessConfig extends XmlConfigLoader {
    private static String TAG = PermanentProcessConfig.class.getSimpleName();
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
        return "PermanentProcess.xml";
    }
    @Override
    public void parseEntry(XmlPullParser parser) {
        if (parser.getName().equals("app")) {
            //第二个属性为"1"时，取第三个属性作为值
            String name = parser.getAttributeValue(0);
            String value = parser.getAttributeValue(1);
            if (name != null) {
                Logger.log(TAG, "name:%s", name);
                // Example: attributes (pkg, "1", "x") store pkg→x, while (pkg, "0") stores
                // pkg→"0".
                if (value.equals("1")) {
                    ((Map)config).put(name, parser.getAttributeValue(2));
                } else {
                    ((Map)config).put(name, value);
                }
            }
        }
    }

    public Map<String, String> getMap() {
       return (Map)config;
    }
}
