package torvetra;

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
    axk createCall(TokenService service) {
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
        @ayy(a = "/api/v1.3/token")
        axk<aud> fetch(@ayk TokenRequestBean tokenBean, @ays(a = "Authorization") String authorization);
    }
}
