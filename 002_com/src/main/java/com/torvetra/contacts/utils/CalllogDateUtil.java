/*
 * Formats millisecond timestamps as date strings through four shared SimpleDateFormat patterns,
 * all fixed to the GMT+8 zone by the static block, with getFormatDateTime choosing the pattern by
 * a numeric type code.
 */
package com.torvetra.contacts.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class CalllogDateUtil {
	@SuppressLint("SimpleDateFormat")
	public static final SimpleDateFormat simpleFormat = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm");
	@SuppressLint("SimpleDateFormat")
	public static final SimpleDateFormat yearFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	public static final SimpleDateFormat yearFormatSlash = new SimpleDateFormat(
			"yyyy/MM/dd");
	public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	
	public static final TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
	static {
		simpleFormat.setTimeZone(tz);
		yearFormat.setTimeZone(tz);
		yearFormatSlash.setTimeZone(tz);
		simpleDateFormat.setTimeZone(tz);
	}

	public static String getFormatDateTime(int type, Long date) {

		try {
			Calendar  c= Calendar.getInstance();
			// A null date fails on unboxing here, and the catch then sends it to the empty-string
			// return.
			c.setTimeInMillis(date);
			if (type == 1) {

				return yearFormat.format(c.getTime());
			} else if (type == 2) {
				return simpleFormat.format(c.getTime());

			} else if (type == 3) {

				return simpleDateFormat.format(c.getTime());
			} else if (type == 4) {
				return yearFormatSlash.format(c.getTime());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for any type outside 1 to 4 or after an exception, so type 5 yields "".
		return "";

	}

}
