package torvetra;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the request bean as the body to the white endpoint and parses the reply into
 * WhiteListResponseBean.
 */
public class WhiteListConnection extends BaseNetConnection<WhiteListConnection.WhiteListService, WhiteListRequestBean, WhiteListResponseBean> {

    @Override
    Call<ResponseBody> createCall(WhiteListService service) {
        return service.fetch(getRequest());
    }

    @Override
    public Class<WhiteListService> getApiInterface() {
        return WhiteListService.class;
    }

    @Override
    public Class<WhiteListResponseBean> getResponseClass() {
        return WhiteListResponseBean.class;
    }
    interface WhiteListService {
        @POST("/api/v1.3/white")
        Call<ResponseBody> fetch(@Body WhiteListRequestBean deviceInfo);
    }
}
