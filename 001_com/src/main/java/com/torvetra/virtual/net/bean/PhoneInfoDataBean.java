/*
 * Holds twelve device-description Strings, from equipment_name through macPath, and makes them
 * Parcelable so an instance can travel in an Android Parcel. writeToParcel writes every field in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must change together. The no-argument constructor leaves every field null for
 * filling through the setters.
 */
package com.torvetra.virtual.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneInfoDataBean implements Parcelable{
    private String equipment_name;
    private String mobile_version;
    private String rate;
    private String vendor;
    private String imei;
    private String utd_id;
    private String android_version;
    private String md5;
    private String datetime_time;
    private String virtual;
    private String buildPath;
    private String macPath;

    /**
     * Reads the fields strictly in the order writeToParcel wrote them. Parcel strings carry no
     * names, so adding, removing or reordering a field on only one side shifts every later value
     * into the wrong field.
     */
    protected PhoneInfoDataBean(Parcel in) {
        equipment_name = in.readString();
        mobile_version = in.readString();
        rate = in.readString();
        vendor = in.readString();
        imei = in.readString();
        utd_id = in.readString();
        android_version = in.readString();
        md5 = in.readString();
        datetime_time = in.readString();
        virtual = in.readString();
        buildPath = in.readString();
        macPath = in.readString();
    }

    /**
     * flags is ignored, and each field goes out with writeString, which also carries null, so a
     * null imei comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(equipment_name);
        dest.writeString(mobile_version);
        dest.writeString(rate);
        dest.writeString(vendor);
        dest.writeString(imei);
        dest.writeString(utd_id);
        dest.writeString(android_version);
        dest.writeString(md5);
        dest.writeString(datetime_time);
        dest.writeString(virtual);
        dest.writeString(buildPath);
        dest.writeString(macPath);
    }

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

    public void setVirtual(String virtual) {
        this.virtual = virtual;
    }

    /**
     * Setters store the given String with no check, so a null or empty path passes straight into
     * the parcel.
     */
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
     * Returns 0 because the parcel holds only Strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this public static CREATOR field to rebuild instances. createFromParcel uses
     * the protected Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<PhoneInfoDataBean> CREATOR = new Creator<PhoneInfoDataBean>() {
        @Override
        public PhoneInfoDataBean createFromParcel(Parcel in) {
            return new PhoneInfoDataBean(in);
        }

        @Override
        public PhoneInfoDataBean[] newArray(int size) {
            return new PhoneInfoDataBean[size];
        }
    };

    /**
     * Leaves all twelve fields null; callers fill them through the setters before writing or
     * printing.
     */
    public PhoneInfoDataBean() {

    }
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

    @Override
    public String toString() {
        // Prints all twelve fields with their values in single quotes, so an unset field shows as
        // 'null', and it includes imei and macPath as stored.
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
