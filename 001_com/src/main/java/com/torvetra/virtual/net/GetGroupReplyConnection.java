/*
 * Supplies BaseNetConnection with the Retrofit interface for the group reply POST, a factory for
 * its call and the reply class GroupReplyResponseBean. The request bean and the auth value are
 * read at createCall time, so setAuth and the request bean have to come first.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GetGroupReplyRequestBean;
import torvetra.GroupReplyResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Posts the request bean to the group replies endpoint with an Authorization header.
 */
public class GetGroupReplyConnection extends BaseNetConnection<GetGroupReplyConnection.GetGroupReplyUri, GetGroupReplyRequestBean, GroupReplyResponseBean> {

    interface GetGroupReplyUri{
        /**
         * The leading slash makes Retrofit resolve the path from the host root of the base URL.
         */
        @POST("/api/v1.3/group_reply")
        Call<ResponseBody> getCall(@Body GetGroupReplyRequestBean requestBody, @Header("Authorization") String auth);
    }

    private String auth;

    public void setAuth(String auth) {
        this.auth = auth;
    }

    @Override
    Call createCall(GetGroupReplyUri service) {
        // Pairs the stored request bean, sent as the body, with the current auth value.
        return service.getCall(getRequestBean(), auth);
    }

    @Override
    public Class<GetGroupReplyUri> getCallNetInterface() {
        return GetGroupReplyUri.class;
    }

    @Override
    public Class<GroupReplyResponseBean> getResponseBeanClass() {
        return GroupReplyResponseBean.class;
    }
}
