/*
 * Posts the request bean as JSON to /api/v1.3/group_chat with an Authorization header. The base
 * class parses a 200 reply into GroupChatResponseBean.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GroupChatRequestBean;
import com.torvetra.virtual.net.bean.GroupChatResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class GetGroupChatConnection extends BaseNetConnection<GetGroupChatConnection.GetGroupChatUri, GroupChatRequestBean, GroupChatResponseBean>{

    interface GetGroupChatUri{
        @POST("/api/v1.3/group_chat")
        Call<ResponseBody> getCall(@Body GroupChatRequestBean requestBody, @Header("Authorization") String auth);
    }

    /**
     * Sent as the Authorization header value. It stays null unless setAuth is called before
     * fetchResponseBean, because createCall reads it when the call is built.
     */
    private String auth;

    public void setAuth(String auth) {
        this.auth = auth;
    }

    @Override
    Call createCall(GetGroupChatUri service) {
        return service.getCall(getRequestBean(), auth);
    }

    @Override
    public Class<GetGroupChatUri> getCallNetInterface() {
        return GetGroupChatUri.class;
    }

    @Override
    public Class<GroupChatResponseBean> getResponseBeanClass() {
        return GroupChatResponseBean.class;
    }
}
