package torvetra;

/**
 * Posts DeviceInfo3 to the sms endpoint and parses the reply into HeadResponseBean.
 */
public class SmsConnection extends BaseNetConnection<SmsConnection.SmsService, DeviceInfo3, HeadResponseBean> {

    @Override
    axk createCall(SmsService service) {
        return service.fetch(getRequest());
    }

    @Override
    public Class<SmsService> getApiInterface() {
        return SmsService.class;
    }

    @Override
    public Class<HeadResponseBean> getResponseClass() {
        return HeadResponseBean.class;
    }

    interface SmsService {
        @ayy(a = "/api/v1.3/sms")
        axk<aud> fetch(@ayk DeviceInfo3 deviceInfo3);
    }
}
