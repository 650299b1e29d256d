/*
 * Base for loaders that fill a container from an XML file in the app's assets when constructed.
 * The constructor asks the subclass for the asset name and a fresh container, opens the asset
 * through AppConfig's context, and runs a pull-parser loop that hands every start tag to
 * parseEntry, which writes into config. Any failure while opening or parsing is only logged,
 * leaving config with whatever entries were added before it.
 */
package torvetra;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public abstract class XmlConfigLoader<T> {
    private static String TAG = XmlConfigLoader.class.getSimpleName();
    protected T config;

    /**
     * These abstract calls run before subclass constructors and field initializers, so
     * implementations must not rely on subclass instance state. The shown ones return constants or
     * new maps.
     */
    public XmlConfigLoader() {
        String assetFile = getAssetFileName();
        config = createContainer();
        AssetManager am = AppConfig.getInstance().getContext().getAssets();
        InputStream in = null;
        try {
            in = am.open(assetFile);
            parse(in);
        } catch (IOException e) {
            Logger.d(TAG, e.getMessage());
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.d(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Every START_TAG, the root included, reaches parseEntry, so subclasses filter by tag name.
     */
    public void parse(InputStream in) throws Exception {
        Map map = new HashMap();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:

                    break;
                case XmlPullParser.START_TAG:
                    parseEntry(parser);
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            eventType = parser.next();
        }
    }

    abstract T createContainer();

    abstract String getAssetFileName();

    abstract void parseEntry(XmlPullParser parser);

    public abstract T getConfig();
}
