package torvetra;

/**
 * Posts the request bean as the body to the white endpoint and parses the reply into
 * WhiteListResponseBean.
 */
public class WhiteListConnection extends BaseNetConnection<WhiteListConnection.WhiteListService, WhiteListRequestBean, WhiteListResponseBean> {

    @Override
    axk<aud> createCall(WhiteListService service) {
        return service.fetch(getRequest());
    }

    @Override
    public Class<WhiteListService> getApiInterface() {
        return WhiteListService.class;
    }

    @Override
    public Class<WhiteListResponseBean> getResponseClass() {
        return WhiteListResponseBean.class;
    }
    interface WhiteListService {
        @ayy(a = "/api/v1.3/white")
        axk<aud> fetch(@ayk WhiteListRequestBean deviceInfo);
    }
}
