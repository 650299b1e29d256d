package com.torvetra.contacts.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.R;
import com.torvetra.contacts.adapter.CallLogDeleteListAdapter;
import com.torvetra.contacts.core.CallLogTask;
import com.torvetra.contacts.db.ApplicationSQLManger;
import com.torvetra.contacts.model.CallLogInfos;

import java.util.List;

/**
 * Screen for choosing call log entries to delete. The list comes from the application singleton;
 * select_num counts checked rows and drives the confirm button and the select-all box.
 */
public class CallLogDeleteActivity extends Activity implements View.OnClickListener {
	private ImageView iv_back;
	private CheckBox cb_select;
	private TextView tv_cancel;
	private TextView tv_sure;
	private ListView lv_calllog_delete_list;
	
	private List<CallLogInfos> calllog_list = null;
	private CallLogDeleteListAdapter callLogDeleteListAdapter;
	private int select_num = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calllog_delete);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		cb_select = (CheckBox) findViewById(R.id.cb_select);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		
		lv_calllog_delete_list = (ListView) findViewById(R.id.lv_calllog_delete_list);
		
		iv_back.setOnClickListener(this);
		cb_select.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
		
		// The list is shared with the application, not copied; its positions must match the
		// adapter's selection map keys, since deletion looks rows up by index.
		calllog_list = GLauncherApplication.getInstance().getCallLogList();
		lv_calllog_delete_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CallLogDeleteListAdapter.ViewHolder viewHolder= (CallLogDeleteListAdapter.ViewHolder) view.getTag();
				// Toggling the row's box first means isChecked() below is already the new state,
				// so the count moves by one in the right direction.
				viewHolder.cb_check.toggle();//反转checkBox,重新设置状态
				callLogDeleteListAdapter.getIsSelected().put(position,viewHolder.cb_check.isChecked());
				if(viewHolder.cb_check.isChecked()){
					select_num = select_num+1;
				}else{
					select_num = select_num-1;
				}
			     dataChanged();	
			}
		});
	}
	
	 /**
	  * Refreshes the rows, then syncs the buttons. When every row is checked (e.g. 3 of 3), the
	  * header box shows checked with the "select none" label.
	  */
	 private void dataChanged() {
		 callLogDeleteListAdapter.notifyDataSetChanged();
		 if(select_num>0){
			 tv_sure.setEnabled(true);
			 tv_sure.setText("确定("+select_num+")");
			 if(select_num==calllog_list.size()){
				 cb_select.setChecked(true);
				 cb_select.setText(R.string.select_none);
			 }else{
				 cb_select.setChecked(false);
				 cb_select.setText(R.string.select_all);
			 }
		 }else{
			 tv_sure.setEnabled(false);
			 tv_sure.setText(R.string.delete_sure);
		 }
	}

	 
	@Override
	public void onResume(){
		super.onResume();
		// Rebuilt on every resume, so row selections made before leaving the screen are not kept,
		// and select_num and the buttons are reset to match.
		callLogDeleteListAdapter = new CallLogDeleteListAdapter(this, calllog_list);
		lv_calllog_delete_list.setAdapter(callLogDeleteListAdapter);
		select_num = 0;
		cb_select.setChecked(false);
		cb_select.setText(R.string.select_all);
		dataChanged();
	}
	
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.cb_select:
			// isChecked() already reflects the click, so a checked box means the user asked to
			// select every row.
			if(cb_select.isChecked()){
				cb_select.setText(R.string.select_none);
				for (int i = 0; i < calllog_list.size(); i++) {
					callLogDeleteListAdapter.getIsSelected().put(i, true);
				}
				select_num = calllog_list.size();
			dataChanged();
			}else{
			cb_select.setText(R.string.select_all);
			for (int i = 0; i < calllog_list.size(); i++) {
				callLogDeleteListAdapter.getIsSelected().put(i, false);
				select_num =0;
			dataChanged();
			}
			}
			break;
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_sure:
			CallLogTask callLogTask = new CallLogTask(this);
			for (int i = 0; i < calllog_list.size(); i++) {
				// Unboxes the stored value; every index from 0 to size-1 needs an entry in the
				// selection map or this throws.
				if (callLogDeleteListAdapter.getIsSelected().get(i)) {
					callLogTask.deleteCallog(calllog_list.get(i).getId());
					//删除未读数据库相同日期的未读信息
					ApplicationSQLManger.getInstance().deleUnreadCallsByContact(calllog_list.get(i).getDate());
				}
			}
				finish();
			break;
		}
	}
}
