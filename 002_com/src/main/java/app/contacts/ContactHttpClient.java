package app.contacts;

import app.contacts.iw;
import app.contacts.ix;
import app.contacts.jl;
import app.contacts.jm;
import app.contacts.jp;
import app.contacts.jq;
import app.contacts.jr;

import android.os.Handler;
import android.os.Looper;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.utils.GLog;

import java.io.IOException;

public final class ContactHttpClient {
    private static final jl JSON_MEDIA_TYPE
            = jl.a("application/json; charset=utf-8");
    private jm client;
    private Handler mainHandler;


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

    interface Callback {
        void onSuccess(String result);

        void onFailure();
    }

    private void executeCall(iw okCall, final Callback callback) {
        okCall.a(new ix() {
            @Override
            public void a(final iw call, jr response) throws IOException {
                final String body = response.e().e();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(body);
                            if (call != null) {
                                call.a();
                            }
                        }
                    }
                });
            }

            @Override
            public void a(iw call, final IOException e) {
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

    public void post(String url, String json, final Callback callback) {
        final jq body = jq.a(JSON_MEDIA_TYPE, json);
        final jp request = new jp.a()
                .a(url)
                .a(body)
                .a();
        iw okCall = client.a(request);
        executeCall(okCall, callback);
    }
}
