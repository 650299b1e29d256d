package torvetra;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Posts the token request with the Authorization header set through setAuthorization. The reply
 * parses into RefreshTokenResponse.
 */
public class TokenConnection extends BaseNetConnection<TokenConnection.TokenService, TokenRequestBean, RefreshTokenResponse> {
    private String authorization;

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    @Override
    Call createCall(TokenService service) {
        return service.fetch(getRequest(), authorization);
    }

    @Override
    public Class<TokenService> getApiInterface() {
        return TokenService.class;
    }

    @Override
    public Class<RefreshTokenResponse> getResponseClass() {
        return RefreshTokenResponse.class;
    }

    interface TokenService {
        @POST("/api/v1.3/token")
        Call<ResponseBody> fetch(@Body TokenRequestBean tokenBean, @Header("Authorization") String authorization);
    }
}
