package torvetra;

import java.io.IOException;

/**
 * Used only through enqueue. createCall and getResponseClass return null, so execute() always
 * yields null.
 */
public class StringConnection extends BaseNetConnection<UrlService, String, String> {
    @Override
    axk createCall(UrlService service) {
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
    public void enqueue(String url, azq<aud> rawCallback) throws IOException {
        super.enqueue(url, rawCallback);
    }
}
