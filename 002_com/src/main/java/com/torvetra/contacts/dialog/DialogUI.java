/*
 * Confirmation dialog with an info text and up to two buttons, set up from three strings passed at
 * construction and built in onCreate. A button whose text is null or empty is hidden. Clicking
 * either button first notifies its optional callback and then cancels the dialog, so callers
 * register listeners through the two setters and never close the dialog themselves.
 */
package com.torvetra.contacts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torvetra.contacts.R;

public class DialogUI extends Dialog implements View.OnClickListener{

    /**
     * Kept until onCreate runs; contentInfoText must be non-null because onCreate calls equals on
     * it.
     */
    private String contentInfoText;
    private String activeBtnText;
    private String negativeBtnText;

    private TextView contentInfo;
    private TextView activeBtn;
    private TextView negativeBtn;

    private Context mContext;

    private ActiveClickListener activeClickListener;

    private NegativeClickListener negativeClickListener;

    public DialogUI(Context context, String contentInfoText, String activeBtnText, String negativeBtnText){
        super(context, R.style.my_dialog);
        this.contentInfoText = contentInfoText;
        this.activeBtnText = activeBtnText;
        this.negativeBtnText = negativeBtnText;

        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);

        contentInfo= (TextView)findViewById(R.id.contentInfo);
        activeBtn = (TextView)findViewById(R.id.activeBtn);
        negativeBtn = (TextView)findViewById(R.id.negativeBtn);

        // Only the delete-tip message is centred; any other text keeps the gravity from the
        // layout.
        if(contentInfoText.equals(mContext.getResources().getString(R.string.deleteTip))){
            contentInfo.setGravity(Gravity.CENTER);
        }

        contentInfo.setText(contentInfoText);

        if (TextUtils.isEmpty(activeBtnText)) {
            // GONE rather than INVISIBLE, so the hidden button keeps no space in the layout.
            activeBtn.setVisibility(View.GONE);
        } else {
            activeBtn.setText(activeBtnText);
        }

        if(TextUtils.isEmpty(negativeBtnText)){
            negativeBtn.setVisibility(View.GONE);
        }else{
        	negativeBtn.setText(negativeBtnText);
        }

        activeBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // After its callback, either button falls through to cancel(), even when no listener was
        // set.
        switch (v.getId()) {
            case R.id.activeBtn:
                if (activeClickListener != null) {
                    activeClickListener.onActiveClick();
                }
                break;
            case R.id.negativeBtn:
                if (negativeClickListener != null) {
                    negativeClickListener.onNegativeClick();
                }
                break;
        }
        // cancel() rather than dismiss() also runs any OnCancelListener set on the dialog.
        cancel();
    }

    /**
     * May be set before or after show(); the field is read only when a click happens.
     */
    public void setOnActiveClickListener(ActiveClickListener listener) {
        activeClickListener = listener;
    }

    public void setOnNegativeClickListener(NegativeClickListener listener) {
        negativeClickListener = listener;
    }


    public interface ActiveClickListener {
        void onActiveClick();
    }

    public interface NegativeClickListener {
        void onNegativeClick();
    }
}
