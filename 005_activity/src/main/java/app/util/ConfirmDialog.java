/*
 * A two-button dialog built on the shared dialog_confirm layout. The constructor stores the
 * message and confirm-button text resource ids, and onCreate applies them to the views. Pressing
 * either button dismisses the dialog, and the confirm button calls the listener first.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torvetra.wechathiddenset.R;

/**
 * 未登录提示：一条消息和一个确认按钮，确认后关闭
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private final int buttonTextRes;
    private final int messageRes;
    private ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onConfirm();
    }

    public ConfirmDialog(Context context, int buttonTextRes, int messageRes) {
        super(context);
        this.buttonTextRes = buttonTextRes;
        this.messageRes = messageRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before any content is set, so this call must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_message)).setText(messageRes);
        Button confirm = (Button) findViewById(R.id.bt_confirm);
        confirm.setText(buttonTextRes);
        confirm.setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown; if
     * it is null, the callback is skipped.
     */
    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_confirm && listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }
}
