package torvetra;

import android.text.TextUtils;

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

/**
 * RE	请求实体类
 * RS	响应实体类
 */
public abstract class BaseNetConnection<T, RE, RS> {
    private static String TAG = BaseNetConnection.class.getSimpleName();
    private OkHttpClient okHttpClient;
    protected Retrofit retrofit;
    RE request;
    RS response;

    private Gson gson = new Gson();

    private int lastResponseCode = -1;

    public BaseNetConnection() {
        initClient();
    }

    /**
     * If building the client throws, okHttpClient stays null and the exception is discarded.
     */
    private void initClient() {
        try {
            if (needsGzip()) {
                okHttpClient = new OkHttpClient().newBuilder().addInterceptor(new GzipInterceptor()).build();
            } else {
                okHttpClient = new OkHttpClient().newBuilder().build();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Allow for special gzip processing.
     */
    boolean needsGzip() {
        return false;
    }

    protected String getBaseUrl() {
        return "https://service.example";
    }

    /**
     * 执行http请求并返回响应
     *
     * @throws IOException if a problem occurred talking to the server.//如果连接服务端问题
     */
    Response<ResponseBody> fetchResponse() throws IOException {
        // Returns null without any network call when no request has been set. The Retrofit
        // instance is rebuilt on every call.
        Response<ResponseBody> response = null;
        if (getRequest() != null) {
            retrofit = new Retrofit.Builder().baseUrl(getBaseUrl()).client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            Call call = createCall(retrofit.create(getApiInterface()));
            if (call != null) {
                response = call.execute();
            }
        }
        return response;
    }

    /**
     * 重置retrofit
     */
    public void resetClient() {
        String serverAddress = "https://service.example";
        if (TextUtils.isEmpty(serverAddress)) {
            Logger.d("BaseNetConnection", "---------ServerAddress null-------------");
            return;
        }
        retrofit = new Retrofit.Builder().baseUrl(serverAddress).client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public int getLastResponseCode() {
        return lastResponseCode;
    }

    abstract Call createCall(T service);

    public abstract Class<T> getApiInterface();

    public abstract Class<RS> getResponseClass();

    /**
     * Returns null for no response, a filtered response, any status other than 200 or any
     * exception. lastResponseCode is set only once a response passes the filter.
     */
    RS execute() throws IOException {
        try {
            Response<ResponseBody> response = fetchResponse();
            if (response == null) {
                return null;
            }
            // A filter that accepts a response drops it before the status code is recorded.
            if (responseFilter != null && responseFilter.accept(response)) {
                return null;
            }
            lastResponseCode = response.code();
            if (isSuccess(response) && response.code() == 200) {
                return gson.fromJson(response.body().string(), getResponseClass());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The url argument is the full target passed to the fetch method; the base URL set here only
     * satisfies the builder.
     */
    void enqueue(String url, Subscriber<ResponseBody> rawCallback) throws IOException {
        retrofit = new Retrofit.Builder().baseUrl("https://service.example").client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        retrofit.create(UrlService.class).fetch(url).subscribe(rawCallback);
    }

    /**
     * Whether the HTTP {@code response} counts as success; the default accepts every response.
     */
    boolean isSuccess(Response<ResponseBody> response) {
        return true;
    }

    public void setRequest(RE request) {
        this.request = request;
    }

    public RE getRequest() {
        return request;
    }

    private ResponseFilter responseFilter;

    public void setResponseFilter(ResponseFilter filter) {
        responseFilter = filter;
    }

    final class GzipInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // Bodyless requests, and requests that already declare an encoding, pass through
            // unchanged so they are not compressed twice.
            if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
                return chain.proceed(originalRequest);
            }
            Request compressedRequest = originalRequest.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(originalRequest.method(), buffer(gzip(originalRequest.body())))
                    .build();
            return chain.proceed(compressedRequest);
        }

        private RequestBody gzip(final RequestBody body) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    // The length is reported as -1 (unknown) because the compressed size is only
                    // known after writing.
                    return -1; // We don't know the compressed length in advance!
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    gzipSink.close();
                }
            };
        }

        /**
         * Buffers the body so that its length is known.
         *
         * @param body
         * @return
         * @throws IOException
         */
        private RequestBody buffer(final RequestBody body) throws IOException {
            // Writes the gzipped body into memory once, so the Content-Length is exact and the
            // body can be replayed.
            final Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    return buffer.size();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write(buffer.snapshot());
                }
            };
        }
    }


}
