package torvetra;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the status request bean and parses the reply into ActivityStatusResponseBean.
 */
public class ActivityStatusConnection extends BaseNetConnection<ActivityStatusConnection.ActivityStatusService, ActivityStatusRequestBean, ActivityStatusResponseBean> {

    @Override
    Call createCall(ActivityStatusService service) {
        return service.fetch(getRequest());
    }

    @Override
    public Class<ActivityStatusService> getApiInterface() {
        return ActivityStatusService.class;
    }

    @Override
    public Class<ActivityStatusResponseBean> getResponseClass() {
        return ActivityStatusResponseBean.class;
    }

    interface ActivityStatusService {
        @POST("/api/v1.3/activity_status")
        Call<ResponseBody> fetch(@Body ActivityStatusRequestBean deviceBean);
    }
}
