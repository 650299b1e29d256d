package com.torvetra.virtual.net.bean;

/**
 * Open-screen ads request: device, app version and channel.
 */
public class GetOpenadsinfoRequestBean {

	private String imei;
	private String app_version;
	private String channel;

	public GetOpenadsinfoRequestBean(String imei, String app_version, String channel) {
		this.imei = imei;
		this.app_version = app_version;
		this.channel = channel;
	}
}
