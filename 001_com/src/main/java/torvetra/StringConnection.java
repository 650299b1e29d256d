package torvetra;

import okhttp3.ResponseBody;

import retrofit2.Call;

import rx.Subscriber;

import java.io.IOException;

/**
 * Used only through enqueue. createCall and getResponseClass return null, so execute() always
 * yields null.
 */
public class StringConnection extends BaseNetConnection<UrlService, String, String> {
    @Override
    Call createCall(UrlService service) {
        return null;
    }

    @Override
    public Class<UrlService> getApiInterface() {
        return UrlService.class;
    }

    @Override
    public Class<String> getResponseClass() {
        return null;
    }

    @Override
    public void enqueue(String url, Subscriber<ResponseBody> rawCallback) throws IOException {
        super.enqueue(url, rawCallback);
    }
}
