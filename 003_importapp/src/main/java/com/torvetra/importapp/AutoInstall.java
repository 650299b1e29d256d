package com.torvetra.importapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands an APK to the package installer; inside the private space the engine installs it there.
 */
public class AutoInstall {

    private static String mUrl;

    /**
     * Path of the APK that the next install call hands on.
     */
    public static void setUrl(String url) {
        mUrl = url;
    }

    public static void install(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(mUrl)), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
