package torvetra;

/**
 * Posts an ActivityPrizeRequestBean to the activity_prize endpoint and parses the reply into
 * ActivityResponseBean.
 */
public class ActivityPrizeConnection extends BaseNetConnection<ActivityPrizeConnection.ActivityPrizeService, ActivityPrizeRequestBean, ActivityResponseBean> {

    @Override
    axk createCall(ActivityPrizeService service) {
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
        @ayy(a = "/api/v1.3/activity_prize")
        axk<aud> fetch(@ayk ActivityPrizeRequestBean activityPrizeRequestBean);
    }
}
