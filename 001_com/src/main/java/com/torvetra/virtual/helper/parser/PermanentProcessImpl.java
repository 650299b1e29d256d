/*
 * Maps the first attribute of each "app" element in PermanentProcess.xml to a string chosen from
 * its second attribute.
 */
package com.torvetra.virtual.helper.parser;

import com.torvetra.virtual.helper.utils.VLog;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class PermanentProcessImpl extends AbstractParser<Map<String, String>> {

	private static String TAG = PermanentProcessImpl.class.getSimpleName();

	@Override
	Map initResult() {
		return new HashMap();
	}

	@Override
	String getParserFile() {
		return "PermanentProcess.xml";
	}

	@Override
	public void parseAttribute(XmlPullParser xpp) {
		// <app> name, type[, third attribute]
		if (xpp.getName().equals("app")) {
			String name = xpp.getAttributeValue(0);
			String type = xpp.getAttributeValue(1);
			if (name != null) {
				VLog.d(TAG, "name:%s", name);
				// Any type other than "1" is stored unchanged as the value, e.g. type "2" maps the
				// name to "2"; only type "1" needs the element to carry a third attribute.
				if(type.equals("1")){
					result.put(name, xpp.getAttributeValue(2));// type "1" maps to the third attribute
				}else{
					result.put(name, type);
				}
			}
		}
	}

	@Override
	public Map<String, String> getResult() {
		return this.result;
	}

}
