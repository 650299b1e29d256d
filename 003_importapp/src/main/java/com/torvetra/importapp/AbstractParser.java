package com.torvetra.importapp;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public abstract class AbstractParser<T> {
	private static String TAG = AbstractParser.class.getSimpleName();

	protected T result;

	/**
	 * Opens the asset named by {@link #getParserFile()} and parses it.
	 * @param context
	 */
	public AbstractParser(Context context) {
		// getParserFile and initResult are called before the subclass constructor body runs, so
		// they must not depend on subclass fields.
		String fileName = getParserFile();
		result = initResult();
		AssetManager manager = context.getAssets();
		// Any failure to open or parse the asset is swallowed, leaving result as whatever
		// initResult returned, possibly partly filled.
		try (InputStream inputStream = manager.open(fileName)) {
			parse(inputStream);
		} catch (IOException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Walks the XML document and hands every start tag to {@link #parseAttribute(XmlPullParser)}.
	 * @param is
	 * @throws Exception
	 */
	public void parse(InputStream is) throws Exception {
		Map<String, String> mapForInsert = new HashMap<>();
		XmlPullParser xpp = Xml.newPullParser();
		xpp.setInput(is, "UTF-8");

		int eventType = xpp.getEventType();
		// Only START_TAG events reach parseAttribute; text, end tags and other events are skipped.
		while (eventType != XmlPullParser.END_DOCUMENT) {

			switch (eventType) {
			case XmlPullParser.START_TAG:
				parseAttribute(xpp);
				break;
			default:
				break;
			}

			eventType = xpp.next();
		}
	}

	abstract String getParserFile();

	abstract T initResult();

	abstract void parseAttribute(XmlPullParser xpp);

	public abstract T getResult();

}
