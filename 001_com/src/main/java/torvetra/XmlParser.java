/*
 * Parses XML from a path, a File, an app asset or a raw stream, and every entry point ends in
 * parseStream. The path and context variants resolve to a File or an AssetManager and delegate;
 * the file and asset variants open the stream, parse it, then close it in a finally block.
 * Exceptions are printed, not thrown, so callers get null or whatever node the handler holds
 * instead of an error.
 */
package torvetra;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.SAXException;

/**
 * 解析xml工具类
 */

public class XmlParser {

    /**
     *
     * 从指定的path解析xml
     */

    public static <T extends XmlElementHandler> T parseFromPath(String path, XmlDocumentHandler<T> xmlDocumentHandler) {
        return parseFromFile(new File(path), xmlDocumentHandler);
    }

    /**
     * 从文件解析xml
     */
    public static <T extends XmlElementHandler> T parseFromFile(File xmlFile, XmlDocumentHandler<T> xmlDocumentHandler) {
        // Stays null when the file cannot be opened, and that null is what the caller receives.
        T t = null;
        InputStream input = null;
        try {
            // This stream is closed after parsing, like the one opened in parseFromAssets.
            input = new FileInputStream(xmlFile);
            t = parseStream(input, xmlDocumentHandler);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    /**
     * 从流中解析xml
     */

    public static <T extends XmlElementHandler> T parseStream(InputStream inputStream, XmlDocumentHandler<T> xmlDocumentHandler) {
        try {
            // Reads the stream as UTF-8 and feeds SAX events into the handler, which builds the
            // result as it goes.
            Xml.parse(inputStream, Xml.Encoding.UTF_8, xmlDocumentHandler);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        // Returned whether or not an exception was caught above, so the value is whatever node the
        // handler holds when parsing stops.
        return xmlDocumentHandler.getCurrentNode();
    }


    /**
     * 从指定assets下解析xml
     */

    public static <T extends XmlElementHandler> T parseFromAssets(AssetManager assetManager, String assetName, XmlDocumentHandler<T> xmlDocumentHandler) {
        InputStream input = null;
        T t = null;
        try {
            // A failure here, such as a missing asset, leaves input and t null, so closing is
            // skipped and null is returned.
            input = assetManager.open(assetName);
            t = parseStream(input, xmlDocumentHandler);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return t;
    }


    public static <T extends XmlElementHandler> T parseFromContextAssets(Context context, String assetName, XmlDocumentHandler<T> xmlDocumentHandler) {
        return parseFromAssets(context.getAssets(), assetName, xmlDocumentHandler);
    }




}
