/*
 * Checks a remote server for plugin updates, downloads each reported package, verifies its signing
 * key and installs it, with every step driven by messages on one background looper. start()
 * creates the thread and handler and posts MSG_CHECK; checkoutUpdate answers with MSG_PROMPT
 * carrying URLs or with MSG_NO_UPDATE; MSG_PROMPT posts one MSG_DOWNLOAD per URL and counts it in
 * taskCount. Each finished or failed download calls completeTask, and once the count is zero the
 * flow ends either through MSG_RESTART or through MSG_NO_UPDATE plus a loading screen given
 * installList. release() quits the thread, and stop() also reports onDone.
 */
package torvetra;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.torvetra.torvetra_private_space.R;
import com.torvetra.torvetra_private_space.boot.PluginUpdateActivity;
import com.torvetra.torvetra_private_space.loading.UpdateLoadingActivity;
import com.torvetra.torvetra_private_space.mvp.version.service.DownloadService;
import com.torvetra.torvetra_private_space.mvp.version.service.DownloadWriter;
import com.torvetra.torvetra_private_space.mvp.version.service.VersionUrlService;
import com.torvetra.torvetra_private_space.receiver.InstallStateReceiver;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import com.torvetra.torvetra_private_space.mvp.version.moder.IVersionModer;
import com.torvetra.torvetra_private_space.looper.LooperThread;
import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.IsSignaturesSame;
import com.torvetra.virtual.helper.utils.SharedPreUtils;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscriber;

/**
 * Drives plugin update checks, downloads and installs on one background HandlerThread; start()
 * starts the flow with MSG_CHECK and release() ends it.
 */
public class UpdateManager implements IVersionModer {

    /**
     * 版本达拉取
     */
    public static final int MSG_CHECK = 1;

    /**
     * 下载
     */
    public static final int MSG_DOWNLOAD = 2;

    /**
     * 提示
     */
    public static final int MSG_PROMPT = 3;

    /**
     * 不需要更新
     */
    public static final int MSG_NO_UPDATE = 4;

    /**
     * 安装
     */
    public static final int MSG_INSTALL = 5;

    /**
     * 重启
     */
    public static final int MSG_RESTART = 6;
    private static final String TAG = UpdateManager.class.getSimpleName();
    /**
     * Weak so the static field never keeps a manager alive; each construction overwrites it with
     * the newest instance.
     */
    private static WeakReference<UpdateManager> instanceRef;
    /**
     * Built in the constructor; left null if the SSL context cannot be created.
     */
    OkHttpClient httpClient = null;
    /**
     * Both are created by start() and cleared by release(), so code that posts between runs checks
     * handler for null first.
     */
    HandlerThread handlerThread;
    Handler handler;
    /**
     * Counts downloads still pending; MSG_PROMPT adds one per URL, and queueInstall, a failed
     * download or a failed send takes one away.
     */
    int taskCount = 0;
    /**
     * Weak so a registered activity can still be collected; setContext must run before getContext,
     * which dereferences this field.
     */
    private WeakReference<Context> contextRef;
    private InstallStateReceiver receiver;
    private DownloadWriter.DownloadListener listener;
    private DownloadWriter.ErrorListener errorListener;
    /**
     * Paths of verified packages waiting to be installed; queueInstall keeps it free of duplicates
     * and completeTask hands it to UpdateLoadingActivity.
     */
    private ArrayList<String> installList = new ArrayList<>();

    Gson gson = new Gson();
    Retrofit apiClient = null;
    private UpdateCallback callback = null;
    /**
     * 是不是自动安装
     */
    private boolean autoInstall = true;

