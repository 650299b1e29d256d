/*
 * Lets the user create or edit a contact, with a name field and a growing list of phone rows, and
 * saves it to a server before saving it locally. onCreate finds the contact by the passed id,
 * builds the views and fills them. It also snapshots the contact's phones. The save button
 * validates input and calls saveContact. On server success that method writes the contact to the
 * local database, works out which numbers were added and removed against the snapshots, and
 * broadcasts both lists before finishing. saveState blocks further saves while one is in flight.
 */
package com.torvetra.contacts.ui;


import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetra.contacts.R;
import com.torvetra.contacts.contactHelper.ContactsManager;
import com.torvetra.contacts.core.ContactService;
import com.torvetra.contacts.db.ContactManger;
import com.torvetra.contacts.dialog.FeedbackDialog;
import com.torvetra.contacts.json.ProtocolUtil;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加新联系人
 */
public class AddNewContact extends Activity implements View.OnClickListener{
	private  EditText nameEdit;

	private LinearLayout phoneContainer ;

	/**
	 * One entry per phone row, holding {the row's EditText, its delete ImageButton}; fillContact
	 * and the save handler read index 0 as the EditText.
	 */
	private ArrayList<View[]> phoneViews = new ArrayList<View[]>();
	
	private android.view.LayoutInflater inflater;
	private ContactInfo contact;
	private boolean isEdit = false;
	private FeedbackDialog progressDialog;
	
	Toast toast = null;
	long contactId;
	
	/*保存处理结果*/
	String resultMessage = null;
	
	boolean isRegistered;
	
	/*保存联系人状态，0保存，为1修改或返回*/
	private int saveState;
	/**
	 * Server-side sync service that saveContact sends the updated contact to.
	 */
	ContactService syncer;
	
	/*编辑联系人之前的电话号码*/
	private ArrayList<String> originalPhones = new ArrayList<String>() ;
	
