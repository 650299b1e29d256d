/*
 * Leaf node of the plugin XML model, holding one plugin's package name, required version code and
 * version name. The values are read only from the attributes of a plugin_apps element; text and
 * nested tags are ignored.
 */
package com.torvetra.torvetra_private_space.utils.parser;

import org.xml.sax.Attributes;

/**
 * 插件信息的数据类
 */
public class PluginPackageInfo extends BaseInfo {

    private String packageName;
    private int versionCode;
    private String versionName;

    public PluginPackageInfo(){
        super();
        setTag("plugin_apps");
    }

    public PluginPackageInfo(BaseInfo baseInfo){
        super(baseInfo);
        setTag("plugin_apps");
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    void handleChildElement(String tag, Attributes attributes) {
        //内部不会有子节点出现
    }

    @Override
    void parseAttributes(Attributes attributes) {

        // An absent attribute leaves the matching string field null.
        packageName = attributes.getValue("package_name");
        // A missing or non-numeric version_code makes parseInt throw NumberFormatException. That
        // is neither a SAXException nor an IOException, so the catch blocks in XmlParser do not
        // handle it.
        versionCode = Integer.parseInt(attributes.getValue("version_code"));
        versionName = attributes.getValue("version_name");
    }

    @Override
    public void setValue(String s, String s1) {

    }

    @Override
    public String toString() {
        return "PluginPackageInfo{" +
                "packageName='" + packageName + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                '}';
    }
}
