/*
 * Abstract yes-or-no test over a raw Retrofit response body.
 */
package torvetra;

import okhttp3.ResponseBody;

import retrofit2.Response;

public  abstract  class ResponseFilter {

    public abstract  boolean accept(Response<ResponseBody> response);


}
