package com.torvetra.virtual.net.bean;

/**
 * Request for the members of one group chat.
 */
public class GetGroupUserRequestBean {

	private String imei;
	private String app_version;
	private String group_id;

	public GetGroupUserRequestBean(String imei, String app_version, String group_id) {
		this.imei = imei;
		this.app_version = app_version;
		this.group_id = group_id;
	}
}
