/*
 * Reads "phone" elements, not "app", from SystemApp.xml into a map from the first attribute to the
 * second, kept as a raw string.
 */
package com.torvetra.virtual.helper.parser;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class SystemAppParserImpl extends AbstractParser<Map<String, String>> {

	private static String TAG = SystemAppParserImpl.class.getSimpleName();

	@Override
	Map initResult() {
		return new HashMap();
	}

	@Override
	String getParserFile() {
		return "SystemApp.xml";
	}

	@Override
	public void parseAttribute(XmlPullParser xpp) {
		if (xpp.getName().equals("phone")) {
			String name = xpp.getAttributeValue(0);
			String expresssion = xpp.getAttributeValue(1);
			if (name != null) {
				// Duplicate names overwrite earlier entries, so the last element with a given name
				// wins.
				result.put(name, expresssion);
			}
		}
	}

	@Override
	public Map<String, String> getResult() {
		return this.result;
	}

}
