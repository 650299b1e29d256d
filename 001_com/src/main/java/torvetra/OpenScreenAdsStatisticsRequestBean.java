/*
 * Bundles an imei, an app_version and an array of AdInfo entries from
 * com.torvetra.virtual.net.bean, set through the three-argument constructor or the setters.
 */
package torvetra;

import java.util.Arrays;
import com.torvetra.virtual.net.bean.AdInfo;

/**
 * 开屏广告接口请求参数
 */
public class OpenScreenAdsStatisticsRequestBean {
	private String imei;
	private String app_version;
	/**
	 * Held by reference: the array passed to the constructor or setter is the same one getAd_info
	 * returns, so edits to it show through.
	 */
	private AdInfo[] ad_info;

	public OpenScreenAdsStatisticsRequestBean() {

	}

	public OpenScreenAdsStatisticsRequestBean(String imei, String app_version, AdInfo[] ad_info) {
		this.imei = imei;
		this.app_version = app_version;
		this.ad_info = ad_info;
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

	public AdInfo[] getAd_info() {
		return ad_info;
	}

	public void setAd_info(AdInfo[] ad_info) {
		this.ad_info = ad_info;
	}


	/**
	 * Arrays.toString prints each AdInfo element in turn, and prints null when the array is
	 * missing.
	 */
	@Override
	public String toString() {
		return "OpenScreenAdsStatisticsRequestBean{" +
				"imei='" + imei + '\'' +
				", app_version='" + app_version + '\'' +
				", ad_info=" + Arrays.toString(ad_info) +
				'}';
	}
}
