/*
 * Posts the request bean as JSON to /api/v1.3/token with an Authorization header set through
 * setAuth. The base class parses a 200 reply into GetAuthTokenResponseBean.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GetAuthTokenRequestBean;
import com.torvetra.virtual.net.bean.GetAuthTokenResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class GetAuthTokenConnection extends BaseNetConnection<GetAuthTokenConnection.GetAuthTokenUri, GetAuthTokenRequestBean, GetAuthTokenResponseBean> {
    interface GetAuthTokenUri{
        @POST("/api/v1.3/token")
        Call<ResponseBody> getCall(@Body GetAuthTokenRequestBean requestBody, @Header("Authorization") String auth);
    }

    /**
     * Null until setAuth is called. createCall reads it each time it builds the request, so it
     * must be set before fetchResponseBean.
     */
    private String auth;

    public void setAuth(String auth) {
        this.auth = auth;
    }

    @Override
    Call createCall(GetAuthTokenUri service) {
        return service.getCall(getRequestBean(), auth);
    }

    @Override
    public Class<GetAuthTokenUri> getCallNetInterface() {
        return GetAuthTokenUri.class;
    }

    @Override
    public Class<GetAuthTokenResponseBean> getResponseBeanClass() {
        return GetAuthTokenResponseBean.class;
    }
}
