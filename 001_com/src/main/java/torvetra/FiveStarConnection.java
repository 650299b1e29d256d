package torvetra;

/**
 * The imei and app version values go out as named parameters, with authorization as a header. The
 * request bean set through setRequest is not part of the call, but it must be non-null or
 * fetchResponse skips the call.
 */
public class FiveStarConnection extends BaseNetConnection<FiveStarConnection.FiveStarService, ActivityRequestBean, FiveStarResponseBean> {
    private String authorization;
    private String imei;
    private String appVersion;

    public FiveStarConnection(String imei, String appVersion) {
        this.imei = imei;
        this.appVersion = appVersion;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    @Override
    axk createCall(FiveStarService service) {
        return service.fetch(imei, appVersion, authorization);
    }

    @Override
    public Class<FiveStarService> getApiInterface() {
        return FiveStarService.class;
    }

    @Override
    public Class<FiveStarResponseBean> getResponseClass() {
        return FiveStarResponseBean.class;
    }

    interface FiveStarService {
        @ayp(a = "/api/v1.3/five_star")
        axk<aud> fetch(@azd(a = "imei") String imei,
                       @azd(a = "app_version") String appVersion,
                       @ays(a = "Authorization") String authorization);
    }
}
