// Stand-in for the Umeng share SDK (not rebuilt here): receives the target app's answer to a share.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    static final int REQUEST_SHARE = 0x5348;
    private static final UMShareAPI sInstance = new UMShareAPI();
    ShareAction pending;

    public static UMShareAPI get(Context context) { return sInstance; }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pending == null) return;
        ShareAction action = pending;
        pending = null;
        action.finished(resultCode == Activity.RESULT_CANCELED);
    }
}
