/*
 * An uncaught-exception handler whose handling method does nothing with the thread or the error.
 * It keeps its context only through a soft reference, which the collector may clear under memory
 * pressure.
 */
package torvetra;

import android.content.Context;

import java.lang.ref.SoftReference;

public class SilentExceptionHandler implements Thread.UncaughtExceptionHandler {
    public SoftReference<Context> contextRef;

    public SilentExceptionHandler(Context context) {
        this.contextRef = new SoftReference<>(context);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    }
}
