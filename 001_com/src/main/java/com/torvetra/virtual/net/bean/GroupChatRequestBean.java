package com.torvetra.virtual.net.bean;

/**
 * Group chat list request: device and app version.
 */
public class GroupChatRequestBean {

	private String imei;
	private String app_version;

	public GroupChatRequestBean(String imei, String app_version) {
		this.imei = imei;
		this.app_version = app_version;
	}
}
