/*
 * Decodes URL-encoded text as UTF-8; for example, "a%20b+c" becomes "a b c".
 */
package com.torvetra.virtual.helper.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CodeMode {
	
	public static String decodeString(String str) {
		String decoded = null;
		try {
			if (str != null) 
				decoded = URLDecoder.decode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			decoded = str;
		}
		return decoded;
	}

}
