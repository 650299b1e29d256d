/*
 * Shows a loading dialog with a custom style and the share_loading layout.
 */
package com.torvetra.torvetra_private_space;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class ShareLoadingDialog extends Dialog {

    public ShareLoadingDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_loading);
    }



    /**
     * Left empty so a back press neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
    }
}
