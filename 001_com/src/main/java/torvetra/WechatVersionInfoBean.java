/*
 * Bundles the frame_version_code, imei, app_version and wechat_version strings; unlike
 * VersionInfoBean it has no no-argument constructor, so every instance starts from the
 * four-argument one.
 */
package torvetra;

public class WechatVersionInfoBean {

	private String frame_version_code;
	private String imei;
	private String app_version;
	private String wechat_version;

	/**
	 * All four parameters are Strings taken in field order, so swapped arguments compile
	 * unnoticed; later changes go through the setters.
	 */
	public WechatVersionInfoBean(String frame_version_code, String imei, String app_version, String wechat_version) {
		this.frame_version_code = frame_version_code;
		this.imei = imei;
		this.app_version = app_version;
		this.wechat_version = wechat_version;
	}

	public String getFrame_version_code() {
		return frame_version_code;
	}

	public void setFrame_version_code(String frame_version_code) {
		this.frame_version_code = frame_version_code;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getApp_version() {
		return app_version;
	}

	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}

	public String getWechat_version() {
		return wechat_version;
	}

	public void setWechat_version(String wechat_version) {
		this.wechat_version = wechat_version;
	}
}
