/*
 * Holds twelve device-description strings, among them equipment name, model version, vendor, imei,
 * Android version, an md5 value, a timestamp and a virtual-environment result, and makes them
 * Parcelable so they can pass between Android components. writeToParcel and the Parcel constructor
 * move the fields in one fixed order, and CREATOR is how the platform rebuilds an instance from a
 * parcel.
 */
package torvetra;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneInfoDataBean implements Parcelable{
    private String equipment_name;//设备名
	private String mobile_version;//设备版本
    private String rate;
    private String vendor;//设备厂商
    private String imei;//设备imei
    private String utd_id;
    private String android_version;//系统版本
    private String md5;//数据md5校验
    private String datetime_time;//时间戳
    private String virtual;//虚拟环境检测
    private String buildPath;
    private String macPath;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getVirtual() {
		return virtual;
	}

	public void setVirtual(final String virtual) {
		this.virtual = virtual;
	}

	public void setBuildPath(String buildPath) {
		this.buildPath = buildPath;
	}

	public String getBuildPath() {
		return buildPath;
	}

	public void setMacPath(String macPath) {
		this.macPath = macPath;
	}

	public String getMacPath() {
		return macPath;
	}

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes all twelve fields as strings in declaration order; the Parcel constructor must read
	 * them back in exactly this order because parcel values carry no names, so adding or moving a
	 * field means changing both methods together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.equipment_name);
		dest.writeString(this.mobile_version);
		dest.writeString(this.rate);
		dest.writeString(this.vendor);
		dest.writeString(this.imei);
		dest.writeString(this.utd_id);
		dest.writeString(this.android_version);
		dest.writeString(this.md5);
		dest.writeString(this.datetime_time);
		dest.writeString(this.virtual);
		dest.writeString(this.buildPath);
		dest.writeString(this.macPath);
	}

	/**
	 * Leaves every field null until the setters run; writeString accepts null and readString
	 * returns it again.
	 */
	public PhoneInfoDataBean() {
	}

	/**
	 * Reads the fields in the order writeToParcel wrote them; if, say, rate were read before
	 * mobile_version, those two values would be swapped.
	 */
	protected PhoneInfoDataBean(Parcel in) {
		this.equipment_name = in.readString();
		this.mobile_version = in.readString();
		this.rate = in.readString();
		this.vendor = in.readString();
		this.imei = in.readString();
		this.utd_id = in.readString();
		this.android_version = in.readString();
		this.md5 = in.readString();
		this.datetime_time = in.readString();
		this.virtual = in.readString();
		this.buildPath = in.readString();
		this.macPath = in.readString();
	}

	/**
	 * Required by the Parcelable contract; createFromParcel delegates to the protected constructor
	 * and newArray gives an array of nulls of the requested size.
	 */
	public static final Creator<PhoneInfoDataBean> CREATOR = new Creator<PhoneInfoDataBean>() {
		@Override
		public PhoneInfoDataBean createFromParcel(Parcel source) {
			return new PhoneInfoDataBean(source);
		}

		@Override
		public PhoneInfoDataBean[] newArray(int size) {
			return new PhoneInfoDataBean[size];
		}
	};

	public String getEquipment_name() {
		return equipment_name;
	}

	public void setEquipment_name(String equipment_name) {
		this.equipment_name = equipment_name;
	}

	public String getMobile_version() {
		return mobile_version;
	}

	public void setMobile_version(String mobile_version) {
		this.mobile_version = mobile_version;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getUtd_id() {
		return utd_id;
	}

	public void setUtd_id(String utd_id) {
		this.utd_id = utd_id;
	}

	public String getAndroid_version() {
		return android_version;
	}

	public void setAndroid_version(String android_version) {
		this.android_version = android_version;
	}

	public String getDatetime_time() {
		return datetime_time;
	}

	public void setDatetime_time(String datetime_time) {
		this.datetime_time = datetime_time;
	}

	/**
	 * Prints every field, including imei and md5, so logging this object exposes them.
	 */
	@Override
	public String toString() {
		return "PhoneInfoDataBean{" +
				"equipment_name='" + equipment_name + '\'' +
				", mobile_version='" + mobile_version + '\'' +
				", rate='" + rate + '\'' +
				", vendor='" + vendor + '\'' +
				", imei='" + imei + '\'' +
				", utd_id='" + utd_id + '\'' +
				", android_version='" + android_version + '\'' +
				", md5='" + md5 + '\'' +
				", datetime_time='" + datetime_time + '\'' +
				", virtual='" + virtual + '\'' +
				", buildPath='" + buildPath + '\'' +
				", macPath='" + macPath + '\'' +
				'}';
	}
}
