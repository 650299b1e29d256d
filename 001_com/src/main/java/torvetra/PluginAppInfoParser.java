/*
 * Collects plugin entries from an XML document into a map keyed by package name. Both constructors
 * name the handler "apps", so dispatchStart treats that tag as the root and every other start tag
 * as an entry. Each entry gets a new PluginPackageInfo child that reads its own attributes. A
 * later entry with the same package name replaces the earlier one.
 */
package torvetra;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

public class PluginAppInfoParser extends XmlElementHandler {

    private Map<String, PluginPackageInfo> appInfos;

    public PluginAppInfoParser() {
        appInfos = new HashMap<>(9);
        setName("apps");
    }

    public PluginAppInfoParser(XmlElementHandler handler) {
        super(handler);
        appInfos = new HashMap<>(9);
        setName("apps");
    }

    @Override
    void handleText(String ns, String content) {
        // do nothing as Plugin Apps contain no texts
    }

    @Override
    void handleStartElement(String uri, Attributes attributes) {
        PluginPackageInfo pluginPackageInfo = new PluginPackageInfo(this);
        pluginPackageInfo.dispatchStart(uri, attributes);
        appInfos.put(pluginPackageInfo.getPackageName(), pluginPackageInfo);
    }

    public Map<String, PluginPackageInfo> getAppInfos() {
        return appInfos;
    }

    @Override
    void handleRootStart(Attributes attributes) {
    }
}
