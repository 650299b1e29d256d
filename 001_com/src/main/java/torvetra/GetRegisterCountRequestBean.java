/*
 * Bundles five strings for one request: imei, app_version, godin_id, a share activity id and a
 * share code. It can be filled either through the five-argument constructor or through the
 * no-argument constructor followed by the setters.
 */
package torvetra;

public class GetRegisterCountRequestBean {
	private String imei;
	private String app_version;
	private String godin_id;
	private String activity_id;//分享活动id
	private String share_code;//分享的code

	public GetRegisterCountRequestBean() {

	}

	/**
	 * Arguments are taken in field order; since all five are Strings, swapping two of them still
	 * compiles.
	 */
	public GetRegisterCountRequestBean(String imei, String app_version, String godin_id, String activity_id, String share_code) {
		this.imei = imei;
		this.app_version = app_version;
		this.godin_id = godin_id;
		this.activity_id = activity_id;
		this.share_code = share_code;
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

	public String getGodin_id() {
		return godin_id;
	}

	public void setGodin_id(String godin_id) {
		this.godin_id = godin_id;
	}

	public String getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}

	public String getShare_code() {
		return share_code;
	}

	public void setShare_code(String share_code) {
		this.share_code = share_code;
	}

	/**
	 * Includes every field, so the imei value appears in any log of this object.
	 */
	@Override
	public String toString() {
		return "GetRgeisterCountRequestBean{" +
				"imei='" + imei + '\'' +
				", app_version='" + app_version + '\'' +
				", godin_id='" + godin_id + '\'' +
				", activity_id='" + activity_id + '\'' +
				", share_code='" + share_code + '\'' +
				'}';
	}
}
