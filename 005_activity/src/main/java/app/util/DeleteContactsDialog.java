/*
 * Asks the user to confirm deleting hidden contacts. It reuses the dialog_confirm layout with a
 * fixed message and the layout's own button texts. Confirm calls deleteContacts on the listener
 * when one is set, and either button dismisses the dialog.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torvetra.wechathiddenset.R;

/**
 * 删除伪装联系人的确认对话框
 */
public class DeleteContactsDialog extends Dialog implements View.OnClickListener {

    private DeleteContactsDialogListener listener;

    public interface DeleteContactsDialogListener {
        void deleteContacts();
    }

    public DeleteContactsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window accepts feature requests only before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_message)).setText(R.string.delete_contacts);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
    }

    public void setListener(DeleteContactsDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel, or confirm with no listener set, only closes the dialog.
        if (v.getId() == R.id.bt_confirm && listener != null) {
            listener.deleteContacts();
        }
        dismiss();
    }
}
