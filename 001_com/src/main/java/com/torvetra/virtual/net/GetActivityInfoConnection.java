/*
 * Posts the request bean as JSON to /api/v1.3/activity with an Authorization header. The base
 * class parses a 200 reply into GetActivityInfoResponseBean and returns null for any other status.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GetActivityInfoRequestBean;
import com.torvetra.virtual.net.bean.GetActivityInfoResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class GetActivityInfoConnection extends BaseNetConnection<GetActivityInfoConnection.GetActivityInfoUri, GetActivityInfoRequestBean, GetActivityInfoResponseBean> {
    /**
     * Sent as the Authorization header value. It is null unless setAuth is called before
     * fetchResponseBean, since createCall reads it when the call is built.
     */
    private String auth;

    public void setAuth(String auth) {
        this.auth = auth;
    }

    interface GetActivityInfoUri{
        @POST("/api/v1.3/activity")
        Call<ResponseBody> getCall(@Body GetActivityInfoRequestBean requestBody, @Header("Authorization") String auth);
    }

    @Override
    Call createCall(GetActivityInfoUri service) {
        return service.getCall(getRequestBean(), auth);
    }

    @Override
    public Class<GetActivityInfoUri> getCallNetInterface() {
        return GetActivityInfoUri.class;
    }

    @Override
    public Class<GetActivityInfoResponseBean> getResponseBeanClass() {
        return GetActivityInfoResponseBean.class;
    }
}
