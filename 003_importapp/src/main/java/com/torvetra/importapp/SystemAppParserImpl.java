/*
 * Parses SystemApp.xml through AbstractParser into a map from phone name to its space-separated
 * expression string, which ignoreSystemApp looks up with the lowercased manufacturer.
 */
package com.torvetra.importapp;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class SystemAppParserImpl extends AbstractParser<Map<String,String>> {
    private static String TAG = SystemAppParserImpl.class.getSimpleName();
    public SystemAppParserImpl(Context context){
        super(context);
    }

    @Override
    Map initResult() {
        return new HashMap<String, String>();
    }

    @Override
    String getParserFile() {
        return "SystemApp.xml";
    }

    @Override
    public void parseAttribute(XmlPullParser xpp) {
        // Attributes are read by position, first the name and then the expression; a later element
        // with the same name overwrites the earlier one.
        if (xpp.getName().equals("phone")) {
            String name = xpp.getAttributeValue(0);
            String expresssion = xpp.getAttributeValue(1);
            if(name!=null){
                ((Map) result).put(name, expresssion);
            }
        }

    }

    @Override
    public Map<String, String> getResult() {
        return (Map<String, String>) result;
    }



}
