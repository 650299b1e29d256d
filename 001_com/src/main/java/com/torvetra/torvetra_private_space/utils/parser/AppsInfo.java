/*
 * Root node of the plugin XML model, bound to the apps tag. It collects one PluginPackageInfo per
 * child element into a map keyed by package name.
 */
package com.torvetra.torvetra_private_space.utils.parser;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

public class AppsInfo extends BaseInfo {

    private Map<String,PluginPackageInfo> pluginPackageInfos = new HashMap<String, PluginPackageInfo>(9);

    public AppsInfo(){
        super();
        setTag("apps");
    }

    public AppsInfo(BaseInfo baseInfo){
        super(baseInfo);
        setTag("apps");
    }

    @Override
    void parseAttributes(Attributes attributes) {

    }

    @Override
    void handleChildElement(String tag, Attributes attributes) {
        // Passing this as the parent makes the child the root's active parser until the child's
        // end tag.
        PluginPackageInfo info = new PluginPackageInfo(this);
        info.handleStartElement(tag,attributes);
        // A repeated package name replaces the earlier entry.
        pluginPackageInfos.put(info.getPackageName(),info);
    }

    @Override
    void setValue(String tag, String data) {
        // 不做操作
    }

    public Map<String, PluginPackageInfo> getPluginPackageInfos() {
        return pluginPackageInfos;
    }
}
