package torvetra;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Fetches an arbitrary URL that is passed in at call time, not taken from the base URL.
 */
public interface UrlService {
    @GET
    @Streaming
    Observable<ResponseBody> fetch(@Url String url);
}
