package torvetra;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts AdsIconRequestBean to the ads_icon endpoint and parses the reply into AdsIconResponseBean.
 */
public class AdsIconConnection extends BaseNetConnection<AdsIconConnection.AdsIconService, AdsIconRequestBean, AdsIconResponseBean> {

    @Override
    Call createCall(AdsIconService service) {
        return service.fetch(getRequest());
    }

    @Override
    public Class<AdsIconService> getApiInterface() {
        return AdsIconService.class;
    }

    @Override
    public Class<AdsIconResponseBean> getResponseClass() {
        return AdsIconResponseBean.class;
    }

    interface AdsIconService {
        @POST("/api/v1.3/ads_icon")
        Call<ResponseBody> fetch(@Body AdsIconRequestBean adsIconRequestBean);
    }
}