    public UpdateManager() {
        super();
        // 开启ssl验证，使用系统默认的证书校验
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // Null key and trust managers make the context fall back to the platform defaults, so
            // server certificates are checked against the system store.
            sslContext.init(null, null, new SecureRandom());
            // 获取ssl工厂
            SSLSocketFactory ssf = sslContext.getSocketFactory();
            httpClient = new OkHttpClient()
                    .newBuilder().sslSocketFactory(ssf)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String s, SSLSession sslSession) {
                            // Host names are checked by the platform's default verifier rather
                            // than accepted as is.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                        }
                    }).build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        apiClient = new Retrofit.Builder()
                .baseUrl(System.getProperty("privatespace.update.server", "https://api.example"))
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        instanceRef = new WeakReference<>(this);
    }

    public DownloadWriter.DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadWriter.DownloadListener listener) {
        this.listener = listener;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public UpdateCallback getCallback() {
        return callback;
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    public DownloadWriter.ErrorListener getErrorListener() {
        return errorListener;
    }

    public void setErrorListener(DownloadWriter.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * All three counter methods lock on the instance so updates from different threads stay
     * consistent.
     */
    public synchronized int getTaskCount() {
        return taskCount;
    }

    public synchronized void incrementTaskCount() {
        ++taskCount;
    }

    public synchronized void decrementTaskCount() {
        --taskCount;
    }

    public void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public Context getContext() {
        return contextRef.get();
    }

    public Handler getHandler() {
        return handler;
    }

    public InstallStateReceiver getReceiver() {
        return receiver;
    }

    public void setReceiver(InstallStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public int downloading(String url) throws IOException {
        DownloadService downloadApi = apiClient.create(DownloadService.class);
        // The local file name joins the URL's last two path segments, e.g.
        // ".../plugins/v2/Foo.apk" gives fileName "Foo.apk", last2 "v2" and "v2-Foo.apk" in the
        // host files directory, which keeps same-named files from different folders apart.
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        String last = url.substring(0, url.length() - fileName.length() - 1);
        final String last2 = last.substring(last.lastIndexOf("/") + 1);
        final String downloadPath = last2 + "-" + fileName;
        final String targetPath = VirtualCore.get().getHostFilesDir() + File.separator + downloadPath;
        // The result is reported only through completeTask or MSG_INSTALL; the returned 1 does not
        // reflect whether the download worked.
        downloadApi.download(url).subscribe(new Subscriber() {

            @Override
            public void onNext(Object body) {
                handleDownload((ResponseBody) body);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                if (errorListener != null) {
                    errorListener.onError(throwable);
                }
                // A failed request still gives back its count, so the remaining downloads can
                // bring taskCount to zero.
                completeTask();
            }

            public void handleDownload(ResponseBody body) {
                // writeToDisk returns true once the body is saved at targetPath; the callback
                // passed here deletes any file it is handed.
                if (DownloadWriter.writeToDisk(VirtualCore.get().getContext(), body, targetPath, new DownloadWriter.FileCallback() {
                    @Override
                    public void handle(File file) {
                        file.delete();
                    }
                }, listener)) {
                    // A package whose signing key differs is deleted before anything can install
                    // it, the user sees a toast and the callback gets the same message, and the
                    // task is counted as done.
                    if (!IsSignaturesSame.isSamePublicKeyWithTorvetra(targetPath)) {
                        File file = new File(targetPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        showNetworkRiskToast();
                        if (callback != null) {
                            callback.onError(VirtualCore.get().getContext().getResources().getString(R.string.showNetworkRisk));
                        }
                        completeTask();
                    } else {
                        if (autoInstall) {
                            queueInstall(targetPath);
                        } else {
                            // Manual mode posts MSG_INSTALL so the installer is launched from the
                            // handler thread instead of being queued for the loading screen.
                            if (handler.getLooper() != null) {
                                Message dataMsg = Message.obtain();
                                dataMsg.what = MSG_INSTALL;
                                dataMsg.obj = targetPath;
                                handler.sendMessage(dataMsg);
                            }
                        }
                    }
                } else {
                    // A failed write is counted as done, like a failed request.
                    completeTask();
                }
            }
        });
        return 1;
    }

    public void showNetworkRiskToast() {
        Toast.makeText(VirtualCore.get().getContext(), VirtualCore.get().getContext().getResources().getString(R.string.showNetworkRisk), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void installing(String path) {
        startInstall(path);
        if (callback != null) {
            File file = new File(path);
            callback.onInstalled(file.getName());
        }
    }

    public static void startInstall(String path) {

        // Paths containing "AvatarPlus" are saved in shared preferences so release() can install
        // that package itself if it is still missing.
        if (path != null && path.contains("AvatarPlus")) {
            SharedPreUtils.getInstance().setSPStringValue("xavatar_plus", "path_xavatar_plus", path);
        }

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // ACTION_VIEW with the APK MIME type opens a package installer, and the two extras mark it
        // as a private-space update.
        intent.setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");
        intent.putExtra("private_app", true);
        intent.putExtra("update", true);
        // NEW_TASK is needed because the activity is started from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VirtualCore.get().getContext().startActivity(intent);
    }

    public static boolean isAvatarPlusInstalled() {
        // Asks the virtual environment, not the host system, whether the package is present.
        return VirtualCore.get().isAppInstalled("com.torvetra.xavatarplus");
    }

    @Override
    public boolean checkoutUpdate() throws IOException {
        boolean isServiceAlive = false;
        VersionUrlService loadPluginsApi = apiClient.create(VersionUrlService.class);
        AppInfoPayload payload = AppInfoPayload.build(VirtualCore.get().getHostPkg(), VirtualCore.get().getContext());
        // With no plugins to report there is nothing to check, so the flow ends straight away
        // through stop().
        if (payload.getPlugins() == null || payload.getPlugins().length == 0) {
            stop();
            return isServiceAlive;
        }
        // execute() blocks this thread; an IOException goes up to the MSG_CHECK case, which calls
        // stop().
        Response loadedPluginResult = loadPluginsApi.checkUpdate(payload).execute();
        if (loadedPluginResult != null) {
            switch (loadedPluginResult.code()) {
                case 200:
                    // The body is read as a string once and parsed into a UrlResponse; only a
                    // body carrying URLs leads to downloads.
                    UrlResponse envelope = gson.fromJson(((ResponseBody) loadedPluginResult.body()).string(), UrlResponse.class);
                    if (envelope != null) {
                        Message msg = Message.obtain();
                        msg.what = MSG_PROMPT;
                        if (envelope != null && envelope.getBody() != null) { //有插件升级
                            // The URL array set here is cast back to String[] in the MSG_PROMPT
                            // case.
                            msg.obj = envelope.getBody().getUrl();
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                            isServiceAlive = true;
                        } else {
                            msg = Message.obtain();
                            msg.what = MSG_NO_UPDATE;
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                            isServiceAlive = false;
                        }
                    } else if (handler != null) {
                        handler.sendEmptyMessage(MSG_NO_UPDATE);
                    }
                    break;

                // Any status other than 200 ends the flow through MSG_NO_UPDATE.
                default:
                    Message msg = Message.obtain();
                    msg.what = MSG_NO_UPDATE;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                    isServiceAlive = false;
                    break;

            }
        }

        return isServiceAlive;
    }

    @Override
    public void start() {
        // Resets the counter for a new run.
        taskCount = 0;

        // A thread left from a run not yet released is reused.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("version");
            handlerThread.start();
        }

        // The handler is made only once per run, so calling start() again before release() posts
        // no second MSG_CHECK.
        if (handler == null && handlerThread.getLooper() != null) {

            handler = new Handler(handlerThread.getLooper()) {

                @Override
                public void dispatchMessage(Message msg) {
                    // The superclass runs any Message callback or handleMessage first; the update
                    // steps follow in the switch.
                    super.dispatchMessage(msg);

                    switch (msg.what) {

                        // version Job
                        case MSG_CHECK:
                            try {
                                checkoutUpdate();
                            } catch (IOException e) {
                                e.printStackTrace();
                                stop();
                            }
                            break;

                        case MSG_NO_UPDATE:
                            stop();
                            break;

                        case MSG_PROMPT:
                            if (contextRef != null && contextRef.get() != null) {
                                // The install-state receiver is registered only when the context
                                // is a PluginUpdateActivity, and one instance is reused across
                                // prompts.
                                if (contextRef.get() instanceof PluginUpdateActivity) {
                                    //开启广播接受安装卸载消息
                                    if (receiver == null) {
                                        receiver = new InstallStateReceiver(UpdateManager.this, InstallStateReceiver.UpdateState.HARD);
                                    }
                                    //Parameter for receiver
                                    IntentFilter filter = new IntentFilter();
                                    filter.addAction("android.intent.action.INSTALL_PACKAGE");
                                    filter.addAction("android.intent.action.UNINSTALL_PACKAGE");
                                    filter.addAction("android.intent.action.PACKAGE_REPLACED");
                                    filter.addAction("android.intent.action.GODINSECVIRTUAL_INSTALL_PACKAGE");
                                    filter.addAction("virtual.android.intent.action.PACKAGE_ADDED");
                                    filter.addAction("virtual.android.intent.action.PACKAGE_REPLACED");
                                    filter.addDataScheme("package");
                                    contextRef.get().registerReceiver(receiver, filter);
                                }
                            }
                            //下载需要更新的插件
                            String[] urls = (String[]) msg.obj;
                            // All increments happen during this dispatch, before any queued
                            // MSG_DOWNLOAD runs, so with three URLs taskCount is already 3 when
                            // the first download starts and cannot reach zero early.
                            for (String url : urls) {
                                Message dataMsg = Message.obtain();
                                dataMsg.what = MSG_DOWNLOAD;
                                dataMsg.obj = url;
                                incrementTaskCount();
                                handler.sendMessage(dataMsg);
                            }
                            break;

                        case MSG_DOWNLOAD:
                            String url = (String) msg.obj;
                            if (url != null) {
                                try {
                                    downloading(url);
                                } catch (IOException e) {
                                    // Gives back this download's count when starting the request
                                    // throws.
                                    decrementTaskCount();
                                    e.printStackTrace();
                                }

                            }
                            break;

                        case MSG_INSTALL:
                            String token = (String) msg.obj;
                            if (token != null) {
                                installing(token);
                            }
                            break;

                        case MSG_RESTART:
                            // 注销安装卸载广播接收器
                            if (receiver != null && contextRef.get() != null) {
                                contextRef.get().unregisterReceiver(receiver);
                                receiver = null;
                            }

                            // Quitting the looper stops only later messages; the rest of this case
                            // still runs, although handler is null from here on.
                            release();
                            // 更新结束跳回到主界面

                            if (callback != null) {
                                callback.onDone();
                            } else {
                                // With no callback, this polls once a second until the default
                                // launcher is installed in the virtual environment, waits another
                                // 1.5 seconds, then opens the main activity in a cleared new task.
                                while (true) {
                                    if (VirtualCore.get().isAppInstalled(LooperThread.getDefaultLauncher())) {
                                        break;
                                    } else {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                        }
                                    }
                                }
                                try {
                                    Thread.sleep(1500);
                                } catch (InterruptedException e) {
                                }
                                Intent mainIntent = new Intent();
                                // The activity class name is built from the host package name plus
                                // ".boot.MainActivity".
                                String launcher = VirtualCore.get().getContext().getPackageName()
                                        + ".boot.MainActivity";
                                mainIntent.setClassName(VirtualCore.get().getContext().getPackageName(), launcher);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                VirtualCore.get().getContext().startActivity(mainIntent);
                            }

                            break;

                    }

                }

            };

            // 开始进行初始化检测
            Message msg = Message.obtain();
            // MSG_CHECK is the first message of every run; everything else follows from its
            // result.
            msg.what = MSG_CHECK;

            handler.sendMessage(msg);

        }
    }

    public void release() {
        // A package path saved by startInstall is installed into the virtual environment here if
        // that package is still missing.
        if (!isAvatarPlusInstalled()) {
            String path = SharedPreUtils.getInstance().getSPStringValue("xavatar_plus", "path_xavatar_plus");
            if (!TextUtils.isEmpty(path)) {
                VirtualCore.get().installApp(path, 0);
            }
        }
        // After quit the thread cannot be restarted, so handlerThread is cleared and a later
        // start() makes a new thread and handler.
        handlerThread.quit();
        // Must follow start(), as handlerThread is dereferenced before it is cleared.
        handlerThread = null;
        handler = null;
    }

    @Override
    public void stop() {
        // Used for no update, a failed check and an empty plugin list; the callback hears onDone
        // after the thread has been told to quit.
        release();
        if (callback != null) {
            callback.onDone();
        }
    }

    public void queueInstall(String path) {
        // AvatarPlus packages are queued only when a copy is already installed, so they are
        // updated but not newly added; other paths are always queued, and duplicates never are.
        if (path.contains("AvatarPlus")) {
            if (isAvatarPlusInstalled()) {
                if (!installList.contains(path)) {
                    installList.add(path);
                }
            }
        } else {
            if (!installList.contains(path)) {
                installList.add(path);
            }
        }

        completeTask();
    }

    /**
     * Gives back the count of one download, whether it was queued or failed, so that a failed
     * download cannot leave the flow waiting.
     */
    private void completeTask() {
        decrementTaskCount();

        if (getTaskCount() == 0) {

            // In manual mode each package was already sent to the installer, so the run ends
            // through MSG_RESTART.
            if (!autoInstall) {
                handler.sendEmptyMessage(MSG_RESTART);
            } else if (installList.isEmpty()) {
                handler.sendEmptyMessage(MSG_NO_UPDATE);
            } else {
                // MSG_NO_UPDATE is queued to end the thread, while the loading screen, started at
                // once, receives the list of paths to install.
                Message msg = Message.obtain();
                msg.what = MSG_NO_UPDATE;
                handler.sendMessage(msg);
                Intent intent = new Intent(VirtualCore.get().getContext(), UpdateLoadingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putStringArrayListExtra("extra_install_app_list", installList);
                VirtualCore.get().getContext().startActivity(intent);
            }
        }

    }

    /**
     * onInstalled gets the installed file's name, onDone fires from stop() or MSG_RESTART, and
     * onError gets the network-risk message.
     */
    public static interface UpdateCallback {
        public void onInstalled(String packageName);

        public void onDone();

        public void onError(String message);
    }

}
