/*
 * Supplies BaseNetConnection with the Retrofit interface for the group member POST, a factory for
 * its call and GetGroupUserResponseBean as the class to parse into. createCall reads the request
 * bean and the auth value, so both must be set before the call is created.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GetGroupUserRequestBean;
import com.torvetra.virtual.net.bean.GetGroupUserResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Posts the request bean to the group members endpoint with an Authorization header.
 */
public class GetGroupUserConnection extends BaseNetConnection<GetGroupUserConnection.GetGroupUserUri, GetGroupUserRequestBean, GetGroupUserResponseBean> {

    interface GetGroupUserUri{
        /**
         * The leading slash makes Retrofit resolve the path from the host root of the base URL.
         */
        @POST("/api/v1.3/group_user")
        Call<ResponseBody> getCall(@Body GetGroupUserRequestBean requestBody, @Header("Authorization") String auth);
    }

    private String auth;

    public void setAuth(String auth) {
        this.auth = auth;
    }

    @Override
    Call createCall(GetGroupUserUri service) {
        // Sends the stored request bean as the body, with the auth value as the header.
        return service.getCall(getRequestBean(), auth);
    }

    @Override
    public Class<GetGroupUserUri> getCallNetInterface() {
        return GetGroupUserUri.class;
    }

    @Override
    public Class<GetGroupUserResponseBean> getResponseBeanClass() {
        return GetGroupUserResponseBean.class;
    }
}
