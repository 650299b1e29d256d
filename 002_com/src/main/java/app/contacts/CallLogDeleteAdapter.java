package app.contacts;

import android.content.Context;
import android.graphics.Color;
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

/**
 * Adapter for the call-log delete list; each row shows type icon, name or number, time and a
 * checkbox whose state lives in checkedMap, keyed by row position.
 */
public class CallLogDeleteAdapter extends BaseAdapter {

	private Context context;
	private List<CallLogInfos> callLogs;
	private HashMap<Integer, Boolean> checkedMap;

	public CallLogDeleteAdapter(Context paramContext,
			List<CallLogInfos> paramList) {
		this.context = paramContext;
		this.callLogs = paramList;
		// Must exist before initCheckedMap runs, since that fills it through getCheckedMap.
		this.checkedMap = new HashMap();
		initCheckedMap();
	}

	/**
	 * Puts false for every position 0..size-1 so getView can unbox a value for every row; the map
	 * is sized once here and is not resized if callLogs later changes.
	 */
	private void initCheckedMap() {
		for (int i = 0; i < this.callLogs.size(); i++)
			getCheckedMap().put(Integer.valueOf(i), Boolean.valueOf(false));
	}

	public HashMap<Integer, Boolean> getCheckedMap() {
		return this.checkedMap;
	}

	public int getCount() {
		return this.callLogs.size();
	}

	public Object getItem(int paramInt) {
		return this.callLogs.get(paramInt);
	}

	public long getItemId(int paramInt) {
		// Ids are positions, so they are not stable across list changes.
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ViewHolder localViewHolder;
		if (paramView == null) {
			LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
			int i = R.layout.calllog_delete_list_item;
			paramView = localLayoutInflater.inflate(i, paramViewGroup, false);
			localViewHolder = new ViewHolder(paramView);
			paramView.setTag(localViewHolder);
		} else {
			localViewHolder = (ViewHolder) paramView.getTag();
		}

		CallLogInfos localCallLogInfos = this.callLogs.get(paramInt);

		// getType is turned into a string and parsed back, so any non-numeric type throws
		// NumberFormatException here.
		int type = Integer.parseInt(""+localCallLogInfos.getType());
		int j = localCallLogInfos.getUnReadCall();

		// Type 1 with getUnReadCall() == 1 is drawn like type 3: miss-call icon and red name. Any
		// type other than 1, 2 or 3 falls back to the outgoing style.
		if(1 == type) {
			localViewHolder.typeIcon.setBackgroundResource(R.mipmap.callin);
			localViewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
			if (j == 1) {
				localViewHolder.typeIcon.setBackgroundResource(R.mipmap.misscall);
				localViewHolder.nameView.setTextColor(Color.RED);
			}
		}else if(2 == type) {
			localViewHolder.typeIcon.setBackgroundResource(R.mipmap.callout);
			localViewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
		}else if(3 == type) {
			localViewHolder.typeIcon.setBackgroundResource(R.mipmap.misscall);
			localViewHolder.nameView.setTextColor(Color.RED);
		}else {
			localViewHolder.typeIcon.setBackgroundResource(R.mipmap.callout);
			localViewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
		}

		// An empty name falls back to the number; a null name throws here.
		if(localCallLogInfos.getName().equals("")) {
			localViewHolder.nameView.setText(localCallLogInfos.getNumber());
		}else {
			localViewHolder.nameView.setText(localCallLogInfos.getName());
		}

		localViewHolder.timeView.setText(DateTimeUtils.formatTime(4,Long.valueOf(localCallLogInfos.getDate())));


		// Unboxing throws NullPointerException if the map has no entry for this position, such as
		// rows added after construction.
		localViewHolder.checkBox.setChecked(this.getCheckedMap().get(paramInt));
		localViewHolder.numberView.setText(localCallLogInfos.getNumber());

        return paramView;
	}

	public class ViewHolder {
		public CheckBox checkBox;
		public TextView nameView;
		public TextView numberView;
		public ImageView typeIcon;
		public TextView timeView;
		ViewHolder(View paramView) {
			this.checkBox = ((CheckBox) paramView.findViewById(R.id.cb_check));
			this.nameView = ((TextView) paramView.findViewById(R.id.tv_contact_name));
			this.typeIcon = ((ImageView)paramView.findViewById(R.id.iv_call_type));
			this.numberView = ((TextView)paramView.findViewById(R.id.tv_contact_num));
			this.timeView = ((TextView)paramView.findViewById(R.id.tv_time));
		}
	}
}
