/*
 * Binds a list of call-log entries to checkbox rows for a list view, showing a call-type icon, the
 * name or number, a formatted time and the number. Row views are reused through a ViewHolder
 * stored as the view's tag. Check state lives in a map from row position to Boolean. The map is
 * filled with false for each entry at construction, read on every bind and handed out through
 * getCheckedMap.
 */
package app.contacts;

import android.content.Context;
import android.graphics.Color;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetra.contacts.R;
import com.torvetra.contacts.model.CallLogInfos;
import com.torvetra.contacts.utils.DateTimeUtils;

import java.util.HashMap;
import java.util.List;

public class CallLogDeleteAdapter extends BaseAdapter {

	private Context context;
	private List<CallLogInfos> callLogs;
	/**
	 * Keys are row positions, not call ids, so the map only matches the list while its order and
	 * size stay as they were at construction.
	 */
	private HashMap<Integer, Boolean> checkedMap;

	public CallLogDeleteAdapter(Context context,
			List<CallLogInfos> callLogs) {
		this.context = context;
		this.callLogs = callLogs;
		this.checkedMap = new HashMap();
		initCheckedMap();
	}

	private void initCheckedMap() {
		for (int i = 0; i < this.callLogs.size(); i++)
			getCheckedMap().put(Integer.valueOf(i), Boolean.valueOf(false));
	}

	/**
	 * Returns the live map rather than a copy, so entries set through it show as checks the next
	 * time rows are bound.
	 */
	public HashMap<Integer, Boolean> getCheckedMap() {
		return this.checkedMap;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.calllog_delete_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CallLogInfos callLog = this.callLogs.get(position);

		// The type goes through its string form into an int so it can be compared with the
		// CallLog.Calls constants; a non-numeric value would throw NumberFormatException.
		int type = Integer.parseInt(""+callLog.getType());
		int unread = callLog.getUnReadCall();

		if(CallLog.Calls.INCOMING_TYPE == type) {
			holder.typeIcon.setBackgroundResource(R.mipmap.callin);
			holder.nameView.setTextColor(Color.parseColor("#ffffff"));
			// An incoming call flagged unread with 1 is drawn like a missed call, with a red name
			// and the missed icon.
			if (unread == 1) {
				holder.typeIcon.setBackgroundResource(R.mipmap.misscall);
				holder.nameView.setTextColor(Color.RED);
			}
		}else if(CallLog.Calls.OUTGOING_TYPE == type) {
			holder.typeIcon.setBackgroundResource(R.mipmap.callout);
			holder.nameView.setTextColor(Color.parseColor("#ffffff"));
		}else if(CallLog.Calls.MISSED_TYPE == type) {
			holder.typeIcon.setBackgroundResource(R.mipmap.misscall);
			holder.nameView.setTextColor(Color.RED);
		}else {
			holder.typeIcon.setBackgroundResource(R.mipmap.callout);
			holder.nameView.setTextColor(Color.parseColor("#ffffff"));
		}

		// With an empty name the number fills the name field, so the number then shows twice on
		// the row.
		if(callLog.getName().equals("")) {
			holder.nameView.setText(callLog.getNumber());
		}else {
			holder.nameView.setText(callLog.getName());
		}

		holder.timeView.setText(DateTimeUtils.formatTime(4,Long.valueOf(callLog.getDate())));


		// Unboxes the stored Boolean, so every position must have an entry; initCheckedMap
		// provides them for the size the list had at construction.
		holder.checkBox.setChecked(this.getCheckedMap().get(position));
		holder.numberView.setText(callLog.getNumber());

        return convertView;
	}

	public class ViewHolder {
		public CheckBox checkBox;
		public TextView nameView;
		public TextView numberView;
		public ImageView typeIcon;
		public TextView timeView;
		ViewHolder(View view) {
			this.checkBox = ((CheckBox) view.findViewById(R.id.cb_check));
			this.nameView = ((TextView) view.findViewById(R.id.tv_contact_name));
			this.typeIcon = ((ImageView)view.findViewById(R.id.iv_call_type));
			this.numberView = ((TextView)view.findViewById(R.id.tv_contact_num));
			this.timeView = ((TextView)view.findViewById(R.id.tv_time));
		}
	}
}
