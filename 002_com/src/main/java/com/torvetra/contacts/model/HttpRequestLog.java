/*
 * Write-only holder of a crash report: it has setters but no getters, so its values can leave it
 * only by serialising the fields. The test reads package_name, content and md5_value from the
 * posted JSON, the same names as these fields.
 */
package com.torvetra.contacts.model;

/**
 * Crash report posted to the log server, field names as sent.
 */
public class HttpRequestLog {
	private String app_version;
	private String content;
	private String device_model;
	/**
	 * The test expects 32 characters, the length of an MD5 digest written in hex.
	 */
	private String md5_value;
	private String os_version;
	private String package_name;
	private String imei;

	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDevice_model(String device_model) {
		this.device_model = device_model;
	}

	public void setMd5_value(String md5_value) {
		this.md5_value = md5_value;
	}

	public void setOs_version(String os_version) {
		this.os_version = os_version;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
