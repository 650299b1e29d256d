/*
 * Loads an XML asset and hands it to subclass hooks to build a result of type T. Construction does
 * all the work: the subclass names the asset and supplies an empty result, then parse walks the
 * document and passes every start tag to parseAttribute, which fills result. Read and parse errors
 * are logged, not thrown, so result may stay empty or only partly filled.
 */
package com.torvetra.virtual.helper.parser;

import android.content.res.AssetManager;
import android.util.Xml;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.VLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public abstract class AbstractParser<T> {

	private static String TAG = AbstractParser.class.getSimpleName();
	protected T result;

	/**
	 * These hooks run inside the superclass constructor, before subclass field initializers, so
	 * overrides must not rely on subclass instance state.
	 */
	public AbstractParser() {
		String fileName = getParserFile();
		result = initResult();
		AssetManager manager = VirtualCore.getCore().getContext().getAssets();
		try (InputStream inputStream = manager.open(fileName)) {
			parse(inputStream);
		} catch (IOException e) {
			VLog.e(TAG, e.getMessage());
		} catch (Exception e) {
			VLog.e(TAG, e.getMessage());
		}
	}

	public void parse(InputStream is) throws Exception {
		HashMap data = new HashMap<>();
		XmlPullParser xpp = Xml.newPullParser();
		xpp.setInput(is, "UTF-8");
		int eventType = xpp.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					VLog.d(TAG, "xpp:%s", xpp);
					parseAttribute(xpp);
					break;
				case XmlPullParser.END_TAG:
					break;
			}
			eventType = xpp.next();
		}
	}

	abstract String getParserFile();

	abstract void parseAttribute(XmlPullParser xpp);

	abstract T initResult();

	public abstract T getResult();
}
