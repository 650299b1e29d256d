/*
 * A title-less dialog that asks whether to update and forwards the choice to a DialogListener: the
 * yes view calls onConfirm and the no view calls onCancel. Outside touches and the back key don't
 * close it. A click doesn't dismiss it either, so it stays open until the listener or the caller
 * closes it.
 */
package torvetra;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torvetra.torvetra_private_space.R;

/**
 * 可更新
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    DialogListener listener;

    public UpdateDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; once content is added, the
        // platform rejects feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        setCanceledOnTouchOutside(false);
        TextView tvNo = (TextView) findViewById(R.id.tv_no);
        TextView tvYes = (TextView) findViewById(R.id.tv_yes);
        tvYes.setOnClickListener(this);
        tvNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 需要更新
            case R.id.tv_yes:
                // With no listener set, either click does nothing.
                if (listener != null) {
                    listener.onConfirm();
                }
                break;

            case R.id.tv_no:
                if (listener != null) {
                    listener.onCancel();
                }
                break;

        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Left empty so the back key neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    public static interface DialogListener {
        public void onConfirm();

        public void onCancel();
    }
}
