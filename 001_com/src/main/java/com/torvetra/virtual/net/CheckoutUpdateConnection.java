/*
 * Binds the base request flow to the plugin endpoint: createCall builds the POST, and
 * fetchResponseBean executes it and parses a 200 reply.
 */
package com.torvetra.virtual.net;

import torvetra.AppInfoPayload;
import torvetra.UrlResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts a AppInfoPayload to the plugin endpoint and parses the reply into a
 * UrlResponse.
 */
public class CheckoutUpdateConnection extends BaseNetConnection<CheckoutUpdateConnection.VersionUrlService, AppInfoPayload, UrlResponse> {
    interface VersionUrlService {
        @POST("/api/v1.3/plugin")
        Call<ResponseBody> getCall(@Body AppInfoPayload versionRequestBean);
    }

    @Override
    Call<ResponseBody> createCall(VersionUrlService service) {
        // The bean is read when the call is built, so setRequestBean must come first.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class getCallNetInterface() {
        return VersionUrlService.class;
    }

    @Override
    public Class getResponseBeanClass() {
        return UrlResponse.class;
    }
}
