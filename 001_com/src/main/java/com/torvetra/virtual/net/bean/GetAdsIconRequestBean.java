package com.torvetra.virtual.net.bean;

/**
 * Ads icon request: device and app version.
 */
public class GetAdsIconRequestBean {

	private String imei;
	private String app_version;

	public GetAdsIconRequestBean(String imei, String app_version) {
		this.imei = imei;
		this.app_version = app_version;
	}
}
