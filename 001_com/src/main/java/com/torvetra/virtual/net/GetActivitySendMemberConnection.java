/*
 * Issues a GET to /api/v1.3/five_star with imei and app_version as query parameters and an
 * Authorization header. The base class parses a 200 reply into GetActivitySendMemberRespBean. The
 * query values are fixed at construction, and the auth value comes from setAuth.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GetActivityInfoRequestBean;
import com.torvetra.virtual.net.bean.GetActivitySendMemberRespBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public class GetActivitySendMemberConnection extends BaseNetConnection<GetActivitySendMemberConnection.GetActivityInfoUri, GetActivityInfoRequestBean, GetActivitySendMemberRespBean> {
    private String imei;
    private String app_version;
    interface GetActivityInfoUri{
        @GET("/api/v1.3/five_star")
        Call<ResponseBody> getCall(@Query("imei") String imei, @Query("app_version") String app_version, @Header("Authorization") String auth);
    }

    private String auth;
    public void setAuth(String auth) {
        this.auth = auth;
    }
    public GetActivitySendMemberConnection(String  imei , String app_version) {
        this.imei = imei;
        this.app_version = app_version;
    }

    @Override
    Call createCall(GetActivityInfoUri service) {
        // No request bean is sent, yet executeCall builds this call only when a bean is set, so
        // callers must still set one.
        return service.getCall(imei, app_version, auth);
    }

    @Override
    public Class<GetActivityInfoUri> getCallNetInterface() {
        return GetActivityInfoUri.class;
    }

    @Override
    public Class<GetActivitySendMemberRespBean> getResponseBeanClass() {
        return GetActivitySendMemberRespBean.class;
    }
}
