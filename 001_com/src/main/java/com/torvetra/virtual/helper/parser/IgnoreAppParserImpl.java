/*
 * Builds, once per process, the set of app names listed in the IgnoreApp.xml asset, stored as a
 * map whose keys and values are equal.
 */
package com.torvetra.virtual.helper.parser;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class IgnoreAppParserImpl extends AbstractParser<Map<String, String>> {

	private static String TAG = IgnoreAppParserImpl.class.getSimpleName();

	private static volatile IgnoreAppParserImpl instance;

	/**
	 * The first call parses the asset.
	 */
	public static IgnoreAppParserImpl getIgnoreApp() {
		// Double-checked locking on the volatile field means only one thread constructs the
		// instance and parses the asset.
		if (instance == null) {
			synchronized (IgnoreAppParserImpl.class) {
				if (instance == null) {
					instance = new IgnoreAppParserImpl();
				}
			}
		}
		return instance;
	}

	@Override
	Map initResult() {
		return new HashMap();
	}

	@Override
	String getParserFile() {
		return "IgnoreApp.xml";
	}

	@Override
	public void parseAttribute(XmlPullParser xpp) {
		// Each app tag contributes its first attribute, whatever that attribute is named; a
		// repeated name just overwrites itself, so duplicates collapse.
		if (xpp.getName().equals("app")) {
			String name = xpp.getAttributeValue(0);
			if (name != null) {
				result.put(name, name);
			}
		}
	}

	@Override
	public Map getResult() {
		return this.result;
	}

}
