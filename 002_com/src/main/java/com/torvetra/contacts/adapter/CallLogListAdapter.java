/*
 * Shows call log entries in a list, choosing the icon and name colour from call type and unread
 * flag the same way as the delete list. Tapping a row calls its number directly when CALL_PHONE is
 * granted and shows a hint otherwise. A long press opens CallLogDeleteActivity. Row views are
 * recycled through a tagged ViewHolder, and each bind re-attaches both listeners so they act on
 * the row's current position.
 */
package com.torvetra.contacts.adapter;

import android.Manifest;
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
import com.torvetra.contacts.utils.CalllogDateUtil;

import java.util.List;

public class CallLogListAdapter extends BaseAdapter {
	private Context context;
	private List<CallLogInfos> calllogList;

	public CallLogListAdapter(Context context, List<CallLogInfos> calllogList) {
		this.context = context;
		this.calllogList = calllogList;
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
	 * Caches the row's child views, including the clickable row container that takes both
	 * listeners.
	 */
	class ViewHolder {
		TextView tv_contact_name;
		ImageView iv_call_type;
		TextView tv_contact_num;
		TextView tv_time;
		RelativeLayout rl_calllog_list_item;
		ViewHolder(View v) {
			tv_contact_name = (TextView) v.findViewById(R.id.tv_contact_name);
			iv_call_type = (ImageView) v.findViewById(R.id.iv_call_type);
			tv_contact_num = (TextView) v.findViewById(R.id.tv_contact_num);
			tv_time = (TextView) v.findViewById(R.id.tv_time);
			rl_calllog_list_item = (RelativeLayout) v.findViewById(R.id.rl_calllog_list_item);
		}
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflates only when nothing is recycled; the holder is kept as the tag so later binds can
		// fetch it.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.calllog_list_item, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CallLogInfos contactCallLog = calllogList.get(position);
		int unReadCall = contactCallLog.getUnReadCall();
		int type = Integer.parseInt(contactCallLog.getType() + "");
		if (type == CallLog.Calls.INCOMING_TYPE) {
			viewHolder.iv_call_type.setBackgroundResource(R.mipmap.callin);
			viewHolder.tv_contact_name.setTextColor(Color.parseColor("#ffffff"));
			// Unread incoming calls (value 1) switch to the missed-call icon and a red name.
			if (unReadCall == 1) {
				viewHolder.iv_call_type.setBackgroundResource(R.mipmap.misscall);
				viewHolder.tv_contact_name.setTextColor(Color.RED);
			}
		} else if (type == CallLog.Calls.OUTGOING_TYPE) {
			viewHolder.iv_call_type.setBackgroundResource(R.mipmap.callout);
			viewHolder.tv_contact_name.setTextColor(Color.parseColor("#ffffff"));
		} else if (type == CallLog.Calls.MISSED_TYPE) {
			viewHolder.iv_call_type.setBackgroundResource(R.mipmap.misscall);
			viewHolder.tv_contact_name.setTextColor(Color.RED);
		} else {
			// Types outside incoming, outgoing and missed are shown as outgoing calls.
			viewHolder.iv_call_type.setBackgroundResource(R.mipmap.callout);
			viewHolder.tv_contact_name.setTextColor(Color.parseColor("#ffffff"));
		}
		// An empty name falls back to the number, so that row shows the number twice.
		if (contactCallLog.getName().equals("")) {
			viewHolder.tv_contact_name.setText(contactCallLog.getNumber());
		} else {
			viewHolder.tv_contact_name.setText(contactCallLog.getName());
		}
		viewHolder.tv_time.setText(CalllogDateUtil.getFormatDateTime(4, Long.valueOf(calllogList.get(position).getDate())));
		viewHolder.tv_contact_num.setText(contactCallLog.getNumber());
		// The listener is replaced on each bind, so a recycled row dials the number at the
		// position it now shows, not an earlier one.
		viewHolder.rl_calllog_list_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				call(calllogList.get(position).getNumber());
			}
		});
		// Opens the delete screen with no extras; returning true consumes the long press, so the
		// tap handler does not also dial.
		viewHolder.rl_calllog_list_item.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				Intent intent = new Intent(context,CallLogDeleteActivity.class);
				context.startActivity(intent);
				return true;
			}
		});
		return convertView;
	}
	/**
	 * 拨打电话
	 * @param phone
	 * 电话号码
	 */
	private void call(String phone) {
		// ACTION_CALL below needs CALL_PHONE; without that grant a hint shows instead.
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			Toast.makeText(context, context.getResources().getString(R.string.false_pw_hint), Toast.LENGTH_SHORT).show();
		} else {
			// Builds a tel: URI from the raw number, e.g. 5550100 gives tel:5550100, and
			// ACTION_CALL starts the call without opening the dialer first.
			Uri uri = Uri.parse("tel:" + phone);
			Intent it = new Intent(Intent.ACTION_CALL, uri);
			context.startActivity(it);
		}
	}
}
