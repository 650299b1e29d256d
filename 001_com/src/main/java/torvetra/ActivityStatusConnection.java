package torvetra;

/**
 * Posts the status request bean and parses the reply into ActivityStatusResponseBean.
 */
public class ActivityStatusConnection extends BaseNetConnection<ActivityStatusConnection.ActivityStatusService, ActivityStatusRequestBean, ActivityStatusResponseBean> {

    @Override
    axk createCall(ActivityStatusService service) {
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
        @ayy(a = "/api/v1.3/activity_status")
        axk<aud> fetch(@ayk ActivityStatusRequestBean deviceBean);
    }
}
