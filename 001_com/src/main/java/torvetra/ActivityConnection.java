package torvetra;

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
    axk createCall(ActivityService service) {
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
        @ayy(a = "/api/v1.3/activity")
        axk<aud> fetch(@ayk ActivityRequestBean activityRequestBean, @ays(a = "Authorization") String authorization);
    }
}
