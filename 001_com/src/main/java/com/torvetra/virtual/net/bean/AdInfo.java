package com.torvetra.virtual.net.bean;

/**
 * One ad event for the statistics upload: the ad and the event type.
 */
public class AdInfo {

	private int ad_id;
	private int type;

	public int getAd_id() {
		return ad_id;
	}

	public void setAd_id(int ad_id) {
		this.ad_id = ad_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
