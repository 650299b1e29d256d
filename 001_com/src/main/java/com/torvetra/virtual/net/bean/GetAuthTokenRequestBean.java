package com.torvetra.virtual.net.bean;

/**
 * Token refresh request: device and app version.
 */
public class GetAuthTokenRequestBean {

	private String imei;
	private String app_version;

	public GetAuthTokenRequestBean(String imei, String app_version) {
		this.imei = imei;
		this.app_version = app_version;
	}
}
