/*
 * Bundles four strings, frame_version_code, imei, app_version and qq_version, set through the
 * four-argument constructor or through the no-argument one plus the setters.
 */
package torvetra;

public class VersionInfoBean {

	private String frame_version_code;
	private String imei;
	private String app_version;
	private String qq_version;

	/**
	 * Leaves all four fields null until the setters run.
	 */
	public VersionInfoBean(){}

	/**
	 * Parameter order matches field order; all four are Strings, so swapped arguments still
	 * compile.
	 */
	public VersionInfoBean(String frame_version_code, String imei, String app_version, String qq_version) {
		this.frame_version_code = frame_version_code;
		this.imei = imei;
		this.app_version = app_version;
		this.qq_version = qq_version;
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

	public String getQq_version() {
		return qq_version;
	}

	public void setQq_version(String qq_version) {
		this.qq_version = qq_version;
	}
}
