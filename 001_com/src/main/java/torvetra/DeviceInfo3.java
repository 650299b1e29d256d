/*
 * Carries four string values (phone number, message type, IMEI and app version), set together by
 * the constructor and changeable one at a time through the setters.
 */
package torvetra;

/**
 * 功能描述
 * 设备信息的参数列表
 **/
public class DeviceInfo3 {
    private String phone_num;
    private String msg_type;
    private String imei;
    private String app_version;

    /**
     * No argument is checked, so null or empty strings are stored as given; this is the only
     * constructor, so every instance needs all four values up front.
     */
    public DeviceInfo3(String  phone_num,
                      String  msg_type,
                      String  imei,
                      String  app_version){

        this.phone_num = phone_num;
        this.msg_type = msg_type;
        this.imei = imei;
        this.app_version =app_version;
    }

    /**
     * 用户手机号
     */
    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    /**
     * 消息类型
     */
    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    /**
     * 设备IMEI号
     */
    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * 应用版本号
     */
    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    @Override
    public String toString() {
        // Returns Object's default form, without any of the four values.
        return super.toString();
    }
}
