package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.RegisterRequestBean;
import com.torvetra.virtual.net.bean.RegisterResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Binds the registration endpoint interface, the request bean and the response bean for the base
 * class.
 */
public class RegisterConnection extends BaseNetConnection<RegisterConnection.RegisterUri, RegisterRequestBean, RegisterResponseBean> {

    @Override
    public Class<RegisterUri> getCallNetInterface() {
        return RegisterUri.class;
    }

    @Override
    Call createCall(RegisterUri netInterface) {
        return netInterface.getCall(getRequestBean());
    }

    @Override
    public Class<RegisterResponseBean> getResponseBeanClass() {
        return RegisterResponseBean.class;
    }



    interface RegisterUri {
        @POST("/api/v1.3/reg")
        Call<ResponseBody> getCall(@Body RegisterRequestBean args);
    }
}
