package com.torvetra.torvetra_private_space.net.appwhitelist.bean;

/**
 * White list request: the version code of the list the client holds.
 */
public class AppWhiteListRequestBean {

    private String whitelist_code;

    public AppWhiteListRequestBean(String whitelist_code) {
        this.whitelist_code = whitelist_code;
    }

    public String getWhitelist_code() {
        return whitelist_code;
    }
}
