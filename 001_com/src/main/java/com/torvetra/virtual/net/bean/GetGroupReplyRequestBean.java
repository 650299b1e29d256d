package com.torvetra.virtual.net.bean;

/**
 * Request for the replies of one group chat.
 */
public class GetGroupReplyRequestBean {

	private String imei;
	private String app_version;
	private String group_id;

	public GetGroupReplyRequestBean(String imei, String app_version, String group_id) {
		this.imei = imei;
		this.app_version = app_version;
		this.group_id = group_id;
	}
}
