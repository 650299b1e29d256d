/*
 * Shows an update prompt from the dialog_confirm layout, with its message and confirm-button text
 * set from the two string resource IDs given to the constructor. The layout's cancel button is
 * hidden. Tapping confirm only calls the listener, and the dialog never dismisses itself, so the
 * listener or caller must close it.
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
 * 升级提示：只有一个确认按钮，由调用者决定何时关闭
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private final int buttonTextRes;
    private final int messageRes;
    private UpdateDialogListener listener;

    public interface UpdateDialogListener {
        void onConfirm();
    }

    public UpdateDialog(Context context, int buttonTextRes, int messageRes) {
        super(context);
        this.buttonTextRes = buttonTextRes;
        this.messageRes = messageRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView; Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_message)).setText(messageRes);
        Button confirm = (Button) findViewById(R.id.bt_confirm);
        confirm.setText(buttonTextRes);
        confirm.setOnClickListener(this);
        findViewById(R.id.bt_cancel).setVisibility(View.GONE);
    }

    public void setListener(UpdateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing and the dialog stays open.
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
