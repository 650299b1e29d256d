/*
 * Bridges Retrofit's callback to the result callback: a status-200 response hands its code and
 * body to onSuccess, while other status codes and failed calls go to onError, whose default bodies
 * do nothing.
 */
package torvetra;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback<T> implements ResultCallback<T>, Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        int code = response.code();
        if (code == 200) {
            if(response == null){
                System.out.println("======onResponse response null========");
                onError(new Throwable("-1"));
            }else{
                onSuccess(code, response.body());
            }
        } else {
            // A non-200 status such as 404 becomes a Throwable whose message is the text "404".
            onError(new Throwable(code + ""));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        onError(throwable);
    }

    @Override
    public void onSuccess(int code, T t) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
