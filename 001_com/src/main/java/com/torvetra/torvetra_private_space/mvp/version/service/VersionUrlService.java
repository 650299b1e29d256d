/*
 * Retrofit interface that posts an AppInfoPayload as the JSON body to the plugin update check
 * endpoint and returns the raw response as a Call.
 */
package com.torvetra.torvetra_private_space.mvp.version.service;

import torvetra.AppInfoPayload;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VersionUrlService
{
	// 版本检查更新访问
	@POST("api/v1.0/CheckPluginUpdate")
	Call<ResponseBody> checkUpdate(@Body AppInfoPayload versionRequestBean);
}
