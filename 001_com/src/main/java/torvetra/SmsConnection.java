package torvetra;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts DeviceInfo3 to the sms endpoint and parses the reply into HeadResponseBean.
 */
public class SmsConnection extends BaseNetConnection<SmsConnection.SmsService, DeviceInfo3, HeadResponseBean> {

    @Override
    Call createCall(SmsService service) {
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
        @POST("/api/v1.3/sms")
        Call<ResponseBody> fetch(@Body DeviceInfo3 deviceInfo3);
    }
}
