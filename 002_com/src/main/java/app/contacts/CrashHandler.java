/*
 * Catches uncaught exceptions app-wide, turns the stack trace into a report and sends it to an
 * upload endpoint before ending the process. init must run first: it stores the context, remembers
 * the previous default handler and installs this one. On a crash, uncaughtException calls
 * handleCrash, which fills device fields in instance state. saveCrashLog then writes the full
 * trace, hashes it, builds JSON through buildReportJson and starts an upload thread. The process
 * is killed after a three-second pause, which gives that thread time to send.
 */
package app.contacts;

import com.google.gson.Gson;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.model.HttpRequestLog;
import com.torvetra.contacts.utils.GLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * These fields are shared state: collectDeviceInfo and saveCrashLog fill them, and
     * buildReportJson reads them, so building a report before a crash gives null fields.
     */
    private String deviceModel = null;
    private String appVersion = null;
    private String osVersion = null;
    private String packageName = null;
    private String imei = null;
    private String content = null;
    private String md5Value = null;

    private ExceptionLogUploader uploader = null;

    private CrashHandler() {

    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 拦截未捕获的异常
     *
     * @return true if had handle
     */
    private boolean handleCrash(Throwable ex) {
        if (null == ex) {
            return false;
        }
        // Starts a background thread that prepares its own Looper and then blocks in Looper.loop
        // for the rest of the process.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare(); // 初始化Looper
                Looper.loop();

            }
        }.start();
        // Device info must be collected before saveCrashLog, because saveCrashLog calls
        // buildReportJson, which reads these fields.
        collectDeviceInfo(context);
        saveCrashLog(ex);
        return true;
    }

    private void saveCrashLog(Throwable ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        // printStackTrace already includes the cause chain, so each cause is written again here as
        // its own trace after the top-level one.
        Throwable cause = ex.getCause();
        // 循环着将所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();// 记得关闭
        content = sw.toString();
        GLog.info("CrashHandler", "context===:" + content);
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The digest covers the trace bytes in the platform default charset, so the same crash
        // gives the same value.
        byte[] bytes = messageDigest.digest(content.getBytes());
        String md5 = "";
        String stmp = "";
        // Each byte is masked to 0–255 and written as two hex digits, padding single digits: byte
        // 0x0A gives "a", stored as "0a"; byte -1 gives "ff". The 16 digest bytes become 32
        // characters.
        for (int n = 0; n < bytes.length; n++) {
            stmp = (Integer.toHexString(bytes[n] & 0XFF));
            if (stmp.length() == 1) {
                md5 += ("0" + stmp);
            } else {
                md5 += (stmp);
            }

        }
        md5Value = md5;

        String handljson = buildReportJson();
        String result = handljson;
        StringBuilder sb = new StringBuilder();
        // The base comes from a system property, or the fallback when the property is unset, and
        // is followed by /api/v1.1/UploadExceptionLog.
        sb.append(System.getProperty("com.torvetra.contacts.upload", "http://upload.example"))
                .append("/api/v1.1/").append("UploadExceptionLog");
        GLog.info("CrashHandler", "handljson===:" + handljson);
        if (null != handljson) {
            uploader = new ExceptionLogUploader(result, sb.toString());
            // The upload runs on its own thread and is not joined; only the sleep in
            // uncaughtException gives it time before the process ends.
            new Thread() {
                @Override
                public void run() {
                    uploader.upload();
                }
            }.start();
        }
    }

    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Falls back to "0.0.0" when no context is set or the package lookup fails.
     */
    public String getAppVersion() {
        String version = "0.0.0";
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                version = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    public void collectDeviceInfo(Context context) {
        appVersion = getAppVersion();
        osVersion = GLauncherApplication.getInstance().getOsVersion();
        deviceModel = GLauncherApplication.getInstance().getDeviceModel();
        packageName = getPackageName();
        imei = GLauncherApplication.getInstance().getImei();
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String buildReportJson() {
        HttpRequestLog httpRequestLog = new HttpRequestLog();
        httpRequestLog.setApp_version(appVersion);
        httpRequestLog.setContent(content);
        httpRequestLog.setDevice_model(deviceModel);
        httpRequestLog.setMd5_value(md5Value);
        httpRequestLog.setOs_version(osVersion);
        httpRequestLog.setPackage_name(packageName);
        httpRequestLog.setImei(imei);
        Gson gson = new Gson();
        String result = gson.toJson(httpRequestLog);
        GLog.info("CrashHandler", "buildPostContactsJson-----" + gson.toJson(httpRequestLog));


        return result;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A null throwable makes handleCrash return false, so the previous handler takes over if
        // one exists. Otherwise, or after a handled crash, the process waits 3000 ms and then
        // kills itself.
        if (!handleCrash(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                GLog.error("CrashHandler", "error : " + e);
            }
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

}
