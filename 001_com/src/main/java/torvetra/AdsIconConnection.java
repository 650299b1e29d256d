package torvetra;

/**
 * Posts AdsIconRequestBean to the ads_icon endpoint and parses the reply into AdsIconResponseBean.
 */
public class AdsIconConnection extends BaseNetConnection<AdsIconConnection.AdsIconService, AdsIconRequestBean, AdsIconResponseBean> {

    @Override
    axk createCall(AdsIconService service) {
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
        @ayy(a = "/api/v1.3/ads_icon")
        axk<aud> fetch(@ayk AdsIconRequestBean adsIconRequestBean);
    }
}
