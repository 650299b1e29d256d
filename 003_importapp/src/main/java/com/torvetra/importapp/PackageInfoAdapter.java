/*
 * Lists installed apps as rows with an icon, a label and a checkbox, and lets the user pick at
 * most five of them. A tap on a row toggles that row's position in isShow. The tap handler then
 * refreshes the host activity's confirm TextView: it enables the view, recolors it and shows the
 * selection count, or resets it when nothing is picked. getCount also resets that view whenever
 * the list is empty or nothing is selected. The Context must be an ImportAppActivity, because
 * every update casts it to that type.
 */
package com.torvetra.importapp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

public class PackageInfoAdapter extends BaseAdapter {

	/**
	 * Holds the row's child views in the row's tag, so a recycled row skips findViewById.
	 */
	class ViewHolder { // 自定义控件集合
		public ImageView appIcon;
		public TextView appName;
		public CheckBox cb_check;
		public RelativeLayout re_item;
	}

	List<PackageInfo> appList = null; // 应用列表
	LayoutInflater infater = null;
	/**
	 * Maps list position to "true" for each selected row, and its size is the selection count.
	 * Keys are positions, not package names.
	 */
	HashMap<Integer, String> isShow = new HashMap<Integer, String>();
	HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
	PackageManager pm;
	Context context;
	/**
	 * Captured on the first selection so the confirm text color can be restored once the selection
	 * is empty again.
	 */
	private ColorStateList defaultSureColors = null;

	public PackageInfoAdapter(Context context, List<PackageInfo> apps,
			PackageManager pm) {
		infater = LayoutInflater.from(context);
		this.appList = apps;
		this.pm = pm;
		this.context = context;
	}

	public List<PackageInfo> getAppList() {
		return appList;
	}

	public void setAppList(List<PackageInfo> appList) {
		this.appList = appList;
	}

	@Override
	public int getCount() {

		// The list calls this on every layout, so an empty list or an empty selection always
		// leaves the confirm view disabled with its plain label.
		if(appList.size()==0||isShow.size()==0){
			
			((ImportAppActivity)context).getTvSure().setEnabled(false);
			if(defaultSureColors!=null) ((ImportAppActivity)context).getTvSure().setTextColor(defaultSureColors);
			((ImportAppActivity)context).getTvSure().setText("确定");
			((ImportAppActivity)context).getTvSure().setEnabled(false);
			
		}
		return appList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return appList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = infater.inflate(R.layout.settings_apps_import_item,
					parent, false);
			holder.appIcon = (ImageView) convertView
					.findViewById(R.id.settings_app_manage_item_icon);
			holder.appName = (TextView) convertView
					.findViewById(R.id.settings_app_manage_item_label);
			holder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
			holder.re_item=(RelativeLayout) convertView.findViewById(R.id.re_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final PackageInfo packageInfo = (PackageInfo) getItem(position);
		holder.appIcon.setImageDrawable(packageInfo.applicationInfo
				.loadIcon(pm));
		holder.appName.setText(packageInfo.applicationInfo.loadLabel(pm)
				.toString());
		// A final copy, so the anonymous click listener can reach this row's views.
		final ViewHolder holder1 = holder;
		
		holder.re_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The count is read before toggling to enforce the limit: with five selected, a
				// tap on a sixth row only shows a toast and changes nothing.
				int count = isShow.size();
				if(isShow.containsKey(position)){//如果选中，则取消掉
					holder1.cb_check.setEnabled(true);
					holder1.cb_check.setChecked(false);
					isShow.remove(position);
					
				}else{
					if(count<5){
						holder1.cb_check.setChecked(true);
						isShow.put(position, "true");
					}else{
						Toast.makeText(context, context.getResources().getString(R.string.five_once), Toast.LENGTH_SHORT).show();
					}
				}
				
				// Recounted after the toggle, e.g. two selected plus one tap gives a label with
				// (3); dropping to zero restores the captured color and disables the view.
				count = isShow.size();
				 if(count>0){
					 
					 ((ImportAppActivity)context).getTvSure().setEnabled(true);
						if(defaultSureColors==null) defaultSureColors = ((ImportAppActivity)context).getTvSure().getTextColors();
						((ImportAppActivity)context).getTvSure().setTextColor(context.getResources().getColor(R.color.a));
						((ImportAppActivity)context).getTvSure().setText("确定("+count+")");
				 }else{
					 ((ImportAppActivity)context).getTvSure().setEnabled(false);
						if(defaultSureColors!=null) ((ImportAppActivity)context).getTvSure().setTextColor(defaultSureColors);
						((ImportAppActivity)context).getTvSure().setText("确定");
						((ImportAppActivity)context).getTvSure().setEnabled(false);
				 }
			
			}
		});
		
		
		// Reset from isShow every time, because a recycled view still carries the checkbox state
		// of whichever row used it before.
		if (isShow.get(position) != null) {
			holder.cb_check.setChecked(isShow.get(position).equals(
					"true"));
		} else
			holder.cb_check.setChecked(false);

		return convertView;
	}

	public HashMap<Integer, String> getIsShow() {
		return isShow;
	}
}
