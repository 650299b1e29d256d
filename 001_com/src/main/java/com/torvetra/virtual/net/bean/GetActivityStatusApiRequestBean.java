package com.torvetra.virtual.net.bean;

/**
 * Request of the activity status endpoint: reports an event of a campaign (activity).
 */
public class GetActivityStatusApiRequestBean {

	private String imei;
	private String app_version;
	private String activity_id;

	public GetActivityStatusApiRequestBean(String imei, String app_version, String activity_id) {
		this.imei = imei;
		this.app_version = app_version;
		this.activity_id = activity_id;
	}
}
