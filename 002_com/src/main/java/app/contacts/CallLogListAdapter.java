package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.contacts.g;

import com.torvetra.contacts.R;
import com.torvetra.contacts.model.CallLogInfos;
import com.torvetra.contacts.ui.CallLogDeleteActivity;
import com.torvetra.contacts.utils.DateTimeUtils;

import java.util.List;

/**
 * Adapter for the call-log list; a tap dials the row's number and a long press opens
 * CallLogDeleteActivity.
 */
public class CallLogListAdapter extends BaseAdapter {

	private Context context;
	private List<CallLogInfos> callLogs;

	public CallLogListAdapter(Context paramContext,
			List<CallLogInfos> paramList) {
		this.context = paramContext;
		this.callLogs = paramList;
	}

	/**
	 * Dialing goes ahead only when g.a returns 0 for the CALL_PHONE permission; any other
	 * value shows a hint toast and no call is placed.
	 */
	private void callNumber(String paramString) {
		if (g.a(this.context, "android.permission.CALL_PHONE") != 0) {
			Toast.makeText(this.context, this.context.getResources().getString(R.string.false_pw_hint), Toast.LENGTH_SHORT).show();
		} else {
			// The number is put after "tel:" as is, so an empty number yields the bare "tel:" URI.
			Uri localUri = Uri.parse("tel:" + paramString);
			Intent paramStringIntent = new Intent(Intent.ACTION_CALL, localUri);
			this.context.startActivity(paramStringIntent);
		}
	}

	public int getCount() {
		return this.callLogs.size();
	}

	public Object getItem(int paramInt) {
		return this.callLogs.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(final int paramInt, View paramView, ViewGroup paramViewGroup) {

		LayoutInflater localLayoutInflater;
		ViewHolder localViewHolder;

		if (paramView == null) {
			localLayoutInflater = LayoutInflater.from(this.context);
			int i = R.layout.calllog_list_item;
			paramView = localLayoutInflater.inflate(i, paramViewGroup, false);
			localViewHolder = new ViewHolder(paramView);
			paramView.setTag(localViewHolder);
		} else {
			localViewHolder = (ViewHolder) paramView.getTag();
		}
		CallLogInfos localCallLogInfos = this.callLogs.get(paramInt);
		int j = localCallLogInfos.getUnReadCall();
		// Same type rules as the delete list: 1 is incoming (red miss-call style when unread is
		// 1), 2 outgoing, 3 missed, anything else outgoing; a non-numeric type throws.
		int type = Integer.parseInt(""+localCallLogInfos.getType());
		if(type == 1) {
			localViewHolder.typeIcon.setBackgroundResource(R.mipmap.callin);
			localViewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
			if (j == 1) {
				localViewHolder.typeIcon.setBackgroundResource(R.mipmap.misscall);
				localViewHolder.nameView.setTextColor(Color.RED);
			}
		}else if(type == 2) {
			localViewHolder.typeIcon.setBackgroundResource(R.mipmap.callout);
			localViewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));

		}else if(type == 3) {
			localViewHolder.typeIcon.setBackgroundResource(R.mipmap.misscall);
			localViewHolder.nameView.setTextColor(Color.RED);
		}else {
			localViewHolder.typeIcon.setBackgroundResource(R.mipmap.callout);
			localViewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
		}

		if(localCallLogInfos.getName().equals("")) {
			localViewHolder.nameView.setText(localCallLogInfos.getNumber());
		}else {
			localViewHolder.nameView.setText(localCallLogInfos.getName());
		}
		localViewHolder.timeView.setText(DateTimeUtils.formatTime(4, Long.valueOf(this.callLogs.get(paramInt).getDate())));
		localViewHolder.numberView.setText(localCallLogInfos.getNumber());
		// Listeners are set again on every bind so a recycled row dials the number at its current
		// position, not the one it was first built for.
		localViewHolder.itemLayout.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View paramAnonymousView) {
                        callNumber(callLogs.get(paramInt).getNumber());
                    }
                });
        localViewHolder.itemLayout.setOnLongClickListener(
                new View.OnLongClickListener() {
                    public boolean onLongClick(View paramAnonymousView) {
                        // Starting an activity from a non-Activity context would need
                        // FLAG_ACTIVITY_NEW_TASK, which is not set here.
                        context.startActivity(new Intent(context, CallLogDeleteActivity.class));
                        // Returning true consumes the long press so the click listener does not
                        // also fire.
                        return true;
                    }
                });
        return paramView;
	}

	class ViewHolder {
		TextView nameView;
		RelativeLayout itemLayout;
		TextView numberView;
		TextView timeView;
		ImageView typeIcon;


		ViewHolder(View paramView) {
			this.nameView = ((TextView)paramView.findViewById(R.id.tv_contact_name));
			this.typeIcon = ((ImageView)paramView.findViewById(R.id.iv_call_type));
			this.numberView = ((TextView)paramView.findViewById(R.id.tv_contact_num));
			this.timeView = ((TextView)paramView.findViewById(R.id.tv_time));
			this.itemLayout = ((RelativeLayout)paramView.findViewById(R.id.rl_calllog_list_item));
		}
	}
}
