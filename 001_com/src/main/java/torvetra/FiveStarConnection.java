package torvetra;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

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
    Call createCall(FiveStarService service) {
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
        @GET("/api/v1.3/five_star")
        Call<ResponseBody> fetch(@Query("imei") String imei,
                       @Query("app_version") String appVersion,
                       @Header("Authorization") String authorization);
    }
}
