package com.torvetra.virtual.net.bean;

/**
 * Request for the messages of one group chat.
 */
public class GetGroupMessageRequestBean {

	private String imei;
	private String app_version;
	private String group_id;

	public GetGroupMessageRequestBean(String imei, String app_version, String group_id) {
		this.imei = imei;
		this.app_version = app_version;
		this.group_id = group_id;
	}
}
