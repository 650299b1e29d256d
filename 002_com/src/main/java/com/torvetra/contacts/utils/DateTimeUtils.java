package com.torvetra.contacts.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateTimeUtils
{
	/** yyyy/MM/dd HH:mm */
	@SuppressLint("SimpleDateFormat")
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

	/** yyyy-MM-dd */
	@SuppressLint("SimpleDateFormat")
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/** yyyy/MM/dd */
	public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
	/** yyyy-MM-dd HH:mm:ss */
	public static final SimpleDateFormat dateTimeSecFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/** 时区：+8:00*/
	public static final TimeZone chinaTimeZone = TimeZone.getTimeZone("GMT+8:00");

	
	/**
	 * Pins the four shared formatters to GMT+8 so output does not follow the device zone.
	 */
	static
	{
		dateTimeFormat.setTimeZone(chinaTimeZone);	// yyyy/MM/dd HH:mm
		dateFormat.setTimeZone(chinaTimeZone);		// yyyy-MM-dd
		slashDateFormat.setTimeZone(chinaTimeZone);	// yyyy/MM/dd
		dateTimeSecFormat.setTimeZone(chinaTimeZone);
	}
	

	/**
	 * 格式化时间
	 * 
	 * @param f 一个整数，用于设定格式化方法
	 * @param aTime 一个毫秒数
	 * @return 返回一个格式化的时间描述字符串
	 */
	public static String formatTime(int f, Long aTime)
	{
		// Any failure, such as a null aTime during unboxing, is logged and falls through to the
		// empty-string return.
		try
		{
			Calendar aCalendar = Calendar.getInstance();
			aCalendar.setTimeInMillis(aTime);
			// 1 gives yyyy-MM-dd, 2 gives yyyy/MM/dd HH:mm, 3 gives yyyy-MM-dd HH:mm:ss and 4
			// gives yyyy/MM/dd. Any other value returns "".
			if (f == 1)
			{
				return dateFormat.format(aCalendar.getTime());
			}
			else if (f == 2)
			{
				return dateTimeFormat.format(aCalendar.getTime());
			}
			else if (f == 3)
			{
				return dateTimeSecFormat.format(aCalendar.getTime());
			}
			else if (f == 4)
			{
				return slashDateFormat.format(aCalendar.getTime());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return "";
	}
}
