/*
 * Holds the values of one device-info request as strings: phone number, device model and maker, OS
 * and app versions, IMEI, market, a message type, an SMS verification code and a password. The
 * single constructor sets every field and each setter can replace one; nothing is validated, so
 * null and empty strings are stored unchanged.
 */
package torvetra;

public class DeviceInfoRequest {

    private String phone_num;
    private String device_model;
    private String smsverifycode;
    private String app_version;
    private String device_factory;
    private String msg_type;
    private String imei;
    private String os_version;
    private String market;

    /**
     * Kept as a plain String like the other fields, and getPassword returns that same reference.
     */
    private String password;

    /**
     * All ten parameters are String and positional, so swapping two of them, such as imei and
     * os_version, still compiles but stores each value in the other field; call sites must keep
     * this order.
     */
    public DeviceInfoRequest(String phone_num, String device_model, String smsverifycode, String app_version, String device_factory, String msg_type, String imei, String os_version, String market, String password) {
        this.phone_num = phone_num;
        this.device_model = device_model;
        this.smsverifycode = smsverifycode;
        this.app_version = app_version;
        this.device_factory = device_factory;
        this.msg_type = msg_type;
        this.imei = imei;
        this.os_version = os_version;
        this.market = market;
        this.password = password;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getSmsverifycode() {
        return smsverifycode;
    }

    public void setSmsverifycode(String smsverifycode) {
        this.smsverifycode = smsverifycode;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getDevice_factory() {
        return device_factory;
    }

    public void setDevice_factory(String device_factory) {
        this.device_factory = device_factory;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Default Object text, so printing a request shows no field values, the password and SMS code
     * included.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
