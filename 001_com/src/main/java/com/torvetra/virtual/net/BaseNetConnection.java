/*
 * Base class for this package's HTTP connections. Each subclass supplies a Retrofit interface,
 * builds one Call from it in createCall, and names the class the JSON reply is parsed into. A
 * caller sets the request bean, and optionally a NetCallback, then calls fetchResponseBean. That
 * method runs executeCall synchronously, records the status in code and parses a 200 body with
 * Gson. The OkHttpClient is built once in the constructor, while a new Retrofit is built on every
 * executeCall or downloading call and stored in retrofit.
 */
package com.torvetra.virtual.net;

import android.text.TextUtils;

import com.torvetra.virtual.helper.utils.VLog;
import com.torvetra.virtual.net.callback.NetCallback;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Subscriber;

public abstract class BaseNetConnection<T, RE, RS> {

    /**
     * Gzips outgoing bodies and is installed only when isGzipEnabled returns true. Requests with
     * no body, or with a Content-Encoding already set, pass through so a body is never encoded
     * twice.
     */
    final class GzipRequestInterceptor implements Interceptor {
        @Override public okhttp3.Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
                return chain.proceed(originalRequest);
            }

            Request compressedRequest = originalRequest.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(originalRequest.method(), requestBodyWithContentLength(gzip(originalRequest.body())))
                    .build();
            return chain.proceed(compressedRequest);
        }

        private RequestBody gzip(final RequestBody body) {
            return new RequestBody() {
                @Override public MediaType contentType() {
                    return body.contentType();
                }

                @Override public long contentLength() {
                    return -1; // We don't know the compressed length in advance!
                }

                @Override public void writeTo(BufferedSink sink) throws IOException {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    gzipSink.close();
                }
            };
        }

        /**
         * Writes the whole body into memory once. contentLength can then report the exact
         * compressed size, replacing the -1 of the streaming gzip body, and writeTo replays the
         * same bytes on every call.
         */
        private RequestBody requestBodyWithContentLength(final RequestBody body) throws IOException {
            final Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return new RequestBody() {
                @Override public MediaType contentType() {
                    return body.contentType();
                }

                @Override public long contentLength() {
                    return buffer.size();
                }

                @Override public void writeTo(BufferedSink sink) throws IOException {
                    sink.write(buffer.snapshot());
                }
            };
        }
    }


    private static String TAG = BaseNetConnection.class.getSimpleName();
    private OkHttpClient              okHttpClient;
    protected Retrofit retrofit;
    private   Gson                    gson = new Gson();
    RE requestBean;
    RS responseBean;
    /**
     * Optional hook that sees the raw response before parsing; if it returns true,
     * fetchResponseBean returns null.
     */
    private NetCallback netCallback;
    /**
     * Status of the last response that passed the callback; it is -1 until then.
     */
    private int code = -1;

    /**
     * init runs from here, so an override of isGzipEnabled is called before the subclass's own
     * fields are set and must not read them.
     */
    public BaseNetConnection() {
        init();
    }

    /**
     * False here, so the interceptor is added only if a subclass in this package overrides this.
     */
    boolean isGzipEnabled() {
        return false;
    }

    /**
     * If building the client throws, the exception is dropped and okHttpClient stays null.
     */
    private void init(){
        try {
            if (isGzipEnabled()) {
                okHttpClient = new OkHttpClient().newBuilder().addInterceptor(new GzipRequestInterceptor()).build();
            } else {
                okHttpClient = new OkHttpClient().newBuilder().build();
            }
        }catch (Exception ex){

        }
    }

    /**
     * Uses the torvetra.api.server system property, or a fixed default when it is unset; subclass
     * endpoint paths are resolved against it.
     */
    protected String getBaseUrl() {
        return System.getProperty("torvetra.api.server", "https://api.example");
    }

    /**
     * Returns null without any network use when no request bean is set or createCall yields null.
     * Otherwise execute blocks the calling thread until the reply arrives.
     */
    Response<ResponseBody> executeCall() throws IOException {
        Response<ResponseBody> ret = null;
        if (getRequestBean() != null) {
            // Scalars is registered before Gson, so it handles String and primitive types and bean
            // bodies fall through to Gson.
            retrofit = new Retrofit.Builder().baseUrl(getBaseUrl())
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            T callNetInterface = retrofit.create(getCallNetInterface());
            Call<ResponseBody> call = createCall(callNetInterface);
            if (call != null) {
                ret = call.execute();
            }
        }
        return ret;
    }

    public abstract Class<T> getCallNetInterface();

    abstract Call createCall(T t);

    public int getCode(){
        return code;
    }

    public abstract Class<RS> getResponseBeanClass();

    /**
     * Example: a 200 reply is parsed into getResponseBeanClass, while a 404 sets code to 404 and
     * returns null. Network errors and Gson parse errors are caught, printed and turned into null,
     * so a caller can tell outcomes apart only by the null result and getCode.
     */
    RS fetchResponseBean() throws IOException {
        try {
            Response<ResponseBody> response = executeCall();
            if (response == null) {
                return null;
            }
            if (netCallback != null && netCallback.callback(response)) {
                return null;
            }
            code = response.code();
            // checkResponse accepts every response by default; the body is read only when it
            // passes and the status is exactly 200.
            if (checkResponse(response) && response.code() == 200) {
                RS responseBean= gson.fromJson(response.body().string(),getResponseBeanClass());
                return responseBean;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    void downloading(String url,Subscriber<ResponseBody> stringSubscriber) throws IOException {
        retrofit = new Retrofit.Builder().baseUrl(getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        retrofit.create(DownloadingFileUri.class)
                .downloading(url)
                .subscribe(stringSubscriber);
    }

    boolean checkResponse(Response<ResponseBody> response) {
        return true;
    }


    public void setRequestBean(RE requestBean) {
        this.requestBean = requestBean;
    }

    public RE getRequestBean() {
        return this.requestBean;
    }

    public void setNetCallback(NetCallback callback) {
        this.netCallback = callback;
    }

    /**
     * Leaves retrofit unchanged and logs when the base URL is empty; executeCall and downloading
     * build their own instance anyway.
     */
    public void inRetrofit() {
        if (TextUtils.isEmpty(getBaseUrl())) {
            VLog.e("BaseNetConnection", "---------ServerAddress null-------------");
            return;
        }
        this.retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
