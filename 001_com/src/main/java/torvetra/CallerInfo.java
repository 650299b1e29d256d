/*
 * Reads the Binder calling process id and asks ProcessManager for that process's priority, then
 * maps it to a level or a CallerRecord. Outside an incoming Binder call, Binder.getCallingPid
 * returns this process's own pid.
 */
package torvetra;

import android.os.Binder;

public class CallerInfo {

    public static int getCallerPriority() {
        int callingPid = Binder.getCallingPid();
        return ProcessManager.getInstance().getPriorityByPid(callingPid);
    }

    public static int getCallerLevel() {
        int priority = getCallerPriority();
        int level = CallerRecord.getLevel(priority);
        return level;
    }

    public static int getCallingPid() {
        return Binder.getCallingPid();
    }

    /**
     * The raw priority, not the result of getLevel, is what gets passed to getRecordId.
     */
    public static CallerRecord getCaller() {
        int level = getCallerPriority();
        return new CallerRecord(CallerRecord.getRecordId(level));
    }
}
