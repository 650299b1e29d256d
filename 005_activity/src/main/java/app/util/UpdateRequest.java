/*
 * Holds the four string fields of an update-check request, each set through its own setter.
 * toString prints all four, and an unset field appears as null.
 */
package app.util;

/**
 * 升级检查的请求体
 */
public class UpdateRequest {

    private String productId;// 子产品编号
    private String versionCode;// 版本号
    private String versionName;// 终端版本
    private String deviceId;// 设备标识

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "UpdateRequest{productId='" + productId + "', versionCode='" + versionCode + "', versionName='"
                + versionName + "', deviceId='" + deviceId + "'}";
    }
}
