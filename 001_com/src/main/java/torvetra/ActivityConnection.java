package torvetra;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Sends the request bean together with the Authorization header. If setAuthorization was never
 * called, the header value is null.
 */
public class ActivityConnection extends BaseNetConnection<ActivityConnection.ActivityService, ActivityRequestBean, ActivityInfoResponseBean> {
    private String authorization;

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    @Override
    Call createCall(ActivityService service) {
        return service.fetch(getRequest(), authorization);
    }

    @Override
    public Class<ActivityService> getApiInterface() {
        return ActivityService.class;
    }

    @Override
    public Class<ActivityInfoResponseBean> getResponseClass() {
        return ActivityInfoResponseBean.class;
    }

    interface ActivityService {
        @POST("/api/v1.3/activity")
        Call<ResponseBody> fetch(@Body ActivityRequestBean activityRequestBean, @Header("Authorization") String authorization);
    }
}
