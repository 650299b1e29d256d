/*
 * Holds one lazily created Retrofit client for the update-check POST, with Gson converting the
 * request and reply bodies to and from JSON. Callers get back a Call and run it themselves.
 */
package app.util;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 产品服务器的接口（升级检查）
 */
public class ApiClient {

    // 服务器地址；系统属性 wechathiddenset.server.url 可以把它指向别处（如本机）
    private static final String BASE_URL = System.getProperty("wechathiddenset.server.url", "http://update.example");

    private static ApiClient instance;
    private final Service service;

    interface Service {
        @POST("version/checkUpdate")
        Call<ApiResponseBody> checkUpdate(@Body UpdateRequest request);
    }

    private ApiClient() {
        // The base address is read once, when the class loads, so the property must be set before
        // the class is first used. Retrofit needs the trailing slash so that the relative path
        // resolves under the base.
        service = new Retrofit.Builder().baseUrl(BASE_URL + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(Service.class);
    }

    /**
     * Being synchronized stops two threads from each building a client on the first call.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public Call<ApiResponseBody> checkUpdate(UpdateRequest request) {
        return service.checkUpdate(request);
    }
}
