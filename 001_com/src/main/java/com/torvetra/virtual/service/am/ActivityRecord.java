/*
 * Holds one activity's info, its caller, binder token, process id and finishing flag. Equality and
 * hashing use only pid and token, so records that differ only in activity info or the finishing
 * flag compare equal.
 */
package com.torvetra.virtual.service.am;

import android.content.pm.ActivityInfo;
import android.os.IBinder;

class ActivityRecord {
    ActivityInfo activityInfo;
    ActivityInfo caller;
    IBinder token;
    int pid;
    boolean finishing = false;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ActivityRecord that = (ActivityRecord) o;

        if (pid != that.pid)
            return false;
        return token != null ? token.equals(that.token) : that.token == null;

    }

    @Override
    public int hashCode() {
        int result = pid;
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }
}
