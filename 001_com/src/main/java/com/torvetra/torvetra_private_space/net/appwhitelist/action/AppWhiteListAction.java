/*
 * Retrofit interface that posts an AppWhiteListRequestBean to the whitelist endpoint and returns
 * the raw body. The relative path resolves against the base URL of the Retrofit instance that
 * creates it.
 */
package com.torvetra.torvetra_private_space.net.appwhitelist.action;

import com.torvetra.torvetra_private_space.net.appwhitelist.bean.AppWhiteListRequestBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppWhiteListAction {

    @POST("api/v1.0/GetWhiteList")
    Call<ResponseBody> getWhiteList( @Body AppWhiteListRequestBean appWhiteListRequestBean );
}
