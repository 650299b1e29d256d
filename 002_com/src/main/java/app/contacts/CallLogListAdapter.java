/*
 * Binds call-log entries to clickable rows, each showing a call-type icon, the name or number, a
 * formatted time and the number. A tap dials the row's number through callNumber, which checks the
 * CALL_PHONE permission first, and a long press opens CallLogDeleteActivity. Rows are recycled
 * through a ViewHolder kept in the view's tag. Both listeners are set again on every bind so that
 * a reused view acts on its new position.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetra.contacts.R;
import com.torvetra.contacts.model.CallLogInfos;
import com.torvetra.contacts.ui.CallLogDeleteActivity;
import com.torvetra.contacts.utils.DateTimeUtils;

import java.util.List;

public class CallLogListAdapter extends BaseAdapter {

	private Context context;
	private List<CallLogInfos> callLogs;

	public CallLogListAdapter(Context context,
			List<CallLogInfos> callLogs) {
		this.context = context;
		this.callLogs = callLogs;
	}

	/**
	 * Dialing goes ahead only when the CALL_PHONE permission is granted; otherwise a hint
	 * toast shows and no call is placed.
	 */
	private void callNumber(String number) {
		if (ActivityCompat.checkSelfPermission(this.context, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
			Toast.makeText(this.context, this.context.getResources().getString(R.string.false_pw_hint), Toast.LENGTH_SHORT).show();
		} else {
			// The number is appended to the tel: scheme as given, and ACTION_CALL places the call
			// directly instead of opening the dialer.
			Uri uri = Uri.parse("tel:" + number);
			Intent intent = new Intent(Intent.ACTION_CALL, uri);
			this.context.startActivity(intent);
		}
	}

	public int getCount() {
		return this.callLogs.size();
	}

	public Object getItem(int position) {
		return this.callLogs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater;
		ViewHolder holder;

		if (convertView == null) {
			inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.calllog_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CallLogInfos callLog = this.callLogs.get(position);
		int unread = callLog.getUnReadCall();
		// Converts the type through its string form so it can be matched against the CallLog.Calls
		// constants; a non-numeric value throws NumberFormatException.
		int type = Integer.parseInt(""+callLog.getType());
		if(type == CallLog.Calls.INCOMING_TYPE) {
			holder.typeIcon.setBackgroundResource(R.mipmap.callin);
			holder.nameView.setTextColor(Color.parseColor("#ffffff"));
			// Unread incoming calls, flagged with 1, are styled as missed: red name and missed
			// icon.
			if (unread == 1) {
				holder.typeIcon.setBackgroundResource(R.mipmap.misscall);
				holder.nameView.setTextColor(Color.RED);
			}
		}else if(type == CallLog.Calls.OUTGOING_TYPE) {
			holder.typeIcon.setBackgroundResource(R.mipmap.callout);
			holder.nameView.setTextColor(Color.parseColor("#ffffff"));

		}else if(type == CallLog.Calls.MISSED_TYPE) {
			holder.typeIcon.setBackgroundResource(R.mipmap.misscall);
			holder.nameView.setTextColor(Color.RED);
		}else {
			holder.typeIcon.setBackgroundResource(R.mipmap.callout);
			holder.nameView.setTextColor(Color.parseColor("#ffffff"));
		}

		// An empty name shows the number in the name field instead.
		if(callLog.getName().equals("")) {
			holder.nameView.setText(callLog.getNumber());
		}else {
			holder.nameView.setText(callLog.getName());
		}
		holder.timeView.setText(DateTimeUtils.formatTime(4, Long.valueOf(this.callLogs.get(position).getDate())));
		holder.numberView.setText(callLog.getNumber());
		holder.itemLayout.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Reads the number from the list by position at click time, so it dials
                        // whatever entry sits at that index when the row is tapped.
                        callNumber(callLogs.get(position).getNumber());
                    }
                });
        holder.itemLayout.setOnLongClickListener(
                new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        // Opens the delete screen whichever row was pressed; returning true
                        // consumes the event so the click that would dial is not also fired.
                        context.startActivity(new Intent(context, CallLogDeleteActivity.class));
                        return true;
                    }
                });
        return convertView;
	}

	class ViewHolder {
		TextView nameView;
		RelativeLayout itemLayout;
		TextView numberView;
		TextView timeView;
		ImageView typeIcon;


		ViewHolder(View view) {
			this.nameView = ((TextView)view.findViewById(R.id.tv_contact_name));
			this.typeIcon = ((ImageView)view.findViewById(R.id.iv_call_type));
			this.numberView = ((TextView)view.findViewById(R.id.tv_contact_num));
			this.timeView = ((TextView)view.findViewById(R.id.tv_time));
			this.itemLayout = ((RelativeLayout)view.findViewById(R.id.rl_calllog_list_item));
		}
	}
}
