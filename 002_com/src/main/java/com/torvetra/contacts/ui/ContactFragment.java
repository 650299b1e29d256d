/*
 * Shows the contacts held in the app's internal store as an expandable list, one group per contact
 * name with that contact's phone numbers as children, and deletes the selected ones from the
 * server and then from the device. Each refresh (onResume or a "sync_server" Command event) reruns
 * initData to rebuild the name list and the name-to-phones map, then onResumeSetAdapter to build a
 * new ContactAdapter over them. The adapter reports checked contacts through showSelectContacts,
 * which stores them in contactInfosDeles for the confirm button. The confirm flow collects server
 * flags, asks for confirmation, calls the server delete and, on success, starts the local delete
 * task. Sync with the server is requested by broadcasting the sync action, and only when
 * ProtocolUtil reports the app active.
 */
package com.torvetra.contacts.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetra.contacts.R;
import com.torvetra.contacts.adapter.ContactAdapter;
import com.torvetra.contacts.contactHelper.ContactsManager;
import com.torvetra.contacts.core.ContactService;
import app.contacts.Command;
import com.torvetra.contacts.core.LauncherContactDeleAsyncTask;
import com.torvetra.contacts.db.ApplicationSQLManger;
import com.torvetra.contacts.dialog.DialogUI;
import com.torvetra.contacts.dialog.FeedbackDialog;
import com.torvetra.contacts.dialog.LoginDialog;
import com.torvetra.contacts.json.ProtocolUtil;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.sp.GDPreferenceSettings;
import com.torvetra.contacts.sp.GDPreferences;
import com.torvetra.contacts.utils.DisplayUtil;
import com.torvetra.contacts.utils.Global;
import com.torvetra.contacts.utils.GLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Also implements the adapter's selection callback, so the adapter can update the confirm button's
 * label and enabled state.
 */
public class ContactFragment extends ContactsBaseFragment implements View.OnClickListener, ContactAdapter.ShowSelectContacts {

	private static final String TAG = "ContactFragment";
	private TextView import_secret_contact;
	private ImageView secret_imageview;
	private ExpandableListView expandablelistview_helper;
	TextView tv_cancel, tv_sure;
	private RelativeLayout ll_button;
	public ContactAdapter adapter;
	ArrayList<String> parent = null;// 组列表
	/**
	 * IdentityHashMap compares keys by reference, so two contacts with equal names get separate
	 * entries unless getName returns the very same String object.
	 */
	IdentityHashMap<String, List<String>> map = null; // 子列表
	private ArrayList<ContactInfo> contactInfos;
	ArrayList<ContactInfo> contactInfosDeles;
	ContactService contactService;
	boolean isSyncServer;
	private FeedbackDialog feedbackDialog;

	/**
	 * Captured in setContentView, and used in onStart to register this fragment with the host for
	 * back-key handling.
	 */
	protected BackHandlerInterface backHandlerInterface;

	/**
	 * 设置回退键控制接口 需要实现方法： setSelectedFragment(); - will be called by a
	 * fragment when it gets selected
	 */
	public interface BackHandlerInterface {
		public void setSelectedFragment(ContactFragment selectedFragment);
	}

	@Override
	public void setContentView(ViewGroup container) {
		// Interface to Activity to set SelectedFragment
		if (!(getActivity() instanceof BackHandlerInterface)) {
			// Fails fast at inflation time, so onStart can later call the host without a cast
			// check.
			throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
		} else {
			backHandlerInterface = (BackHandlerInterface) getActivity();
		}

		mRootView = mInflater.inflate(R.layout.fragment_contact, container, false);
	}

	@Override
	public void initView() {
		GLog.info(TAG, "ContactFragment initView");
		// Registration is undone in onDestroy, and is what routes Command events to
		// onEventMainThread.
		EventBus.getDefault().register(this);
		if (contactService == null) {
			contactService = ContactService.getInstance(mActivity);
		}

		expandablelistview_helper = (ExpandableListView) mRootView.findViewById(R.id.expandablelistview_helper);
		ll_button = (RelativeLayout) mRootView.findViewById(R.id.ll_button);
		secret_imageview = (ImageView) mRootView.findViewById(R.id.secret_imageview);
		import_secret_contact = (TextView) mRootView.findViewById(R.id.import_secret_contact);
		import_secret_contact.setOnClickListener(this);
		tv_cancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
		tv_sure = (TextView) mRootView.findViewById(R.id.tv_sure);
		tv_cancel.setOnClickListener(this);
		tv_sure.setOnClickListener(this);

		View inflate = View.inflate(mActivity, R.layout.expandlistview_footer, null);
		// A footer view must be added before setAdapter, which onResumeSetAdapter calls later.
		expandablelistview_helper.addFooterView(inflate);

	}

