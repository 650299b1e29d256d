/*
 * Shows a dialog with a message, up to two buttons and a grid of installed apps that the user
 * ticks or unticks by tapping. Ticks are stored on the InstalledApp objects through their check
 * flag, so the caller's list is changed in place and the grid redraws from it. Pressing the active
 * button gathers the package names of the ticked apps and hands them to the active listener, and
 * the negative button just calls its own listener. Listeners are read only at click time, so they
 * can be set before or after the dialog is shown, and neither button dismisses the dialog.
 */
package com.torvetra.importapp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 *  自定义dialog
 */
public class DialogUI extends Dialog implements android.view.View.OnClickListener {
	
	private TextView contentInfo;
	private TextView activeBtn;
	private TextView negativeBtn;
	private GridView mGridView;
	/**
	 * The caller's list itself, not a copy, and both the adapter and the click handlers read it.
	 */
	private List<InstalledApp> installedApps;
	private GridAdapter mGridAdapter;
	/**
	 * Selections are collected afresh on each active click, so every report reflects only the
	 * items checked at that moment.
	 */
	private List<String> selectedPkgNames = new ArrayList<String>();

	
	private String contentInfoText;
	private String activeBtnText;
	private String negativeBtnText;
	
	private ActiveClickListener activeClickListener;
	private NegativeClickListener negativeClickListener;
	
	
	private Context mContext;


	/**
	 * Passing a null or empty button text hides that button when the dialog is created.
	 */
	public DialogUI(Context context, String contentInfoText, String activeBtnText, String negativeBtnText, List<InstalledApp> installedApps) {
		super(context, R.style.my_dialog);
		this.contentInfoText = contentInfoText;
		this.activeBtnText = activeBtnText;
		this.negativeBtnText = negativeBtnText;
		this.mContext = context;
		this.installedApps = installedApps;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_layout);
		
		contentInfo = (TextView) findViewById(R.id.contentInfo);
		activeBtn = (TextView) findViewById(R.id.activeBtn);
		negativeBtn = (TextView) findViewById(R.id.negativeBtn);
		// The adapter is built in onCreate, so installedApps must be non-null before the dialog is
		// shown.
		mGridAdapter = new GridAdapter(mContext, installedApps);

		mGridView = (GridView) findViewById(R.id.grid);
		mGridView.setAdapter(mGridAdapter);
		
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Toggles the flag, and notifyDataSetChanged then redraws the visible cells so the
				// tick image follows it.
				if (installedApps.get(position).isFlag_check())
					installedApps.get(position).setFlag_check(false);
				else
					installedApps.get(position).setFlag_check(true);

					mGridAdapter.notifyDataSetChanged();
			}
			
		});
		
		contentInfo.setText(contentInfoText);
		// TextUtils.isEmpty is true for both null and "".
		if (TextUtils.isEmpty(activeBtnText)) {
			activeBtn.setVisibility(View.GONE);
		} else {
			activeBtn.setText(activeBtnText);
		}
		if (TextUtils.isEmpty(negativeBtnText)) {
			negativeBtn.setVisibility(View.GONE);
		} else {
			negativeBtn.setText(negativeBtnText);
		}
		activeBtn.setOnClickListener(this);
		negativeBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activeBtn:
			// With no active listener set, the click does nothing and no selection is gathered.
			if (activeClickListener != null) {
								
				selectedPkgNames = new ArrayList<String>();
				// Names follow list order, so ticks at positions 0 and 2 give the package names of
				// items 0 and 2 in that order.
				for(int i=0; i<installedApps.size(); i++){
					if (installedApps.get(i).isFlag_check() == true)
						selectedPkgNames.add(installedApps.get(i).getPkgName());
				}
				activeClickListener.onActiveClick(selectedPkgNames);
			}
			break;

		case R.id.negativeBtn:
			if (negativeClickListener != null) {
				negativeClickListener.onNegativeClick();
			}
			break;
		default:
			break;
		}
	}

	public interface ActiveClickListener {
		public void onActiveClick(List<String> selectedPkgNames);
	}

	public interface NegativeClickListener {
		public void onNegativeClick();
	}
	
	public void setOnActiveClickListener(ActiveClickListener listener) {
		activeClickListener = listener;
	}
	
	public void setOnNegativeClickListener(NegativeClickListener listener) {
		negativeClickListener = listener;
	}
	

	
	class GridAdapter extends BaseAdapter{
		 
		/**
		 * 构造函数
		 */
		public GridAdapter(Context _context, List<InstalledApp> items) {
			super();
			// The items argument is ignored, and the adapter reads the dialog's installedApps
			// directly and overwrites the dialog's mContext.
			DialogUI.this.mContext = _context;
		}

		/**
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount() {

			return installedApps.size();
		}

		/**
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int position) {

			return installedApps.get(position);
		}

		/**
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position) {

			// The id is just the position, since items have no id of their own.
			return position;
		}

		/**
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 *      android.view.ViewGroup)
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			
			// A recycled cell keeps its ViewHolder in its tag, which saves repeating the
			// findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				
				convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, null);
				holder.image_item = (ImageView) convertView.findViewById(R.id.image_item);
				holder.image_ok = (ImageView) convertView.findViewById(R.id.image_ok);
				holder.text_item = (TextView) convertView.findViewById(R.id.text_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			InstalledApp installedApp = installedApps.get(position);
			holder.image_item.setImageDrawable(installedApp.getAppIcon());
			holder.text_item.setText(installedApp.getAppLabel());
			
			// Both branches set an image because a recycled cell may still show the previous
			// item's tick.
			if(installedApp.isFlag_check()){
				holder.image_ok.setImageResource(R.mipmap.duihao);
			}else{
				holder.image_ok.setImageResource(R.mipmap.empty);
			}
			
			return convertView;
		}

		class ViewHolder {
			public ImageView image_item;
			public TextView text_item;
			public ImageView image_ok;
		}
	}


}