	/*添加联系人之前的电话号码*/
	private ArrayList<String> initialPhones = new ArrayList<String>();
	/*修改的电话号码*/
	private ArrayList<String> addedPhones = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_contact);
		isRegistered= ProtocolUtil.isActive(this);
		if(syncer==null) {
			syncer= ContactService.getInstance(this) ;
		}
		inflater = LayoutInflater.from(this);
		// A missing extra leaves contactId at 0, so the lookup below only matches a stored contact
		// whose id is 0.
		if (getIntent() != null) {
			contactId=getIntent().getLongExtra("contactId", 0);
		}
		ContactsManager contactmgr= ContactsManager.getInstance(this);
		ArrayList<ContactInfo> contacts=contactmgr.getContactsFromInternal();
		for(int i=0;i<contacts.size();i++){
			if(contacts.get(i).getContactId()==contactId){
				contact=contacts.get(i);
				break;
			}
		}

		isEdit = getIntent().getBooleanExtra("isEdit", false);
		
		// Order matters: initViews sets phoneContainer, which addPhoneRow needs, and fillContact
		// writes into the row that addPhoneRow creates at index 0.
		initViews();
		addPhoneRow();
		fillContact();
		
		// fillContact has replaced a missing contact with a new one, so contact is non-null here.
		for(String phone: contact.getPhones()) {
			originalPhones.add(phone);
		}
		
		for(String phone: contact.getPhones()) {
			initialPhones.add(phone);
		}
	}
	
	private void saveContact() {
		progressDialog = new FeedbackDialog(this, getString(R.string.async_ing));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// The local insert or update runs only after the server accepts the change; on failure
		// nothing is written locally and saving is re-enabled.
		syncer.updateContactAsyncServer(contact, new ContactService.MyCallback() {
			
			@Override
			public void onSuccess() {
				if(progressDialog!=null&&progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				
				new AsyncTask<Void, Void, Void>() {

					protected Void doInBackground(Void... params) {
						if (isEdit) {
							// ContactManger returns 1 for a successful update or insert; any other
							// value is reported as failure.
							if (ContactManger.update(AddNewContact.this, contact) == 1) {
								resultMessage = "修改成功";
								} else {
								resultMessage = "修改失败";
								}
						} else {
							if (ContactManger.insert(AddNewContact.this, contact, 0) == 1) {
								resultMessage = "添加成功";
							}else {
								resultMessage = "添加失败";
							}
						}
						
						return null;
					}
					
					protected void onPostExecute(Void result) {
						super.onPostExecute(result);
						Toast.makeText(AddNewContact.this,resultMessage,  Toast.LENGTH_SHORT).show();
						for (String phone : contact.getPhones()) {
							addedPhones.add(phone);
						}
						
						// Diffs against the snapshots. With original [A,B] and saved [B,C],
						// originalPhones becomes the removed [A] and addedPhones becomes the added
						// [C].
						originalPhones.removeAll(addedPhones);
						addedPhones.removeAll(initialPhones);
						
						for (String phone : originalPhones) {
							
							GLog.info("AddNewContact", "---删除的电话号码---" + phone);
						}
						
						for (String phone : addedPhones) {
							
							GLog.info("AddNewContact", "---增加的电话号码---" + phone);
						}
						Intent localContactsSyncIntent = new Intent(
								"com.torvetra.importcomplete");
						ArrayList<String> names = new ArrayList<String>();
						names.add(contact.getName());
						localContactsSyncIntent.putStringArrayListExtra(
								"names", names);
						localContactsSyncIntent.putStringArrayListExtra(
								"numbers", addedPhones);
						sendBroadcast(localContactsSyncIntent);
						
						Intent deletedLocalContactsSyncIntent = new Intent("com.torvetra.delcontact");
						deletedLocalContactsSyncIntent.putStringArrayListExtra("numbers", originalPhones);
						sendBroadcast(deletedLocalContactsSyncIntent);
						finish();
					
					}
					
				}.execute();
				
			}
			
			@Override
			public void onFail() {
				if(progressDialog!=null&&progressDialog.isShowing()) {
					Toast.makeText(AddNewContact.this, "修改隐私联系人失败", Toast.LENGTH_SHORT).show();
					progressDialog.dismiss();
				}
				// Lets the user press save again after a server failure.
				saveState = 0;
				
			}
			});
		Intent i = new Intent();
		i.putExtra("contactInfo", contact);
		// The result is set as soon as the request is sent, before the server answers.
		setResult(1, i);
	}

	// 初始化填写联系人的界面的按钮和名字、电话
	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.nameInclude).findViewById(R.id.editInfo);
		phoneContainer = (LinearLayout) findViewById(R.id.addPhoneLists);
		
		TextView titleView = (TextView) findViewById(R.id.title);
		findViewById(R.id.image_back).setOnClickListener(this);
		findViewById(R.id.image_edit).setVisibility(View.GONE);
		View addButton= findViewById(R.id.dirformAdd);
		addButton.setVisibility(View.VISIBLE);
		addButton.setOnClickListener(this);
		if (isEdit) {
			titleView.setText(getResources().getText(R.string.editContact));
		}else {
			titleView.setText(getResources().getText(R.string.addNewContact));
		}
	}

	/**
	 * Adds one empty phone row. Its watcher appends another row when the row first gets text, so
	 * the list always ends in a blank row.
	 */
	private void addPhoneRow() {
		View phoneItem = inflater.inflate(R.layout.add_contact_item,
				phoneContainer, false);
		((TextView) phoneItem.findViewById(R.id.addItemTag)).setText(getResources()
				.getText(R.string.contacts));
		
		final EditText phoneEdit = (EditText) phoneItem.findViewById(R.id.editInfo);
		final ImageButton deleteBtn = (ImageButton) phoneItem
				.findViewById(R.id.phoneDelete);
		phoneEdit.setHint(getResources().getString(R.string.inputPhone));
		phoneEdit.setKeyListener(new DigitsKeyListener());
		
		phoneContainer.addView(phoneItem);
		deleteBtn.setTag(phoneItem);
		phoneViews.add(new View[] { phoneEdit, deleteBtn });
		PhoneTextWatcher watcher = new PhoneTextWatcher(deleteBtn);
		
		phoneEdit.addTextChangedListener(watcher);
		//添加联系方式的删除按钮的事件监听
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text makes the watcher hide this button; the row itself is only
				// removed when it is not the last one left.
				phoneEdit.setText("");
				if (phoneContainer.getChildCount() > 1) {
					View toRemove = (View) deleteBtn.getTag();
					phoneContainer.removeView(toRemove);
				}
			}
		});
		
	}

	/**
	 * Shows or hides a row's delete button and grows the phone list as text is typed.
	 */
	private final class PhoneTextWatcher implements TextWatcher {
		private boolean wasEmpty = false;

		private ImageButton deleteButton;

		public PhoneTextWatcher(ImageButton deleteButton) {
			this.deleteButton = deleteButton;
		}

		@Override
		public void afterTextChanged(Editable s) {
			GLog.verbose("AddNewContact"," afterTextChanged");
			if (!TextUtils.isEmpty(s.toString())) {
				if (!deleteButton.isShown()) {
					deleteButton.setVisibility(View.VISIBLE);
				}
				// Only the first character typed into an empty row adds a new row; later edits to
				// the same row do not.
				if (wasEmpty) {
					addPhoneRow();
				}
			} else {
				deleteButton.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			GLog.verbose("AddNewContact"," beforeTextChanged");
			// Records whether the field was empty before this edit, so afterTextChanged can spot
			// the empty-to-filled change.
			wasEmpty = TextUtils.isEmpty(s);
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			GLog.verbose("AddNewContact"," onTextChanged");
		}

	}

	private void fillContact() {
		if (contact != null) {
			nameEdit.setText(contact.getName());
			
			List<String> preNumber = contact.getPhones();
			int length = preNumber.size();
			// Each setText fills an empty row, which triggers the watcher to append the next row.
			// For two numbers, rows 0 and 1 get filled and a blank row 2 is added, so index i
			// always exists.
			for (int i = 0 ; i < length; i++) {
				((EditText)(phoneViews.get(i)[0])).setText(preNumber.get(i));
			}
			
		}else {
			contact = new ContactInfo();
		}
	}


	@Override
	public void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		switch(view.getId()) {
		case R.id.image_back :
			/*隐藏输入法软键盘*/
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			finish();
			break;
		case R.id.dirformAdd :
			// 0 accepts a save; 1 means a save is in progress, and further taps only log.
			if(saveState ==0) {
				GLog.info("AddNewContact", "AddNewContact insert");
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				if(nameEdit.getText().toString().equals("")) {
					// Cancels the previous toast so repeated taps replace the message instead of
					// queueing it.
					if(toast !=null) {
						toast.cancel();
					}
					toast= Toast.makeText(AddNewContact.this, "联系人姓名不能为空", Toast.LENGTH_SHORT);
					toast.show();
					return ;
				}
				contact.setName(nameEdit.getText().toString());
				
				List<String> preNumber = contact.getPhones();
				// Rebuilds the contact's phone list in place from the non-empty rows; blank rows
				// such as the trailing one are skipped.
				preNumber.clear();
				int size=this.phoneViews.size() ;
				for(int i=0;i<size;i++) {
					String number = ((EditText)(phoneViews.get(i)[0])).getText().toString();
					if(!TextUtils.isEmpty(number)) {
						preNumber.add(number );
					}
					
				}
				
				if(preNumber.size() ==0) {
					if (toast !=null) {
						toast.cancel();
					}
					toast= Toast.makeText(AddNewContact.this, "联系人电话不能为空", Toast.LENGTH_SHORT);
					toast.show();
					return ;
				}
				
				// The network and registration checks come after input validation, so empty fields
				// are reported first.
				if(!ProtocolUtil.isConnected()) {
					Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
					return ;
				}
				if(!isRegistered) {
					Toast.makeText(this, R.string.no_regist, Toast.LENGTH_SHORT).show();
					return ;
				}
				saveState = 1;
				saveContact();
			}else if (saveState ==1) {
				GLog.info("AddNewContact", "AddNewContact return ");
				
			}
			
			break;
		}
	
	}

}
