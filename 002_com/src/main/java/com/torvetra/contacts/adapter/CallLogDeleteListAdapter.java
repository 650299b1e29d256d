/*
 * Shows call log entries as rows that each carry a checkbox, with the checked state held in a map
 * keyed by list position. The map gets one false entry per entry present at construction. getView
 * reuses row views through a ViewHolder stored as the view's tag. It picks the icon and the name
 * colour from the call type and unread flag, shows the name or falls back to the number, formats
 * the date and restores the checkbox from the map. Callers read and change selections through the
 * map that getIsSelected returns.
 */
package com.torvetra.contacts.adapter;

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
import com.torvetra.contacts.utils.CalllogDateUtil;

import java.util.HashMap;
import java.util.List;

public class CallLogDeleteListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * 用来控制CheckBox的选中状况
	 */
	private HashMap<Integer, Boolean> isSelected;
	private List<CallLogInfos> calllogList;

	public CallLogDeleteListAdapter(Context context,
			List<CallLogInfos> calllogList) {
		this.context = context;
		this.calllogList = calllogList;
		isSelected = new HashMap<Integer, Boolean>();
		// 初始化数据
		initData();
	}

	/**
	 * Returns the field itself, so a caller that puts true for a position sees it reflected the
	 * next time that row is bound.
	 */
	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	// 初始化isSelected的数据
	private void initData() {
		// Fills positions 0 to size-1, e.g. three entries give {0=false, 1=false, 2=false}.
		for (int i = 0; i < calllogList.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	@Override
	public int getCount() {
		return calllogList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return calllogList.get(position);
	}
	/**
	 * Holds the row's child views once, so recycled rows skip repeated findViewById lookups.
	 */
	public class ViewHolder {
		public CheckBox cb_check;
		public TextView tv_contact_name;
		public ImageView iv_call_type;
		public TextView tv_contact_num;
		public TextView tv_time;
		ViewHolder(View v) {
			cb_check = (CheckBox) v.findViewById(R.id.cb_check);
			tv_contact_name = (TextView) v.findViewById(R.id.tv_contact_name);
			iv_call_type = (ImageView) v.findViewById(R.id.iv_call_type);
			tv_contact_num = (TextView) v.findViewById(R.id.tv_contact_num);
			tv_time = (TextView) v.findViewById(R.id.tv_time);
		}
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A view is inflated only when the list has none to recycle, and its holder is attached as
		// the tag that the else branch reads back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.calllog_delete_list_item, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CallLogInfos contactCallLog = calllogList.get(position);
		int type = Integer.parseInt(contactCallLog.getType()+"");
		int unReadCall = contactCallLog.getUnReadCall();
		if (type == CallLog.Calls.INCOMING_TYPE) {
			viewHolder.iv_call_type.setBackgroundResource(R.mipmap.callin);
			viewHolder.tv_contact_name.setTextColor(Color.parseColor("#ffffff"));
			// An incoming call flagged unread (value 1) is drawn like a missed call: missed icon
			// and red name.
			if (unReadCall == 1) {
				viewHolder.iv_call_type.setBackgroundResource(R.mipmap.misscall);
				viewHolder.tv_contact_name.setTextColor(Color.RED);
			}
		} else if (type == CallLog.Calls.OUTGOING_TYPE) {
			viewHolder.iv_call_type.setBackgroundResource(R.mipmap.callout);
			viewHolder.tv_contact_name.setTextColor(Color.parseColor("#ffffff"));
		}
		else if (type == CallLog.Calls.MISSED_TYPE) {
			viewHolder.iv_call_type.setBackgroundResource(R.mipmap.misscall);

			viewHolder.tv_contact_name.setTextColor(Color.RED);
		}else{
			// Any type other than incoming, outgoing or missed falls back to the outgoing icon
			// with a white name.
			viewHolder.iv_call_type.setBackgroundResource(R.mipmap.callout);
			viewHolder.tv_contact_name.setTextColor(Color.parseColor("#ffffff"));
		}
		// With an empty name the number fills both the name and number fields.
		if (contactCallLog.getName().equals("")) {
			viewHolder.tv_contact_name.setText(contactCallLog.getNumber());
		} else {
			viewHolder.tv_contact_name.setText(contactCallLog.getName());
		}
		viewHolder.tv_time.setText(CalllogDateUtil.getFormatDateTime(4, Long.valueOf(contactCallLog.getDate())));
		// Set on every bind, so a recycled row never keeps the checked state of the position it
		// showed before.
		viewHolder.cb_check.setChecked(getIsSelected().get(position));
		viewHolder.tv_contact_num.setText(contactCallLog.getNumber());
		return convertView;
	}
}
