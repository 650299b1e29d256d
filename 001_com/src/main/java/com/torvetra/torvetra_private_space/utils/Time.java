/*
 * Runs a callback, logs how many milliseconds it took, and routes any throwable it raises to the
 * callback's own handleException. TimeHandler supplies a default that prints the stack trace, so
 * subclasses only need handle and getName.
 */
package com.torvetra.torvetra_private_space.utils;

import com.torvetra.virtual.helper.utils.VLog;

public class Time {
    public static String TAG = "TimeHandler";

    public static void measure(String description, ITimeHandler handler) {
        if (handler == null)
            return;
        long timeBefore = System.currentTimeMillis();
        try {
            handler.handle();
        } catch (Throwable throwable) {
            // Exceptions from handle are passed to the handler instead of being rethrown, so measure
            // never throws for them.
            handler.handleException(throwable);
        } finally {
            long timeAfter = System.currentTimeMillis();
            // Runs in finally, so the duration is logged whether handle returned or threw; getName
            // is called only after handle has finished.
            VLog.i(TAG, description + " -> " + handler.getName() + " %s", timeAfter - timeBefore);
        }
    }

    public static abstract class TimeHandler implements ITimeHandler {

        @Override
        public void handleException(Throwable throwable) {
            throwable.printStackTrace();
        }

        @Override
        public abstract void handle() throws Throwable;

        @Override
        public abstract String getName();

    }

    public interface ITimeHandler {
        void handle() throws Throwable;

        void handleException(Throwable throwable);

        String getName();
    }
}
