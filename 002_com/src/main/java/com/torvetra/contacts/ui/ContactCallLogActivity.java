/*
 * Shows the call history of one contact. onCreate finds the contact whose id came in the intent
 * and queries a call-log content provider for each of its numbers, in both the plain and the +86
 * form. It flags entries whose date is in the app's unread store, sorts them newest first and
 * hands the list to an inner adapter. The adapter keeps the same ArrayList object as the activity,
 * so clearing it through the adapter empties the activity's list too. The clear button opens a
 * confirmation dialog. Its action drops unread records, clears the list, deletes provider rows for
 * every number in both forms, then toggles the empty placeholder.
 */
package com.torvetra.contacts.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetra.contacts.R;
import com.torvetra.contacts.contactHelper.ContactsManager;
import com.torvetra.contacts.db.ApplicationSQLManger;
import com.torvetra.contacts.dialog.DialogUI;
import com.torvetra.contacts.model.CallLogInfos;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.CalllogDateUtil;
import com.torvetra.contacts.utils.GLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ContactCallLogActivity extends Activity implements View.OnClickListener {

	public static final String CONTACTINFO = "contactInfo";

	ImageView contacts_calllog_return;
	TextView contact_calllog_clear;

	/**
	 * Read from the "contactId" extra, which defaults to 0 when absent. It picks the contact in
	 * onCreate; if no contact has this id, contactInfo stays null and the placeholder is shown.
	 */
	long contactId;

	Bundle data;

	ListView mListView;

	ContactCallLogAdapter mAdapter;

	/**
	 * Filled and sorted in onCreate, then handed by reference to the adapter; the dialog's confirm
	 * action reads it before clearing.
	 */
	private ArrayList<CallLogInfos> callLogs;
	private ContactInfo contactInfo;

	/**
	 * Looked up from the activity's own layout in initRes; list rows get their own views through
	 * MyViewHolder.
	 */
	ImageView type;
	TextView type_text;
	TextView callData;
	TextView duration;
	private RelativeLayout rl_no_calllog;

	/**
	 * Must run after setContentView, since findViewById searches the current layout. It registers
	 * this activity as the click listener for the return and clear views, which onClick
	 * dispatches.
	 */
	private void initRes() {
		rl_no_calllog = (RelativeLayout) findViewById(R.id.rl_no_calllog);
		contacts_calllog_return = (ImageView) findViewById(R.id.contacts_calllog_return);
		contact_calllog_clear = (TextView) findViewById(R.id.contact_calllog_clear);
		contacts_calllog_return.setOnClickListener(this);
		contact_calllog_clear.setOnClickListener(this);

		type = (ImageView) findViewById(R.id.type);
		type_text = (TextView) findViewById(R.id.type_text);
		callData = (TextView) findViewById(R.id.callData);
		duration = (TextView) findViewById(R.id.duration);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contact_calllog_detail);
		data = getIntent().getExtras();
		if (getIntent() != null) {
			contactId = getIntent().getLongExtra("contactId", 0);
			GLog.info("ContactCallLogActivity", "contactId-------" + contactId);
		}

		ContactsManager contactsManager = ContactsManager.getInstance(ContactCallLogActivity.this);
		ArrayList<ContactInfo> contacts = contactsManager.getContactsFromInternal();

		// Linear scan; the first contact with a matching id wins and the loop stops there.
		for (int i = 0; i < contacts.size(); i++) {
			long contactId = contacts.get(i).getContactId();
			if (contactId == this.contactId) {
				contactInfo = contacts.get(i);
				break;
			}
		}

		// Guards get(0), which would throw on a contact with no phone numbers.
		if (contactInfo != null && !contactInfo.getPhones().isEmpty()) {
			GLog.info("ContactCallLogActivity", "getName:" + contactInfo.getName() + ",getPhones:" + contactInfo.getPhones().get(0).replace(" ", ""));
		}

		initRes();

		// The list is null on a fresh activity; the later sort and the adapter both need a
		// non-null list.
		if (callLogs == null) {
			callLogs = new ArrayList<CallLogInfos>();
		}

		if (contactInfo != null) {
			// A contact with exactly one number takes this branch. Every other count, including
			// zero, goes to the else branch, where an empty phone list runs no queries and leaves
			// the list empty.
			if (contactInfo.getPhones().size() == 1) {
				GLog.info("ContactCallLogActivity", "checkSelfPermission-->" + "getName:" + contactInfo.getName() + ",getPhones:"
						+ contactInfo.getPhones().get(0).replace(" ", ""));
				// Spaces and separator characters are removed, e.g. "138-0013 8000" becomes
				// "13800138000".
				String phoneNum = PhoneNumberUtils.stripSeparators(contactInfo.getPhones().get(0).replace(" ", ""));
				String phoneNumOther = null;
				// Each number is also looked up in its other form: a number starting
				// with +86 is also queried without it, and any other number is also queried with
				// +86 in front, e.g. "13800138000" is also matched as "+8613800138000".
				if (phoneNum.startsWith("+86")) {
					phoneNumOther = phoneNum.substring(3);
				}
				if (!phoneNum.startsWith("+86")) {
					phoneNumOther = "+86" + phoneNum;
				}
				// The selection needs both number and contact name to match, so rows stored under
				// another name for the same number are not returned. Each cursor is date-ordered
				// on its own, but the two are appended one after the other, so a final sort is
				// still needed.
				Cursor cursor = this.getContentResolver().query(Uri.parse("content://com.torvetra.call_log/calls"), null, "number=? and name=?",
						new String[] { phoneNum, contactInfo.getName() }, "date DESC");

				Cursor cursorOther = this.getContentResolver().query(Uri.parse("content://com.torvetra.call_log/calls"), null, "number=? and name=?",
						new String[] { phoneNumOther, contactInfo.getName() }, "date DESC");

				if (cursor != null && cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						// Columns are read as strings and parsed; parseLong and parseInt throw
						// NumberFormatException if a value is null or not numeric.
						String date = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE));
						String duration = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DURATION));
						String type = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));

						GLog.info("ContactCallLogActivity", "Cursor-->" + "date:" + date + "," + "duration:" + duration + "," + "type:" + type);

						CallLogInfos callLog = new CallLogInfos();
						callLog.setDate(Long.parseLong(date));
						callLog.setDuration(Long.parseLong(duration));
						callLog.setType(Integer.parseInt(type));

						// Unread call dates are kept as strings, so the raw DATE text is compared.
						// A match sets the unread flag to 1, which the adapter shows as a missed
						// call for incoming entries.
						ArrayList<String> unreadCalllogsDate = ApplicationSQLManger.getInstance().getUnreadCalllogsDate();
						if (unreadCalllogsDate.contains(String.valueOf(date))) {
							callLog.setUnReadCall(1);
							GLog.info("CallLogTask", "setUnReadCall==1");
						} else {
							GLog.info("CallLogTask", "setUnReadCall==0");
						}

						callLogs.add(callLog);
					}
				}
				if (cursor != null) {
					cursor.close();
				}

				// Rows for the other number form get the same handling and are appended after the
				// first cursor's rows.
				if (cursorOther != null && cursorOther.getCount() > 0) {
					while (cursorOther.moveToNext()) {
						String date = cursorOther.getString(cursorOther.getColumnIndex(CallLog.Calls.DATE));
						String duration = cursorOther.getString(cursorOther.getColumnIndex(CallLog.Calls.DURATION));
						String type = cursorOther.getString(cursorOther.getColumnIndex(CallLog.Calls.TYPE));

						GLog.info("ContactCallLogActivity", "Cursor-->" + "date:" + date + "," + "duration:" + duration + "," + "type:" + type);

						CallLogInfos callLog = new CallLogInfos();
						callLog.setDate(Long.parseLong(date));
						callLog.setDuration(Long.parseLong(duration));
						callLog.setType(Integer.parseInt(type));

						ArrayList<String> unreadCalllogsDate = ApplicationSQLManger.getInstance().getUnreadCalllogsDate();
						if (unreadCalllogsDate.contains(String.valueOf(date))) {
							callLog.setUnReadCall(1);
							GLog.info("CallLogTask", "setUnReadCall==1");
						} else {
							GLog.info("CallLogTask", "setUnReadCall==0");
						}

						callLogs.add(callLog);
					}
				}
				if (cursorOther != null) {
					cursorOther.close();
				}
			} else {
				// The +86 prefix is stripped before de-duplication, so ["+8613800138000",
				// "13800138000"] collapses to ["13800138000"]. The check compares the text before
				// spaces are removed, so numbers that differ only in spacing stay separate.
				ArrayList<String> oldPhones = new ArrayList<String>();
				for (int i = 0; i < contactInfo.getPhones().size(); i++) {
					String upact_phone = contactInfo.getPhones().get(i);
					if (upact_phone.startsWith("+86")) {
						upact_phone = upact_phone.substring(3);
					}
					if (!oldPhones.contains(upact_phone)) {
						oldPhones.add(upact_phone);
					}
				}

				// Each distinct number gets the same pair of queries as the single-number branch.
				// Because the prefix was already stripped, the other form is usually the +86 one.
				for (int i = 0; i < oldPhones.size(); i++) {
					String phoneNum = PhoneNumberUtils.stripSeparators(oldPhones.get(i).replace(" ", ""));

					String phoneNumOther = null;
					if (phoneNum.startsWith("+86")) {
						phoneNumOther = phoneNum.substring(3);
					}
					if (!phoneNum.startsWith("+86")) {
						phoneNumOther = "+86" + phoneNum;
					}
					Cursor cursor = this.getContentResolver().query(Uri.parse("content://com.torvetra.call_log/calls"), null, "number=? and name=?",
							new String[] { phoneNum, contactInfo.getName() }, "date DESC");

					Cursor cursorOther = this.getContentResolver().query(Uri.parse("content://com.torvetra.call_log/calls"), null, "number=? and name=?",
							new String[] { phoneNumOther, contactInfo.getName() }, "date DESC");

					if (cursor != null && cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
							String date = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE));
							String duration = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DURATION));
							String type = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));

							GLog.info("ContactCallLogActivity", "Cursor-->" + "date:" + date + "," + "duration:" + duration + "," + "type:" + type);

							CallLogInfos callLog = new CallLogInfos();
							callLog.setDate(Long.parseLong(date));
							callLog.setDuration(Long.parseLong(duration));
							callLog.setType(Integer.parseInt(type));

							ArrayList<String> unreadCalllogsDate = ApplicationSQLManger.getInstance().getUnreadCalllogsDate();
							if (unreadCalllogsDate.contains(String.valueOf(date))) {
								callLog.setUnReadCall(1);
								GLog.info("CallLogTask", "setUnReadCall==1");
							} else {
								GLog.info("CallLogTask", "setUnReadCall==0");
							}

							callLogs.add(callLog);
						}
					}
					if (cursor != null) {
						cursor.close();
					}

					if (cursorOther != null && cursorOther.getCount() > 0) {
						while (cursorOther.moveToNext()) {
							String date = cursorOther.getString(cursorOther.getColumnIndex(CallLog.Calls.DATE));
							String duration = cursorOther.getString(cursorOther.getColumnIndex(CallLog.Calls.DURATION));
							String type = cursorOther.getString(cursorOther.getColumnIndex(CallLog.Calls.TYPE));

							GLog.info("ContactCallLogActivity", "Cursor-->" + "date:" + date + "," + "duration:" + duration + "," + "type:" + type);

							CallLogInfos callLog = new CallLogInfos();
							callLog.setDate(Long.parseLong(date));
							callLog.setDuration(Long.parseLong(duration));
							callLog.setType(Integer.parseInt(type));

							ArrayList<String> unreadCalllogsDate = ApplicationSQLManger.getInstance().getUnreadCalllogsDate();
							if (unreadCalllogsDate.contains(String.valueOf(date))) {
								callLog.setUnReadCall(1);
								GLog.info("CallLogTask", "setUnReadCall==1");
							} else {
								GLog.info("CallLogTask", "setUnReadCall==0");
							}

							callLogs.add(callLog);
						}
					}
					if (cursorOther != null) {
						cursorOther.close();
					}
				}
			}
		}

		// Merges entries from all cursors newest first, e.g. dates 100, 300, 200 end up as 300,
		// 200, 100.
		ContactInfoComparator comparator = new ContactInfoComparator();
		Collections.sort(callLogs, comparator);

		mListView = (ListView) findViewById(R.id.mListView);
		mAdapter = new ContactCallLogAdapter(ContactCallLogActivity.this, callLogs);
		// When no entries were found, the list is hidden and the placeholder shown, and the
		// adapter is never attached to the ListView.
		if (callLogs != null && callLogs.size() != 0) {
			mListView.setVisibility(View.VISIBLE);
			rl_no_calllog.setVisibility(View.GONE);
			mListView.setAdapter(mAdapter);
		} else {
			mListView.setVisibility(View.GONE);
			rl_no_calllog.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Supplies one row per call entry from the list it was given and caches each row's views in a
	 * MyViewHolder.
	 */
	public class ContactCallLogAdapter extends BaseAdapter {
		ArrayList<CallLogInfos> callLogs;
		Context mContext;
		LayoutInflater inflater;

		public ContactCallLogAdapter(Context context, ArrayList<CallLogInfos> callLogs) {
			this.callLogs = callLogs;
			this.mContext = context;
			inflater = LayoutInflater.from(context);
		}

		public ArrayList<CallLogInfos> getCallLog() {
			return callLogs;
		}

		/**
		 * Clears the shared list in place, so the activity's callLogs field also becomes empty.
		 */
		public void deleAllCallLog() {
			if (callLogs != null) {
				callLogs.clear();
			}
		}

		@Override
		public int getCount() {
			return callLogs.size();
		}

		@Override
		public Object getItem(int position) {
			return callLogs.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so ids are not stable once the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			MyViewHolder mHolder = null;

			// A new row is inflated and its holder stored in the view tag; a recycled row reuses
			// its holder, so the findViewById lookups run once per row view.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.call_log_item, parent, false);
				mHolder = new MyViewHolder(convertView);
				convertView.setTag(mHolder);
			} else {
				mHolder = (MyViewHolder) convertView.getTag();
			}

			CallLogInfos contactCallLog = callLogs.get(position);
			// getType() is turned into text and parsed back into an int for the comparisons below.
			int type = Integer.parseInt(contactCallLog.getType() + "");
			int unReadCall = contactCallLog.getUnReadCall();

			// Incoming calls show the call-in icon, or the missed icon when flagged unread.
			// Outgoing calls show the call-out icon and missed calls the missed icon. Any other
			// type code falls through to the call-out icon with its own label.
			if (type == CallLog.Calls.INCOMING_TYPE) {
				mHolder.type.setBackgroundResource(R.mipmap.callin);
				mHolder.type_text.setText("已接");
				if (unReadCall == 1) {
					mHolder.type.setBackgroundResource(R.mipmap.misscall);
					mHolder.type_text.setText("未接");
				}
			} else if (type == CallLog.Calls.OUTGOING_TYPE) {
				mHolder.type.setBackgroundResource(R.mipmap.callout);
				mHolder.type_text.setText("去电");
			} else if (type == CallLog.Calls.MISSED_TYPE) {
				mHolder.type.setBackgroundResource(R.mipmap.misscall);
				mHolder.type_text.setText("未接");
			} else {
				mHolder.type.setBackgroundResource(R.mipmap.callout);
				mHolder.type_text.setText("已拨");
			}

			// The formatted text is split at spaces; the first piece goes to callData and the
			// second to callData_time. The text must contain a space, or date[1] is out of bounds.
			String[] date = CalllogDateUtil.getFormatDateTime(2, contactCallLog.getDate()).split(" ");
			mHolder.callData.setText(date[0]);
			mHolder.callData_time.setText(date[1]);

			Long callDuration = contactCallLog.getDuration();
			// Treats duration as seconds. For 3725: hour 1, minute (3725-3600)/60 = 2, second
			// 3725-3600-120 = 5, giving "1小时2分5秒". For 125 the hour part is dropped, giving
			// "2分5秒".
			Long hour = callDuration / 3600;
			Long minute = (callDuration - hour * 3600) / 60;
			Long second = callDuration - hour * 3600 - minute * 60;
			if (hour > 0) {
				mHolder.duration.setText(hour + "小时" + minute + "分" + second + "秒");
			} else {
				mHolder.duration.setText(minute + "分" + second + "秒");
			}

			return convertView;
		}

		/**
		 * Holds the five views of one call_log_item row so they are looked up only once.
		 */
		public class MyViewHolder {
			ImageView type;
			TextView callData;
			TextView callData_time;
			TextView duration;
			TextView type_text;

			public MyViewHolder(View convertView) {

				type = (ImageView) convertView.findViewById(R.id.type);
				callData = (TextView) convertView.findViewById(R.id.callData);
				callData_time = (TextView) convertView.findViewById(R.id.callData_time);
				duration = (TextView) convertView.findViewById(R.id.duration);
				type_text = (TextView) convertView.findViewById(R.id.type_text);
			}
		}
	}

	/**
	 * Orders entries newest first: comparing date 200 with date 300 returns 1, so 300 comes first.
	 * Equal dates return 0 and keep their order, since Collections.sort is stable.
	 */
	public class ContactInfoComparator implements Comparator<CallLogInfos> {
		@Override
		public int compare(CallLogInfos obj1, CallLogInfos obj2) {
			// 通话时间排序
			Long date1 = obj1.getDate();
			Long date2 = obj2.getDate();
			if (date1.longValue() < date2.longValue()) {
				return 1;
			} else if (date1.longValue() > date2.longValue()) {
				return -1;
			} else {
				return 0;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Return closes the screen; clear asks for confirmation before anything is deleted.
		switch (v.getId()) {
		case R.id.contacts_calllog_return:
			finish();
			break;
		case R.id.contact_calllog_clear:
			// Built with the delete tip, confirm and cancel strings; the listener below holds the
			// delete work.
			DialogUI deleteDialogUI = new DialogUI(ContactCallLogActivity.this, getResources().getString(R.string.deleteTip), getResources().getString(
					R.string.start_virtual_sure), getResources().getString(R.string.start_virtual_cancle));
			deleteDialogUI.setOnActiveClickListener(new DialogUI.ActiveClickListener() {
				@Override
				public void onActiveClick() {
					// This loop runs from the confirm action, before the list is cleared. It
					// removes the unread record for every listed call date.
					for (int i = 0; i < callLogs.size(); i++) {
						long unReadCallDate = callLogs.get(i).getDate();
						ApplicationSQLManger.getInstance().deleUnreadCallsByContact(unReadCallDate);
					}
					// 清空列表并删除该联系人所有号码的通话记录
					mAdapter.deleAllCallLog();
					// The contactInfo check in the loop condition skips deletion entirely when no
					// contact was found. Deletion matches on number only, unlike the queries,
					// which also matched the name.
					for (int i = 0; contactInfo != null && i < contactInfo.getPhones().size(); i++) {
						ContactCallLogActivity.this.getContentResolver().delete(Uri.parse("content://com.torvetra.call_log/calls"), "number=?",
								new String[] { PhoneNumberUtils.stripSeparators(contactInfo.getPhones().get(i).replace(" ", "")) });
						// Each number is deleted in both forms, e.g. "138 0013 8000" removes rows
						// for "13800138000" and for "+8613800138000".
						String phoneNum = PhoneNumberUtils.stripSeparators(contactInfo.getPhones().get(i).replace(" ", ""));
						ContactCallLogActivity.this.getContentResolver().delete(Uri.parse("content://com.torvetra.call_log/calls"), "number=?",
								new String[] { phoneNum.startsWith("+86") ? phoneNum.substring(3) : "+86" + phoneNum });
					}

					// After the clear the shared list is empty, so this takes the else branch and
					// shows the placeholder.
					if (mAdapter.getCallLog() != null && callLogs.size() != 0) {
						mListView.setVisibility(View.VISIBLE);
						rl_no_calllog.setVisibility(View.GONE);
					} else {
						mListView.setVisibility(View.GONE);
						rl_no_calllog.setVisibility(View.VISIBLE);
					}
					// Makes an attached ListView redraw with zero rows; if the adapter was never
					// attached it has no visible effect.
					mAdapter.notifyDataSetChanged();
				}
			});
			deleteDialogUI.show();
			break;
		default:
			break;
		}
	}
}
