/*
 * Builds server URLs from the https scheme, a host string and a fixed path. The host comes from
 * JVM system properties, with built-in defaults when those properties are not set.
 */
package com.torvetra.torvetra_private_space.net;

/**
 * 服务器请求地址拼接.
 *
 */
public class FileAccessor
{

	private static final String HTTPS = "https://";
	//白名单请求路径.
	private static final String APP_WHITE_LIST = "/AppWhiteList";
	//UserAppSource 请求路径.
	private static final String USER_APP_SOURCE = "/UserAppSource";

	/**
	 * 获取服务器IP地址.
	 *
	 * @param isRelease true传递时：返回线上IP；false传递时：返回测试IP.
	 */
	public static String getServerAddress( boolean isRelease )
	{
		return isRelease ? System.getProperty( "torvetra.server.release", "203.0.113.10:8888" )
				: System.getProperty( "torvetra.server", "server.example" );
	}

	/**
	 * 获取GDH白名单拼接地址.
	 */
	public static String getAppWhiteListAddress()
	{
		return HTTPS + getServerAddress( false ) + APP_WHITE_LIST;
	}

	/**
	 * 获取UserAppSource地址.
	 */
	public static String getUserAppSource()
	{
		return HTTPS + getServerAddress( false ) + USER_APP_SOURCE;
	}
}
