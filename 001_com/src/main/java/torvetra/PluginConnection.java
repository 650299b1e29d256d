package torvetra;

/**
 * Posts AppInfo to the plugin endpoint and parses the reply into UrlResponse.
 */
public class PluginConnection extends BaseNetConnection<PluginConnection.PluginService, AppInfo, UrlResponse> {


    @Override
    axk<aud> createCall(PluginService service) {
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
        @ayy(a = "/api/v1.3/plugin")
        axk<aud> fetch(@ayk AppInfo appInfo);
    }
}
