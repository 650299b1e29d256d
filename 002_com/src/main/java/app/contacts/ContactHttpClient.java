/*
 * Sends JSON POST requests through a shared OkHttp client and hands each outcome back on the
 * Android main thread. post builds the request and passes the call to executeCall, which enqueues
 * it. OkHttp's background callback reads the response there, then posts a Runnable to a
 * main-looper Handler that calls onSuccess or onFailure. The single instance is created on first
 * use through a holder class, and its constructor takes the OkHttp client from the application
 * object.
 */
package app.contacts;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.os.Handler;
import android.os.Looper;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.utils.GLog;

import java.io.IOException;

public final class ContactHttpClient {
    private static final MediaType JSON_MEDIA_TYPE
            = MediaType.parse("application/json; charset=utf-8");
    private OkHttpClient client;
    private Handler mainHandler;


    /**
     * The JVM initializes this nested class only when getInstance first touches it, so INSTANCE is
     * built once, lazily, without explicit locking.
     */
    private static final class Holder {
        private static final ContactHttpClient INSTANCE = new ContactHttpClient();
    }


    public static final ContactHttpClient getInstance() {
        return Holder.INSTANCE;
    }

    private ContactHttpClient() {
        client = GLauncherApplication.getInstance().getHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Both methods are called on the main thread, and neither is called when the callback passed
     * in is null.
     */
    public interface Callback {
        void onSuccess(String result);

        void onFailure();
    }

    private void executeCall(Call okCall, final Callback callback) {
        okCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // The body is read here on OkHttp's worker thread, because string() does blocking
                // I/O and consumes the body; only the finished String crosses to the main thread.
                final boolean successful = response.isSuccessful();
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // A non-2xx status still has its body read, but the caller only gets
                            // onFailure, with no body.
                            if (successful) {
                                callback.onSuccess(body);
                            } else {
                                callback.onFailure();
                            }
                            if (call != null) {
                                call.cancel();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            GLog.error("ContactService", "IOException--------------" + e.toString());
                            callback.onFailure();
                        }
                    }
                });

            }
        });
    }

    /**
     * Returns as soon as the call is queued; the result arrives later through the callback.
     */
    public void post(String url, String json, final Callback callback) throws IOException {
        final RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call okCall = client.newCall(request);
        executeCall(okCall, callback);
    }
}
