package torvetra;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts an ActivityPrizeRequestBean to the activity_prize endpoint and parses the reply into
 * ActivityResponseBean.
 */
public class ActivityPrizeConnection extends BaseNetConnection<ActivityPrizeConnection.ActivityPrizeService, ActivityPrizeRequestBean, ActivityResponseBean> {

    @Override
    Call createCall(ActivityPrizeService service) {
        return service.fetch(getRequest());
    }

    @Override
    public Class<ActivityPrizeService> getApiInterface() {
        return ActivityPrizeService.class;
    }

    @Override
    public Class<ActivityResponseBean> getResponseClass() {
        return ActivityResponseBean.class;
    }

    interface ActivityPrizeService {
        @POST("/api/v1.3/activity_prize")
        Call<ResponseBody> fetch(@Body ActivityPrizeRequestBean activityPrizeRequestBean);
    }
}
