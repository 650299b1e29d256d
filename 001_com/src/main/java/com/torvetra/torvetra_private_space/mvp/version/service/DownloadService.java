/*
 * Retrofit interface that fetches a file from an absolute URL given at call time and emits the raw
 * body as an RxJava Observable.
 */
package com.torvetra.torvetra_private_space.mvp.version.service;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface DownloadService
{
	// 文件下载
	@Streaming
	@GET
	Observable<ResponseBody> download(@Url String url);
}
