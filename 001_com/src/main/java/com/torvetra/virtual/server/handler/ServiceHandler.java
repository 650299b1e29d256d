package com.torvetra.virtual.server.handler;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Handler of the background thread that runs the service's uploads.
 */
public class ServiceHandler {

    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("service");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
