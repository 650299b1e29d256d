/*
 * Holds one plugin package's name, version code and version name, filled in from the attributes of
 * an XML element during SAX parsing through the XmlElementHandler callbacks. Of the parse
 * callbacks, only the root-start one stores data. The element-start and text callbacks are empty,
 * so child elements and text content are ignored.
 */
package torvetra;

import org.xml.sax.Attributes;

/**
 * 插件包信息
 */
public class PluginPackageInfo extends XmlElementHandler {

    private String packageName;
    private int versionCode;
    private String versionName;

    /**
     * Both constructors pass the same name to setName, so an instance built with or without a
     * parent reports the same element name.
     */
    public PluginPackageInfo() {
        setName("plugin_apps");
    }

    public PluginPackageInfo(XmlElementHandler parent) {
        super(parent);
        setName("plugin_apps");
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
    void handleStartElement(String elementName, Attributes attributes) {

    }

    @Override
    void handleRootStart(Attributes attributes) {
        packageName = attributes.getValue("package_name");
        // Attributes.getValue returns null when version_code is absent, and Integer.parseInt then
        // throws NumberFormatException. The same happens for a non-integer such as "1.2"; "12"
        // gives 12. If it throws, packageName is already set but versionName is not.
        versionCode = Integer.parseInt(attributes.getValue("version_code"));
        versionName = attributes.getValue("version_name");
    }

    @Override
    public void handleText(String elementName, String text) {

    }

    @Override
    public String toString() {
        // Null fields print as the word null, e.g. PluginPackageInfo{packageName='null',
        // versionCode=0, versionName='null'} before any parse.
        return "PluginPackageInfo{" +
                "packageName='" + packageName + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                '}';
    }
}
