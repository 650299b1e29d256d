/*
 * Shows one internal contact's name and phone numbers, looked up by the "contactId" extra, and
 * offers calling, editing, viewing call history and deleting. onCreate finds the contact by linear
 * search, then setUpView binds views and setData builds one row per phone. Deleting first asks the
 * server through ContactService; on success it removes the contact locally and hands the phone
 * list to the handler, which sends the delete and update broadcasts. An edit result replaces
 * contactInfo and reruns setData.
 */
package com.torvetra.contacts.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetra.contacts.R;
import com.torvetra.contacts.contactHelper.ContactInsertHelper;
import com.torvetra.contacts.contactHelper.ContactsManager;
import com.torvetra.contacts.core.ContactService;
import com.torvetra.contacts.db.ApplicationSQLManger;
import com.torvetra.contacts.dialog.DialogUI;
import com.torvetra.contacts.dialog.FeedbackDialog;
import com.torvetra.contacts.json.ProtocolUtil;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoActivity extends Activity implements View.OnClickListener, ContactEditPopupWindow.ItemClickListener {
	private Resources mResource;
	private LayoutInflater mInflater;
	private ImageButton imageEdit;
	private static final String TAG = "ContactInfoActivity";
	private LinearLayout phoneLists;
	private TextView title;
	private ContactInfo contactInfo;
	private TextView contactName;
	private ContactInsertHelper contactInsertHelper;
	public final static String CONTACTINFO = "contactInfo";
	public final static int REQUST_CODE_EDIT = 1;
	/**
	 * Defaults to 0 when the intent lacks the "contactId" extra.
	 */
	long contactId;
	private FeedbackDialog feedbackDialog;
	ContactService contactService;
	/**
	 * Snapshot taken in onCreate; the delete flow uses this value rather than asking ProtocolUtil
	 * again.
	 */
	boolean active;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactinfo);
		active = ProtocolUtil.isActive(this);
		if (contactService == null) {
			contactService = ContactService.getInstance(this);
		}
		contactInsertHelper = new ContactInsertHelper(this);
		mResource = getResources();
		mInflater = LayoutInflater.from(this);
		if (getIntent() != null) {
			contactId = getIntent().getLongExtra("contactId", 0);
			GLog.info(TAG, "contactId-------" + contactId);
		}
		ArrayList<ContactInfo> contactsFromInternal = ContactsManager.getInstance(this).getContactsFromInternal();
		// Stops at the first contact whose id matches; if none does, contactInfo stays null and
		// setData shows nothing.
		for (int i = 0; i < contactsFromInternal.size(); i++) {
			long innerContactId = contactsFromInternal.get(i).getContactId();
			if (innerContactId == contactId) {
				contactInfo = contactsFromInternal.get(i);
				break;
			}
		}

		setUpView();
		setData();
	}

	private void setUpView() {
		findViewById(R.id.image_back).setOnClickListener(this);
		imageEdit = (ImageButton) findViewById(R.id.image_edit);
		imageEdit.setOnClickListener(this);
		findViewById(R.id.seeHistory).setOnClickListener(this);
		contactName = (TextView) findViewById(R.id.contactName);
		title = (TextView) findViewById(R.id.title);
		phoneLists = (LinearLayout) findViewById(R.id.phoneLists);

	}

	private void setData() {
		if (contactInfo == null) {
			GLog.error(TAG, "[setData]contactInfo == null");
			return;
		} else {
			title.setText("联系人详情");
			contactName.setText(contactInfo.getName());
			// Clearing first lets setData run again after an edit without duplicating phone rows.
			phoneLists.removeAllViews();
			List<String> phones = contactInfo.getPhones();
			final int size = phones.size();
			for (int i = 0; i < size; i++) {
				View phoneLayout = mInflater.inflate(R.layout.phone_layout, phoneLists, false);
				final TextView phoneText = (TextView) phoneLayout.findViewById(R.id.phoneText);
				phoneText.setText(phones.get(i));
				phoneLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("tel:" + phoneText.getText());
						Intent it = new Intent(Intent.ACTION_CALL, uri);
						// Calls only when CALL_PHONE is already granted; otherwise the tap does
						// nothing and no permission request is made.
						if (ActivityCompat.checkSelfPermission(ContactInfoActivity.this,
								android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
							startActivity(it);
						}
					}
				});
				phoneLists.addView(phoneLayout);
			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.image_edit:
			String[] texts = { mResource.getString(R.string.editFriend), mResource.getString(R.string.deleteFriend) };
			ContactEditPopupWindow popu = new ContactEditPopupWindow(this, texts);
			// The popup is offset by the button's right padding and by 1.5 times its height, e.g.
			// 72px down for a 48px button.
			popu.toggle(v, Gravity.RIGHT | Gravity.TOP, v.getPaddingRight(), (int) (v.getHeight() * 1.5));
			popu.setListener(this);
			break;

		case R.id.seeHistory:
			Intent mIntent = new Intent(this, ContactCallLogActivity.class);
			mIntent.putExtra("contactId", contactId);
			mIntent.putExtra("isEdit", true);
			startActivity(mIntent);
			break;
		}
	}

	@Override
	public void onFirstItemClick() {

		Intent intent = new Intent(this, AddNewContact.class);
		intent.putExtra("contactId", contactId);
		intent.putExtra("isEdit", true);
		// The edited contact comes back through onActivityResult under the CONTACTINFO key.
		startActivityForResult(intent, REQUST_CODE_EDIT);

	}

	@Override
	public void onSecondItemClick() {

	}

	@Override
	public void onThirdItemClick() {
		// 判断网络
		if (!ProtocolUtil.isConnected()) {
			Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
		} else {
			// Network is checked before registration, so offline users get the network error even
			// if unregistered.
			if (!active) {
				Toast.makeText(this, R.string.no_regist, Toast.LENGTH_SHORT).show();
			} else {
				final ArrayList<String> temps = new ArrayList<String>();

				// The contact's server flag is sent as a one-element list of decimal strings, the
				// same form the list screen uses for bulk delete.
				long contactServerFlag = ApplicationSQLManger.getInstance()
						.getContactServerFlagByLauncherContact(ContactInfoActivity.this, contactInfo);
				GLog.info(TAG, "getContactFlag--------" + contactServerFlag);
				temps.add(String.valueOf(contactServerFlag));

				String content = mResource.getString(R.string.deleteTip);
				DialogUI delete = new DialogUI(ContactInfoActivity.this, content, "确定", "取消");
				delete.setOnActiveClickListener(new DialogUI.ActiveClickListener() {

					@Override
					public void onActiveClick() {

						feedbackDialog = new FeedbackDialog(ContactInfoActivity.this, getString(R.string.async_ing));
						feedbackDialog.setCanceledOnTouchOutside(false);
						feedbackDialog.show();
						contactService.deleContactAsyncServer(temps, new ContactService.MyCallback() {
							@Override
							public void onSuccess() {
								if (feedbackDialog != null && feedbackDialog.isShowing()) {
									feedbackDialog.dismiss();
								}
								// Local removal happens only after the server confirms the delete.
								contactInsertHelper.delete(ContactInfoActivity.this, contactInfo);
								ArrayList<String> deleContactPhones = new ArrayList<String>();
								for (String phone : contactInfo.getPhones()) {
									if (deleContactPhones != null) {
										deleContactPhones.add(phone);
									}

								}

								// The phone list goes through the handler, so the broadcasts are
								// sent from the main looper after this callback returns.
								Message message = handler.obtainMessage();
								message.obj = deleContactPhones;
								message.what = 0;
								handler.sendMessage(message);

								ContactInfoActivity.this.finish();
							}

							@Override
							public void onFail() {
								if (feedbackDialog != null && feedbackDialog.isShowing()) {
									Toast.makeText(ContactInfoActivity.this, "删除隐私联系人失败", Toast.LENGTH_SHORT).show();
									feedbackDialog.dismiss();
								}
							}
						});

					}
				});
				delete.show();
			}
		}

	}

	/**
	 * Created with the no-argument constructor, so it runs on the thread that built the activity.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ArrayList<String> deleContactPhones = (ArrayList<String>) msg.obj;
				// Carries the deleted contact's numbers under "numbers", then a second broadcast
				// asks for a contacts update.
				Intent i = new Intent("com.torvetra.delcontact");
				i.putStringArrayListExtra("numbers", deleContactPhones);
				sendBroadcast(i);

				Intent updateIntent = new Intent("com.torvetra.update.syscontacts");
				sendBroadcast(updateIntent);
				ContactInfoActivity.this.finish();
				break;

			}

		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result with data for the edit request is used, regardless of result code; a null
		// data leaves the view unchanged.
		if (requestCode == REQUST_CODE_EDIT) {
			if (data != null) {
				contactInfo = (ContactInfo) data.getSerializableExtra(CONTACTINFO);
				setData();
			}
		}
	}
}
