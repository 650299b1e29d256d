package com.torvetra.virtual.net.bean;

/**
 * Banner ads request: device, app version and channel.
 */
public class GetBanneradsRequestBean {

	private String imei;
	private String app_version;
	private String channel;

	public GetBanneradsRequestBean(String imei, String app_version, String channel) {
		this.imei = imei;
		this.app_version = app_version;
		this.channel = channel;
	}
}
