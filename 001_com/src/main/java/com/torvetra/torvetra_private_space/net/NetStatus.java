package com.torvetra.torvetra_private_space.net;

public class NetStatus
{
	// 请求IP地址和端口号
	public static String IP = "server.example";
	/**
	 * Used by HTTP_URL; HTTPS_URL uses the default port of the https scheme.
	 */
	public static int PORT = 80;
	public static String HTTP = "http://" ;
	public static String HTTPS = "https://" ;
	/**
	 * Static initialisers run in textual order, so these URLs are fixed at class load; changing IP
	 * or PORT later does not update them.
	 */
	public static String HTTP_URL = HTTP + IP + ":" + PORT + "/";
	public static String HTTPS_URL = HTTPS+IP +"/";
	public static String URL = HTTP_URL;

}
