/*
 * Supplies BaseNetConnection with the Retrofit interface for the group message POST, a factory for
 * its call and the reply class GroupMessageResponseBean. The request bean and the Authorization
 * value are both read when createCall runs, so they must be set before the call is built.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GetGroupMessageRequestBean;
import torvetra.GroupMessageResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Posts the request bean to the group messages endpoint with an Authorization header.
 */
public class GetGroupMessageConnection extends BaseNetConnection<GetGroupMessageConnection.GetGroupMessageUri, GetGroupMessageRequestBean, GroupMessageResponseBean> {

    interface GetGroupMessageUri{
        /**
         * With a leading slash, Retrofit resolves the path from the host root of the base URL and
         * drops any path the base URL carries.
         */
        @POST("/api/v1.3/group_message")
        Call<ResponseBody> getCall(@Body GetGroupMessageRequestBean requestBody, @Header("Authorization") String auth);
    }

    private String auth;

    public void setAuth(String auth) {
        this.auth = auth;
    }

    @Override
    Call createCall(GetGroupMessageUri service) {
        // The bean set on the connection becomes the JSON body.
        return service.getCall(getRequestBean(), auth);
    }

    @Override
    public Class<GetGroupMessageUri> getCallNetInterface() {
        return GetGroupMessageUri.class;
    }

    @Override
    public Class<GroupMessageResponseBean> getResponseBeanClass() {
        return GroupMessageResponseBean.class;
    }
}
