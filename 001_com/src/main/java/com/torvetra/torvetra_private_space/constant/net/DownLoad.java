package com.torvetra.torvetra_private_space.constant.net;

/**
 * A white list or app source request and the status the server answered.
 */
public class DownLoad {

    private String app_type;
    private String whitelistCode;
    private String statuscode;
    private String statusmsg;

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getWhitelistCode() {
        return whitelistCode;
    }

    public void setWhitelistCode(String whitelistCode) {
        this.whitelistCode = whitelistCode;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getStatusmsg() {
        return statusmsg;
    }

    public void setStatusmsg(String statusmsg) {
        this.statusmsg = statusmsg;
    }
}
