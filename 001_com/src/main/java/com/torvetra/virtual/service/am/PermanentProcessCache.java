/*
 * Keeps a set of packages, loaded once from a parser at class load, whose processes are started
 * again after they die. judgeDiedProcess and startAllPermanentProcess both lead into
 * startPermanentProcess. That method waits, checks a per-package running flag in the states map,
 * starts the process through the virtual activity manager, and may then ask a service in the host
 * package to show a window. The states map is handed to callers through getStates, so setting a
 * package's flag to false there stops later restarts.
 */
package com.torvetra.virtual.service.am;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.local.VActivityManager;
import com.torvetra.virtual.client.local.VPackageManager;
import com.torvetra.virtual.helper.memorandum.MemoContentProviderUtils;
import com.torvetra.virtual.helper.parser.AbstractParser;
import com.torvetra.virtual.helper.parser.PermanentProcessImpl;
import com.torvetra.virtual.helper.utils.VLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PermanentProcessCache {

    private static String TAG = PermanentProcessCache.class.getSimpleName();
    private static Map<String, String> permanentCache = new HashMap<String, String>();
    private static PermanentProcessCache permanentProcessCache;
    private static Map<String, Boolean> states = new HashMap<>();

    static {
        AbstractParser<Map<String, String>> abstractParser = new PermanentProcessImpl();
        // get white list
        Map<String, String> list = abstractParser.getResult();
        if (list != null) {
            Set<String> pkgs = list.keySet();
            for (String str : pkgs) {
                VLog.d(TAG, "init permanent process %s", str);
                permanentCache.put(str, list.get(str));
                states.put(str,true);//begin running states
            }
        }
    }


    public Map<String,Boolean> getStates(){
        return states;
    }

    /**
     * Matches on the package name, so every process of a listed package counts as permanent.
     */
    public boolean isPermanentProcess(ProcessRecord record) {
        VLog.d(TAG, "isPermanentProcess :%s", record.info.packageName);
        return permanentCache.containsKey(record.info.packageName);
    }

    public boolean isPermanentProcess(String pkg) {
        VLog.d(TAG, "isPermanentProcess :%s", pkg);
        return permanentCache.containsKey(pkg);
    }


    /**
     * Restarts by package name, not by the dead process's name.
     */
    public void judgeDiedProcess(ProcessRecord record) {
        VLog.d(TAG, "judgeDiedProcess  %s ", record.processName);
        if (isPermanentProcess(record)) {
            startPermanentProcess(record.info.packageName);
        }
    }

    public void startPermanentProcess(String process) {
        VLog.d(TAG, "startPermanentProcess  %s", process);
        try {
            // Blocks the calling thread for two seconds before anything else; an interruption only
            // cuts the wait short.
            Thread.sleep(2000);
        }catch (InterruptedException e){

        }
        // skip packages whose running state has been switched off
        if (Boolean.FALSE.equals(states.get(process))){
            VLog.d(TAG,"package: is not running");
            return;
        }
        // The host package passes without the install and cache checks; any other package must be
        // both installed and listed. A package with no entry in states is not skipped above,
        // because only an explicit false stops it.
        if (VirtualCore.getCore().getHostPkg().equals(process) ||
                (VirtualCore.getCore().isAppInstalled(process) && isPermanentProcess(process))) {
            String val = permanentCache.get(process);
            ApplicationInfo applicationInfo = VPackageManager.getInstance().getApplicationInfo(process, 0);
            if (applicationInfo != null) {
                VActivityManager.getInstance().startProcessByProcesName(process, applicationInfo);
            }
            VLog.d(TAG,"start float");
            // The window request is sent only when this is not the first run, the current app
            // reported by MemoContentProviderUtils is not "memorandum", and isLock finds the state
            // flag set.
            if (!VirtualCore.getCore().isFirstTime() && !"memorandum".equals(MemoContentProviderUtils.getInstance().getCurrentApp())) {
                if (isLock()) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(VirtualCore.getCore().getHostPkg(), "com.torvetra.floatbutton.TopWindowService"));
                    intent.putExtra("operation", 100);
                    VirtualCore.getCore().getContext().startService(intent);
                    VLog.d(TAG,"start floatbutton");
                }
            }
        } else {
            VLog.e(TAG, "apk is not installed %s", process);
        }
    }

    public void startAllPermanentProcess() {
        VLog.d(TAG, "startAllPermanentProcess");
        Set<String> pkgs = permanentCache.keySet();
        // Each call sleeps two seconds first, so three listed packages take at least six seconds
        // on this thread.
        for (String str : pkgs) {
            startPermanentProcess(str);
        }
    }

    public static PermanentProcessCache getPermanentProcessCache() {
        // Created lazily on first call; the lookups use static maps, so every instance sees the
        // same data.
        if (permanentProcessCache == null) {
            permanentProcessCache = new PermanentProcessCache();
        }
        return permanentProcessCache;
    }

    /**
     * Returns true only when the first row's state column equals 1. A null cursor, zero rows or
     * any other value gives false, and every non-null cursor is closed before returning.
     */
    public static boolean isLock() {
        Uri uri = Uri.parse("content://com.torvetra.floatbutton.float/item_state");
        Cursor c = VirtualCore.getCore().getContext().getContentResolver().query(uri, null, null, null, null);
        if (c == null) {
            return false;
        }
        int count = c.getCount();
        if (count < 1) {
            if (c != null) {
                c.close();
            }
            return false;
        }
        if (c.moveToFirst()) {
            int index = c.getColumnIndex("state");
            int state = c.getInt(index);
            if (state == 1) {
                if (c != null) {
                    c.close();
                }
                return true;
            }
        }
        if (c != null) {
            c.close();
        }
        return false;
    }
}
