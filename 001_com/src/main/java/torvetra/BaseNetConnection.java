package torvetra;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;

/**
 * RE	请求实体类
 * RS	响应实体类
 */
public abstract class BaseNetConnection<T, RE, RS> {
    private static String TAG = BaseNetConnection.class.getSimpleName();
    private atx okHttpClient;
    protected axv retrofit;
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
                okHttpClient = new atx().y().a(new GzipInterceptor()).c();
            } else {
                okHttpClient = new atx().y().c();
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
    axu<aud> fetchResponse() throws IOException {
        // Returns null without any network call when no request has been set. The Retrofit
        // instance is rebuilt on every call.
        axu<aud> response = null;
        if (getRequest() != null) {
            retrofit = new axv.a().a(getBaseUrl()).a(okHttpClient)
                    .a(ayj.a())
                    .a(aye.a())
                    .a(ayc.a())
                    .a();
            axk call = createCall(retrofit.a(getApiInterface()));
            if (call != null) {
                response = call.a();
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
        retrofit = new axv.a().a(serverAddress).a(okHttpClient)
                .a(ayj.a())
                .a(aye.a())
                .a(ayc.a())
                .a();
    }

    public int getLastResponseCode() {
        return lastResponseCode;
    }

    abstract axk createCall(T service);

    public abstract Class<T> getApiInterface();

    public abstract Class<RS> getResponseClass();

    /**
     * Returns null for no response, a filtered response, any status other than 200 or any
     * exception. lastResponseCode is set only once a response passes the filter.
     */
    RS execute() throws IOException {
        try {
            axu<aud> response = fetchResponse();
            if (response == null) {
                return null;
            }
            // A filter that accepts a response drops it before the status code is recorded.
            if (responseFilter != null && responseFilter.accept(response)) {
                return null;
            }
            lastResponseCode = response.b();
            if (isSuccess(response) && response.b() == 200) {
                return gson.fromJson(response.f().g(), getResponseClass());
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
    void enqueue(String url, azq<aud> rawCallback) throws IOException {
        retrofit = new axv.a().a("https://service.example").a(okHttpClient)
                .a(ayj.a())
                .a(aye.a())
                .a(ayc.a())
                .a();
        retrofit.a(UrlService.class).fetch(url).b(rawCallback);
    }

    /**
     * Whether the HTTP {@code response} counts as success; the default accepts every response.
     */
    boolean isSuccess(axu<aud> response) {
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

    final class GzipInterceptor implements atu {
        @Override
        public auc a(atu.a chain) throws IOException {
            aua originalRequest = chain.a();
            // Bodyless requests, and requests that already declare an encoding, pass through
            // unchanged so they are not compressed twice.
            if (originalRequest.d() == null || originalRequest.a("Content-Encoding") != null) {
                return chain.a(originalRequest);
            }
            aua compressedRequest = originalRequest.f()
                    .a("Content-Encoding", "gzip")
                    .a(originalRequest.b(), buffer(gzip(originalRequest.d())))
                    .d();
            return chain.a(compressedRequest);
        }

        private aub gzip(final aub body) {
            return new aub() {
                @Override
                public atv a() {
                    return body.a();
                }

                @Override
                public long b() {
                    // The length is reported as -1 (unknown) because the compressed size is only
                    // known after writing.
                    return -1; // We don't know the compressed length in advance!
                }

                @Override
                public void a(awm sink) throws IOException {
                    awm gzipSink = awy.a(new awt(sink));
                    body.a(gzipSink);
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
        private aub buffer(final aub body) throws IOException {
            // Writes the gzipped body into memory once, so the Content-Length is exact and the
            // body can be replayed.
            final awl buffer = new awl();
            body.a(buffer);
            return new aub() {
                @Override
                public atv a() {
                    return body.a();
                }

                @Override
                public long b() {
                    return buffer.b();
                }

                @Override
                public void a(awm sink) throws IOException {
                    sink.d(buffer.E());
                }
            };
        }
    }


}
