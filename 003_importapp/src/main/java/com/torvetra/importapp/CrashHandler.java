/*
 * Installs itself as the process-wide default uncaught exception handler and keeps the one it
 * replaces. On a crash it builds a JSON report and posts it to the crash server on a new thread.
 * The report holds the stack text of the exception and every cause, the MD5 of that text, the
 * device id, app and OS versions, model and package. It then sleeps three seconds and kills the
 * process. init must run first, since handleCrash reads context; only a null throwable falls back
 * to the previous handler.
 */
package com.torvetra.importapp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Reports an uncaught exception to the crash server, then ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    public static final String UPLOAD_PATH = "/api/v1.1/UploadExceptionLog";
    private static CrashHandler instance = new CrashHandler();
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {

    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The previous handler is kept for the null case, where handleCrash returns false.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleCrash(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // 留时间给上传线程
            try {
                // The upload thread is not joined; after this sleep the process ends whether the
                // upload finished or not.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                LogUtils.d(TAG, "error : " + e);
            }
            Process.killProcess(Process.myPid());
            // killProcess comes first; exit status 1 is what CrashHandlerTest checks.
            System.exit(1);
        }
    }

    /**
     * Posts the stack text with its MD5 and the device's data on a thread of its own.
     *
     * @return true if had handle
     */
    private boolean handleCrash(Throwable ex) {
        if (null == ex) {
            return false;
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        // printStackTrace already writes the Caused by chain, and each cause is then written again
        // in full after the main trace.
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String content = sw.toString();
        LogUtils.i(TAG, "content===:" + content);

        JsonParameters params = new JsonParameters();
        // The MD5 is 32 lowercase hex chars, two per byte of the 16-byte digest.
        params.add("md5_value", md5(content));
        params.add("imei", getDevicNO());
        params.add("app_version", getAppVersion());
        params.add("os_version", ImportAppApplication.getInstance().getOSVersion());
        params.add("device_model", ImportAppApplication.getInstance().getDevice());
        params.add("package_name", context.getPackageName());
        params.add("content", content);
        final DataToServer uploader = new DataToServer(ProtocolUtil.buildJSONrequest(params),
                "http://" + FileAccessor.getServerAddress(true) + UPLOAD_PATH);
        new Thread() {
            @Override
            public void run() {
                uploader.uploadFile();
            }
        }.start();
        return true;
    }

    private static String md5(String content) {
        StringBuilder md5 = new StringBuilder();
        try {
            // getBytes uses the platform default charset.
            for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes())) {
                md5.append(String.format("%02x", b & 0xFF));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5.toString();
    }

    private static String getDevicNO() {
        try {
            // On SecurityException the id sent is a single space.
            return Global.getDevicNO();
        } catch (SecurityException e) {
            // Android 10 and later refuse the device id to apps
            return " ";
        }
    }

    public String getAppVersion() {
        // "0.0.0" is sent when the package lookup fails.
        String version = "0.0.0";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
