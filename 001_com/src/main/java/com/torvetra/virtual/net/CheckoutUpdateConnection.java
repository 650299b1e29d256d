package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.VersionRequestBean;
import com.torvetra.virtual.net.bean.VersionResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts a VersionRequestBean to the plugin endpoint and parses the reply into a
 * VersionResponseBean.
 */
public class CheckoutUpdateConnection extends BaseNetConnection<CheckoutUpdateConnection.VersionUrlService, VersionRequestBean, VersionResponseBean> {
    interface VersionUrlService {
        @POST("/api/v1.3/plugin")
        Call<ResponseBody> getCall(@Body VersionRequestBean versionRequestBean);
    }

    @Override
    Call<ResponseBody> createCall(VersionUrlService service) {
        // Uses the bean from setRequestBean. With none set, the base class sends nothing.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class getCallNetInterface() {
        return VersionUrlService.class;
    }

    @Override
    public Class getResponseBeanClass() {
        return VersionResponseBean.class;
    }
}
