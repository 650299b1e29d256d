/*
 * Parses XML with a SAX handler from a file path, a File, an open stream or an app asset, and
 * returns the result object the handler built. Every entry point ends in the stream overload,
 * which parses as UTF-8. The file and asset overloads open and close their own stream, and I/O and
 * SAX errors are printed rather than thrown.
 */
package com.torvetra.torvetra_private_space.utils.parser;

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
 * xml文件解析
 */
public class XmlParser {

    public static <T extends BaseInfo> T getXmlParser(String fileName, ParserHandler<T> handler){
        return getXmlParser(new File(fileName),handler);
    }

    /**
     * Returns null without using the handler when the file cannot be opened.
     */
    public static <T extends BaseInfo> T getXmlParser(File xml, ParserHandler<T> handler){
        T t = null;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(xml);
            t = getXmlParser(stream, handler);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream even if parsing failed.
            if (stream != null){
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return t;
    }

    /**
     * Leaves the given stream open, so the caller must close it.
     */
    public static <T extends BaseInfo> T getXmlParser(InputStream inputStream, ParserHandler<T> handler){
        try {
            Xml.parse(inputStream, Xml.Encoding.UTF_8, handler);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        // Runs even after a failed parse, so the result may hold only what was read before the
        // error.
        return handler.getInfo();
    }

    /**
     * Returns null if the asset cannot be opened.
     */
    public static <T extends BaseInfo> T getXmlParser(AssetManager am, String assetName, ParserHandler<T> handler){
        T t = null;
        InputStream stream = null;
        try{
            stream = am.open(assetName);
            t = getXmlParser(stream,handler);
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            if (stream != null){
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return t;
    }

    public static <T extends BaseInfo> T getXmlParser(Context context, String assetName, ParserHandler<T> handler){
        return getXmlParser(context.getAssets(), assetName, handler);
    }

}
