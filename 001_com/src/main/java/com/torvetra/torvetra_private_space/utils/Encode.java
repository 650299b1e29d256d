/*
 * Strips the first seven characters and URL-decodes the rest as UTF-8, keeping that rest undecoded
 * if its escapes are malformed.
 */
package com.torvetra.torvetra_private_space.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class Encode {
	public static String decodeString(String srcString){
		String result = null;
		try {
			// Strings shorter than seven characters make substring throw
			// StringIndexOutOfBoundsException, which neither catch handles.
			result = URLDecoder.decode(srcString.substring(7), "utf-8");		
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			result = srcString.substring(7);
		}
		return result;
	}
}
