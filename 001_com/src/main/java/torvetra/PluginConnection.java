package torvetra;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts AppInfo to the plugin endpoint and parses the reply into UrlResponse.
 */
public class PluginConnection extends BaseNetConnection<PluginConnection.PluginService, AppInfo, UrlResponse> {


    @Override
    Call<ResponseBody> createCall(PluginService service) {
        return service.fetch(getRequest());
    }


    @Override
    public Class<PluginService> getApiInterface() {
        return PluginService.class;
    }


    @Override
    public Class<UrlResponse> getResponseClass() {
        return UrlResponse.class;
    }


    interface PluginService {
        @POST("/api/v1.3/plugin")
        Call<ResponseBody> fetch(@Body AppInfo appInfo);
    }
}
