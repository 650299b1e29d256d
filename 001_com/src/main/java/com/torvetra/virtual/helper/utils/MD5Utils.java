/*
 * Hashes a string with MD5 and renders the 16 digest bytes as hex.
 */
package com.torvetra.virtual.helper.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	/**
	 * 32-character lower-case hex MD5 of the string's bytes.
	 */
	public static String MD5(String text) {
		try {
			// getBytes uses the platform's default charset, so non-ASCII text is hashed in that
			// encoding.
			byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xFF turns a negative byte such as -1 into 255 ("ff") rather than a
				// sign-extended int.
				String hex = Integer.toHexString(0xFF & b);
				// A value such as 10 gives "a" and gets a leading zero to become "0a", which keeps
				// the output at 32 characters.
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
