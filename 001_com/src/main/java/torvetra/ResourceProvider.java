package torvetra;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

/**
 * Reads resources of plugin packages; loadXmlMetaData resolves the XML resource id stored under a
 * meta-data key.
 */
public interface ResourceProvider {
    /**
     * load plugin xml meta data.
     */
    XmlResourceParser loadXmlMetaData(Context context, ServiceInfo serviceInfo, String key);
    /**
     * Builds the resources of an installed plugin package, or null if it is unknown.
     */
    Resources resolveResources(Context context, ApplicationInfo info) throws Exception;
}