	public void onEventMainThread(Command event) {
		if (event.getValue() != null) {
			if (event.getValue().equals("sync_server")) {
				// Same refresh order as onResume: initData must fill contactInfos before
				// onResumeSetAdapter reads its size.
				initData();
				onResumeSetAdapter();
			}
		}
	}

	@Override
	public void bindData() {

		boolean active = ProtocolUtil.isActive(mActivity);
		// Stored in a field; nothing else in this method depends on it.
		isSyncServer = GDPreferences.getSharedPreferences().getBoolean(GDPreferenceSettings.SYNC_SERVER.getId(), false);

		// 判断网络
		if (!ProtocolUtil.isConnected()) {
			Toast.makeText(mActivity, R.string.net_error, Toast.LENGTH_SHORT).show();
		} else {
			if (!isSyncServer) {
			}
			// The sync broadcast goes out only when the network is up and the app is active;
			// otherwise nothing is sent.
			if (active) {
				Intent i = new Intent();
				i.setAction("com.torvetra.syncontacts");
				mActivity.sendBroadcast(i);
				GLog.info(TAG, "=====bindData isActive=====");
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GLog.info(TAG, "=====onActivityResult=====");
		boolean active = ProtocolUtil.isActive(mActivity);
		// Request code 1 matches the login activity started from showRegistDialog; only the pair
		// request 1 and result 2 leads to a sync broadcast.
		if (requestCode == 1 && resultCode == 2) {
			// 判断网络
			if (!ProtocolUtil.isConnected()) {
				Toast.makeText(mActivity, R.string.net_error, Toast.LENGTH_SHORT).show();
			} else {
				GLog.info(TAG, "=====onActivityResult syncontacts=====");
				if (active) {
					Intent i = new Intent();
					i.setAction("com.torvetra.syncontacts");
					mActivity.sendBroadcast(i);
				}
			}

		}
	}

	public void showRegistDialog() {
		LoginDialog loginDialog = new LoginDialog(mActivity);
		loginDialog.setConfirmListener(new LoginDialog.LoginConfirmListener() {

			@Override
			public void onConfirm() {

				Intent i = new Intent();
				ComponentName cn = new ComponentName("com.torvetra.settings", "com.torvetra.settings.ui.LoginActivity");
				i.setComponent(cn);
				// Started from the fragment, so the result comes back to this fragment's
				// onActivityResult.
				startActivityForResult(i, 1);
			}
		});
		loginDialog.show();
	}

	public void startAniShow() {
		ll_button.setVisibility(View.VISIBLE);
		// Bottom padding of 100dp keeps the last rows scrollable above the button bar that becomes
		// visible here.
		expandablelistview_helper.setPadding(0, 0, 0, DisplayUtil.dip2px(mActivity, 100.0F));

	}

	public void startAniDissmiss() {
		ll_button.setVisibility(View.GONE);
		expandablelistview_helper.setPadding(0, 0, 0, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		boolean active = ProtocolUtil.isActive(mActivity);

		GLog.info(TAG, "onResume contactFargment");

		// The import flag is cleared after use, so coming back from an import triggers at most one
		// sync broadcast.
		if (Global.isFromImport()) {
			if (active) {
				Intent i = new Intent();
				i.setAction("com.torvetra.syncontacts");
				mActivity.sendBroadcast(i);
			}
			Global.setIsFromImport(false);
		}
		initData();
		onResumeSetAdapter();
	}

	public int getLocalContactCount() {
		// Returns 0 until initData has run once.
		return contactInfos != null ? contactInfos.size() : 0;
	}

	public void initData() {
		contactInfos = ContactsManager.getInstance(mActivity).getContactsFromInternal();
		parent = new ArrayList<String>();
		for (ContactInfo contactInfo : contactInfos) {
			parent.add(contactInfo.getName());
		}
		map = new IdentityHashMap<String, List<String>>();
		for (int i = 0; i < parent.size(); i++) {
			// Group i's key and its phone list come from the same contact at index i, so the map
			// lines up with parent.
			ArrayList<String> phones = (ArrayList<String>) contactInfos.get(i).getPhones();
			map.put(parent.get(i), phones);
		}
	}

	public void onResumeSetAdapter() {
		// contactInfos must already be set by initData; the empty-state image and import link show
		// only when there are no contacts.
		if (contactInfos.size() > 0) {
			secret_imageview.setVisibility(View.GONE);
			import_secret_contact.setVisibility(View.GONE);
		} else {
			secret_imageview.setVisibility(View.VISIBLE);
			import_secret_contact.setVisibility(View.VISIBLE);
		}
		// A new adapter is built on every refresh, so the adapter field always points at the one
		// currently shown.
		adapter = new ContactAdapter(this, mActivity, contactInfos, parent, map, expandablelistview_helper);

		expandablelistview_helper.setAdapter(adapter);
		expandablelistview_helper.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			public void onGroupExpand(int groupPosition) {
				// Keeps at most one group open: expanding group 2 of 5 collapses groups 0, 1, 3
				// and 4.
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					if (groupPosition != i) {
						expandablelistview_helper.collapseGroup(i);
					}
				}
			}
		});

		if (contactInfosDeles == null) {
			// Until the adapter has reported a selection there is nothing to delete, so the
			// confirm button starts disabled.
			tv_sure.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.import_secret_contact:
			boolean active = ProtocolUtil.isActive(mActivity);
			if (!active) {
				showRegistDialog();
			} else {
				Intent intent = new Intent(mActivity, ImportContactActivity.class);
				intent.putExtra("contactCount", ContactsManager.getInstance(mActivity).getContactsFromInternal().size());
				startActivity(intent);
			}
			break;
		case R.id.tv_cancel:
			// Clears the adapter's selection and hides the button bar.
			adapter.updataNoChoice();
			startAniDissmiss();
			break;
		case R.id.tv_sure:
			// 删除
			// 1.批量删除svr，删除本地数据库，删除联系人

			boolean active_sure = ProtocolUtil.isActive(mActivity);

			// 判断网络
			if (!ProtocolUtil.isConnected()) {
				Toast.makeText(mActivity, R.string.net_error, Toast.LENGTH_SHORT).show();
			} else {
				if (!active_sure) {
					Toast.makeText(mActivity, R.string.no_regist, Toast.LENGTH_SHORT).show();
				} else {

					final ArrayList<String> temps = new ArrayList<String>();
					// contactInfosDeles is the list last passed to showSelectContacts; only
					// checked members contribute a server flag, as a decimal string.
					for (ContactInfo member : contactInfosDeles) {
						long contactServerFlag = 0;
						if (member.isCheck()) {
							contactServerFlag = ApplicationSQLManger.getInstance()
									.getContactServerFlagByLauncherContact(mActivity, member);
							temps.add(String.valueOf(contactServerFlag));
						}
					}

					String content = getResources().getString(R.string.contact_secret_deleTip);
					DialogUI delete = new DialogUI(mActivity, content, "确定", "取消");
					delete.setOnActiveClickListener(new DialogUI.ActiveClickListener() {
						@Override
						public void onActiveClick() {
							feedbackDialog = new FeedbackDialog(mActivity, getString(R.string.async_ing));
							feedbackDialog.setCanceledOnTouchOutside(false);
							feedbackDialog.show();
							// The server delete runs first; the local delete task starts only from
							// onSuccess.
							contactService.deleContactAsyncServer(temps, new ContactService.MyCallback() {
								@Override
								public void onSuccess() {
									if (feedbackDialog != null && feedbackDialog.isShowing()) {
										feedbackDialog.dismiss();
									}
									// Runs over the whole stored selection list; the task itself
									// decides what to delete.
									new LauncherContactDeleAsyncTask(mActivity, contactInfosDeles)
											.execute(new ArrayList<String>());

								}

								@Override
								public void onFail() {
									if (feedbackDialog != null && feedbackDialog.isShowing()) {
										// The failure toast appears only while the progress dialog
										// is still showing.
										Toast.makeText(mActivity, "删除隐私联系人失败", Toast.LENGTH_SHORT).show();
										feedbackDialog.dismiss();
									}
								}
							});

						}
					});

					delete.show();
				}
			}
			break;

		default:
			break;
		}

	}

	public TextView getTv_sure() {
		return tv_sure;
	}

	@Override
	public void showSelectContacts(int count, ArrayList<ContactInfo> contactInfos) {
		// Stored even when the app is inactive, although the button text is then left unchanged.
		contactInfosDeles = contactInfos;
		boolean showSelectContacts = ProtocolUtil.isActive(mActivity);
		if (showSelectContacts) {
			if (count > 0) {

				tv_sure.setEnabled(true);
				// For count 3 the label becomes the confirm text followed by "(3)"; a count of 0
				// disables the button and restores the plain text.
				tv_sure.setText("确定(" + count + ")");
			} else {

				tv_sure.setEnabled(false);
				tv_sure.setText("确定");
			}
		}
	}

	/**
	 * Set by the first call to onFragmentBackPressed.
	 */
	private boolean mHandledPress = false;

	@Override
	public void onStart() {
		super.onStart();
		backHandlerInterface.setSelectedFragment(this);
	}

	/** 回退键控制相关方法 **/
	public boolean onFragmentBackPressed() {
		// 处理按键 一次操作
		if (!mHandledPress) {
			mHandledPress = true;
			return true;
		}
		return false;
	}
}
