/*
 * Fetches the app whitelist from the server and stores it on the device. getInstance lazily builds
 * one shared instance whose Retrofit client targets NetStatus.HTTPS_URL. getWhiteList sends the
 * locally saved whitelist version code and blocks until the server answers. On a success status it
 * marks each returned package name as true in the "whitelist" preferences, saves the new version
 * code, reloads WhiteListCache and broadcasts "com.torvetra.whitelist".
 */
package com.torvetra.torvetra_private_space.net.appwhitelist.action;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torvetra.torvetra_private_space.net.NetStatus;
import com.torvetra.torvetra_private_space.net.appwhitelist.bean.AppWhiteListRequestBean;
import torvetra.PackageVersionResponse;
import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.VLog;
import com.torvetra.virtual.helper.utils.WhiteListCache;
import com.torvetra.virtual.virtuallock.GDPreferenceSettings;
import com.torvetra.virtual.virtuallock.GDPreferences;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AppWhiteListActionImpl {

  /**
   * Created on the first getInstance call and reused after that.
   */
  private static AppWhiteListActionImpl instance;
  private static final String TAG = AppWhiteListActionImpl.class.getSimpleName();
  private OkHttpClient okHttpClient;
  private Retrofit retrofit;
  /**
   * Name of the private preferences file where each whitelisted package name is a key with the
   * value true.
   */
  private static final String SP_WHITELIST = "whitelist";
  private Gson gson = new Gson();

  private AppWhiteListActionImpl() {

    // 使用系统默认的证书与主机名校验
    okHttpClient = new OkHttpClient().newBuilder().build();
    retrofit = new Retrofit.Builder().baseUrl( NetStatus.HTTPS_URL )
            .client( okHttpClient )
            .addConverterFactory( ScalarsConverterFactory.create() )
            .addConverterFactory( GsonConverterFactory.create() )
            .addCallAdapterFactory( RxJavaCallAdapterFactory.create() )
            .build();
  }

  public static AppWhiteListActionImpl getInstance(  ) {
    if ( instance == null )
      instance = new AppWhiteListActionImpl();
    return instance;
  }

  public void getWhiteList() {
    VLog.e( TAG , "getWhiteList" );
    try {
      AppWhiteListAction appWhiteListAction = retrofit.create( AppWhiteListAction.class );
      // The body carries the stored "whitelist_code". It falls back to "0" when nothing has been
      // saved yet, as on a first run.
      AppWhiteListRequestBean appWhiteListRequestBean = new AppWhiteListRequestBean(
          GDPreferences.getSharedPreferences().getString(
              "whitelist_code" , "0" ) );
      Call<ResponseBody> call = appWhiteListAction
          .getWhiteList( appWhiteListRequestBean );
      VLog.d( TAG , "request gson=" + gson.toJson( appWhiteListRequestBean ) );

      // execute runs the request on the calling thread. Network failures surface as the
      // IOException caught at the end.
      Response<ResponseBody> response = call.execute();
      VLog.d( TAG , "response=" + response );
      if ( null != response ) {
        VLog.e( TAG , "response code=" + response.code() );
        switch ( response.code() ) {
          case 200: {

            // 返回成功
            PackageVersionResponse responseBean = gson
                .fromJson( response.body().string() , PackageVersionResponse.class );
            if ( responseBean != null && responseBean.getHead() != null ) {
              VLog.i( TAG , "Response -> %s" ,
                  Arrays.toString( new Object[]{ responseBean ,
                      responseBean.getHead().getStatuscode() ,
                      responseBean.getHead().getStatusmsg() ,
                      responseBean.getBody() != null ? responseBean.getBody().getPackage_name()
                          : null ,
                      responseBean.getBody() != null ? responseBean.getBody().getVersion_code()
                          : null
                  } ) );
            }
            // Head and body must both be present before anything is stored. The earlier check only
            // guards the log line.
            if ( responseBean != null
                && responseBean.getBody() != null
                && responseBean.getHead() != null ) {

              // 返回结果码
              String statuscode = responseBean.getHead().getStatuscode();
              // 成功
              if ( "000000".equals( statuscode ) ) {
                // Existing keys are never cleared, so a fetch only adds packages or re-marks them
                // as true.
                SharedPreferences sp = VirtualCore.getCore().getContext().getSharedPreferences(
                    SP_WHITELIST , Context.MODE_PRIVATE );
                SharedPreferences.Editor edit = sp.edit();
                for ( int i = 0 ; i < responseBean.getBody().getPackage_name().size() ; i++ ) {
                  edit.putBoolean(
                      responseBean.getBody().getPackage_name().get( i ) ,
                      true );
                }
                // commit writes synchronously, so the package entries are saved before the version
                // code changes and before listeners are notified.
                edit.commit();
                // The saved version code becomes the "whitelist_code" sent by the next
                // getWhiteList call.
                GDPreferences.savePreference(
                    GDPreferenceSettings.WHITE_LIST_CODE ,
                    responseBean.getBody().getVersion_code() ,
                    true
                );

                WhiteListCache.loadWhiteList();
                Intent intent = new Intent();
                intent.setAction( "com.torvetra.whitelist" );
                VirtualCore.getCore().getContext().sendBroadcast( intent );
              } else if ( "000005".equals( statuscode ) ) {   //JSON 文件内容错误
                VLog.e( TAG , "app white list json invalid" );
              }
            }
          }
          break;
          // Any status other than 200 is only logged, and nothing stored is changed.
          default: {
            VLog.e( TAG , "网络错误" );
            break;
          }

        }
      }
    } catch ( IOException e ) {
      // IOException from execute or from reading the body is logged and swallowed, so the caller
      // gets no signal of the failure.
      VLog.d( TAG ,
          "connect internet is wrong. the reason is %s" ,
          e.getMessage() );
    }
  }
}
