/*
 * Reads "app" elements from the PrioriApp.xml asset into a map from each element's first attribute
 * to its second attribute, parsed as an integer.
 */
package com.torvetra.virtual.helper.parser;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class AppPrioriParserImpl extends AbstractParser<Map<String, Integer>> {

	private static String TAG = AppPrioriParserImpl.class.getSimpleName();

	@Override
	Map initResult() {
		return new HashMap();
	}

	@Override
	String getParserFile() {
		return "PrioriApp.xml";
	}

	@Override
	public void parseAttribute(XmlPullParser xpp) {
		if (xpp.getName().equals("app")) {
			// Attributes are read by position, not by name; a non-numeric second value throws, and
			// that stops the rest of the parse.
			String name = xpp.getAttributeValue(0);
			String spriori = xpp.getAttributeValue(1);
			if (name != null) {
				result.put(name, Integer.valueOf(spriori));
			}
		}
	}

	@Override
	public Map<String, Integer> getResult() {
		return this.result;
	}

}
