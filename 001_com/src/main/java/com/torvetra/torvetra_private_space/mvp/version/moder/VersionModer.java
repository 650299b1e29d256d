package com.torvetra.torvetra_private_space.mvp.version.moder;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.torvetra.torvetra_private_space.loading.UpdateLoadingActivity;
import torvetra.AppInfoPayload;
import torvetra.UrlResponse;
import com.torvetra.torvetra_private_space.mvp.version.service.DownloadManager;
import com.torvetra.torvetra_private_space.mvp.version.service.DownloadService;
import com.torvetra.torvetra_private_space.mvp.version.service.VersionUrlService;
import com.torvetra.torvetra_private_space.net.NetStatus;
import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.VLog;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Subscriber;

public class VersionModer implements IVersionModer {
    private static final String TAG = VersionModer.class.getSimpleName();
    public static final int CHECK_UPDATE = 1;
    public static final int DOWNLOAD = 2;
    public static final int DOWNLOADS = 3;
    public static final int OK = 4;
    public static final int INSTALL = 5;

    OkHttpClient okHttpClient = null;
    HandlerThread handlerThread;
    Handler handler;
    int taskNum = 0;
    private ArrayList<String> allAppPaths = new ArrayList<>();

    Gson gson = new Gson();
    Retrofit client = null;

    public VersionModer() {
        try {
            //创建管理器
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            //获取
            SSLContext sslContext = SSLContext.getInstance("SSL");
            //配置
            sslContext.init(null, trustManagers, new SecureRandom());

            //生成
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            //使用
            okHttpClient = new OkHttpClient()
                    .newBuilder()
                    .sslSocketFactory(sslSocketFactory)
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        client = new Retrofit.Builder()
                .baseUrl(NetStatus.URL)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public synchronized int getTaskNum(){
        return taskNum;
    }

    public synchronized void addTaskNum() {
        taskNum++;
    }

    public synchronized void removeTaskNum() {
        taskNum--;
    }

    @Override
    public int downloading(String url) throws IOException {
        VLog.i("Milo", "Response -> downloading %s", url);
        DownloadService downloadService = client.create(DownloadService.class);
        String numberApp =url.substring(url.lastIndexOf("/")+1);
        String nameApp1 =url.substring(0,(url.length()-numberApp.length()-1));

        String nameApp =nameApp1.substring(nameApp1.lastIndexOf("/")+1);
        String apkName =nameApp+"-"+numberApp;
        final String path = VirtualCore.getCore().getContext().getFilesDir() + File.separator + apkName;
        VLog.i("Milo","Response -> %s",apkName);
        Observable<ResponseBody> observable = downloadService.download(url);
        observable.subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (DownloadManager.writeResponseBodyToDisk(VirtualCore.getCore().getContext(), responseBody, path, new DownloadManager.IExists() {
                    @Override
                    public void exists(File file) {
                        file.delete();
                    }
                })) {
                    prepareAllAppInstall(path);
                }
            }
        });
        return 1;
    }

    @Override
    public void installing(String path) {
        VLog.i("Milo", "Response -> %s", path);
        install(path);
        removeTaskNum();
        if(getTaskNum() == 0) {
            {
                Message message = Message.obtain();
                message.what = OK;
                this.handler.sendMessage(message);
            }
        }
    }

    public static void install(String apk_path) {
        VLog.e(TAG, "install path=" + apk_path);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apk_path)), "application/vnd.android.package-archive");
        intent.putExtra("private_app",true);
        intent.putExtra("update",true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VirtualCore.getCore().getContext().startActivity(intent);
    }

    @Override
    public boolean checkoutUpdate() throws IOException {
        boolean isUpdate = false;
        VersionUrlService service = client.create(VersionUrlService.class);
        AppInfoPayload requestBean = AppInfoPayload.build(
                VirtualCore.getCore().getHostPkg(), VirtualCore.getCore().getContext());
        //做个判断 当没有应用的时候 没有必要去检测了 停止服务
        if(requestBean.getPlugins() == null) {
            stop();
        }
        Call<ResponseBody> call = service.checkUpdate(requestBean);
        VLog.i("Milo", "Response -> %s", gson.toJson(requestBean));
        Response<ResponseBody> response = call.execute();
        VLog.i("Milo", "Response -> %s", "response");
        if (response != null) {
            VLog.i("Milo", "Response -> %s", response.code());
            switch (response.code()) {
                case 200:
                    UrlResponse responseBean = gson.fromJson(response.body().string(), UrlResponse.class);
                    if (responseBean != null) {
                        VLog.i("Milo", "Response -> %s", Arrays.toString(
                                new Object[]{responseBean, responseBean.getHead().getStatuscode(),
                                        responseBean.getHead().getStatusmsg(),
                                        (responseBean.getBody() != null ? responseBean.getBody().getUrl() : null)}));
                    }
                    if(responseBean != null) {
                        Message message = Message.obtain();
                        message.what = DOWNLOADS;
                        if(responseBean != null && responseBean.getBody() != null) {
                            VLog.i("Milo", "Response -> %s", Arrays.toString(responseBean.getBody().getUrl()));
                            message.obj = responseBean.getBody().getUrl();
                            this.handler.sendMessage(message);
                            isUpdate = true;
                        }
                    } else {
                        stop();
                    }
                    break;
            }
        }
        return isUpdate;
    }

    @Override
    public void start() {
        this.taskNum = 0;
        this.handlerThread = new HandlerThread("version");
        this.handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case CHECK_UPDATE:
                        try {
                            checkoutUpdate();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    case DOWNLOAD:
                        final String _url = (String)msg.obj;
                        if(_url != null) {
                            try {
                                downloading(_url);
                            } catch (IOException e) {
                                removeTaskNum();
                                e.printStackTrace();
                            }
                        }
                        break;
                    case DOWNLOADS:
                        String [] app_urls = (String [])msg.obj;
                        for(final String url : app_urls) {
                            VLog.i("Milo", "Response -> downloading %s", url);
                            Message message = Message.obtain();
                            message.what = DOWNLOAD;
                            message.obj = url;
                            addTaskNum();
                            VersionModer.this.handler.sendMessage(message);
                        }
                        break;
                    case INSTALL:
                        String apk = (String)msg.obj;
                        if(apk != null) {
                            installing(apk);
                        }
                        break;
                    case OK:
                        stop();
                        break;
                }
            }
        };
        Message message = Message.obtain();
        message.what = CHECK_UPDATE;
        this.handler.sendMessage(message);
    }

    @Override
    public void stop() {
        this.handlerThread.quit();
        this.handler = null;
    }

    public void prepareAllAppInstall(String path) {
        VLog.e(TAG, "prepareAllAppInstall");
        if(!allAppPaths.contains(path)) {
            allAppPaths.add(path);
        }
        removeTaskNum();
        if(getTaskNum() == 0)
        {
            Message message = Message.obtain();
            message.what = OK;
            this.handler.sendMessage(message);
            Intent i = new Intent(VirtualCore.getCore().getContext(), UpdateLoadingActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putStringArrayListExtra("extra_install_app_list", allAppPaths);
            VirtualCore.getCore().getContext().startActivity(i);
        }
    }
}
