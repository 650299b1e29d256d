package com.torvetra.contacts.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetra.contacts.R;
import com.torvetra.contacts.adapter.ContactPageChangeListener;
import app.contacts.FragmentListPagerAdapter;
import com.torvetra.contacts.core.CallLogTask;
import com.torvetra.contacts.dialog.LoginDialog;
import com.torvetra.contacts.json.ProtocolUtil;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Host screen with two pages, recent calls at index 0 and contacts at index 1, and a menu button
 * whose items depend on the last page reported by the page listener.
 */
public class CommunicationAty extends FragmentActivity implements
		View.OnClickListener, ContactPageChangeListener.PopupInterface, ContactFragment.BackHandlerInterface {
	private static final String TAG = "CommunicationAty";
	private TextView recently, contact;
	private ImageButton image_back, contact_more;
	private ViewPager mViewPager;
	private RecentlyFragment recentlyFragment;
	private ContactFragment contactFragment;
	private List<Fragment> mTabs;
	private FragmentListPagerAdapter contactPagerAdapter;
	private ContactPageChangeListener contactPageChangeListener;

	private int[] itemIndex = { 0, 1 };

	public static final int REQUEST_READ_CONTACTS = 100;

	private int recentContactPageIndex;
	private ArrayList<ContactInfo> contactInfos;
	
	private CallLogTask callLogTask = null;
	
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case REQUEST_READ_CONTACTS:
				//如果获取读联系人权限，则被获取
				if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
				}
				//如果获取读手机状态权限，则被获取
				if(grantResults.length > 0 && grantResults[2]== PackageManager.PERMISSION_GRANTED){
				}
				//权限获取失败
				if(grantResults.length > 0 && grantResults[0]!= PackageManager.PERMISSION_GRANTED){
					GLog.info(TAG, "READ_CONTACTS refused");
					finish();
				}
				if(grantResults.length > 0 && grantResults[2]!= PackageManager.PERMISSION_GRANTED){
					GLog.info(TAG, "IMEI refused");
					finish();
				}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.communicationaty);
		// Runtime permissions exist only from API 23; older versions grant them at install time.
		// The request is asynchronous, so setup below continues without waiting for the result.
		if (Build.VERSION.SDK_INT >= 23) {
			int hasIMEIPermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
			int hasReadContactsPermission = checkSelfPermission(Manifest.permission.READ_CONTACTS);
			int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_CONTACTS);
			String[]perimissions = {
					Manifest.permission.READ_CONTACTS,
					Manifest.permission.WRITE_CONTACTS,
					Manifest.permission.READ_PHONE_STATE
			};
			if (hasReadContactsPermission != PackageManager.PERMISSION_GRANTED ||
					hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED ||
					hasIMEIPermission != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(perimissions,REQUEST_READ_CONTACTS);
					GLog.info(TAG, "all refused");
			}
		}
		initRes();
		initFragments();
		setAdapter();
		// 设置viewpager页面滑动监听事件
		setPageChangeListener();
		// 设置选项改变更改字体
		initItemTextColor();
	}
	/**
	 * Deletes the unread-count row whose value equals the count just read, which clears the stored
	 * unread total.
	 */
	public void updateUnreadCalls(){
		long unreadCallsCount = queryAllUnreadCalls();
        GLog.error("BlockCallHelper", "unreadCallsCount----------"+unreadCallsCount);
		Uri uri = Uri.parse("content://com.torvetra.contacts.db.CallsUnreadProvider/calls_unread");
		int updateCount = getContentResolver().delete(uri, "calls_unread=?", new String[]{String.valueOf(unreadCallsCount)});
        GLog.error("BlockCallHelper", "updateCount---------"+updateCount);
	}
	
	/**
	 * Reads only the first row; returns 0 when the provider returns no cursor or no rows. The
	 * cursor is closed on every path that obtains one.
	 */
	public long queryAllUnreadCalls(){
		long unreadCallsCount = 0;
		Uri uri = Uri.parse("content://com.torvetra.contacts.db.CallsUnreadProvider/calls_unread");
		Cursor cursor = getContentResolver().query(uri, null, null,null,null);
		if(cursor!=null && cursor.getCount()>0){
			if (cursor.moveToFirst()) {
				unreadCallsCount = cursor.getLong(cursor.getColumnIndex("calls_unread"));
			}
		}
		if(cursor!=null){
			cursor.close();
		}
		return unreadCallsCount;
	}

	/**
	 * Opens on the contacts page; the text colour is set explicitly because a page change listener
	 * may not fire for the first page shown.
	 */
	private void initItemTextColor() {
		// 设置初始位置颜色
		resetContactItemColor(itemIndex[1]);
		mViewPager.setCurrentItem(itemIndex[1]);
	}

	private void setPageChangeListener() {
		// Created once and reused, so repeated calls keep a single listener bound to the two tab
		// labels.
		if (contactPageChangeListener == null) {
			contactPageChangeListener = new ContactPageChangeListener(this,
					recently, contact);
		}
		mViewPager.setOnPageChangeListener(contactPageChangeListener);
		contactPageChangeListener.setPopupInterface(this);
	}

	@Override
	public void showFragmentFlag(int index) {
		recentContactPageIndex = index;
	}

	private void setAdapter() {
		mViewPager.setAdapter(contactPagerAdapter);
	}

	private void initRes() {
		image_back = (ImageButton) findViewById(R.id.image_back);
		contact_more = (ImageButton) findViewById(R.id.contact_more);
		recently = (TextView) findViewById(R.id.recently);
		contact = (TextView) findViewById(R.id.contact);

		image_back.setOnClickListener(this);
		contact_more.setOnClickListener(this);
		recently.setOnClickListener(this);
		contact.setOnClickListener(this);
		// The call log query starts on a background thread so the first screen draw is not blocked
		// by reading the log.
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		//初始化通话记录
		callLogTask = new CallLogTask(this);
		new Thread(new CallLogThread()).start();
	}

	private void initFragments() {
		// Fragments and the tab list are created only when null; the tabs must be added in the
		// order recent, contacts to match itemIndex.
		if (recentlyFragment == null) {
			recentlyFragment = new RecentlyFragment();
		}
		if (contactFragment == null) {
			contactFragment = new ContactFragment();
		}
		if (mTabs == null) {
			mTabs = new ArrayList<Fragment>();
		}
		mTabs.add(recentlyFragment);
		mTabs.add(contactFragment);
		contactPagerAdapter = new FragmentListPagerAdapter(
				getSupportFragmentManager(), mTabs);
	}

	public void onClick(final View view) {
		switch (view.getId()) {

		// 退出activity
		case R.id.image_back:
			finish();
			break;

		// 最近的
		case R.id.recently:
			resetContactItemColor(itemIndex[0]);
			// false switches pages without the scroll animation.
			mViewPager.setCurrentItem(itemIndex[0], false);
			break;

		// 联系人
		case R.id.contact:
			resetContactItemColor(itemIndex[1]);
			mViewPager.setCurrentItem(itemIndex[1], false);
			break;

		case R.id.contact_more:
			if (recentContactPageIndex == itemIndex[0]) {
				String[] texts = new String[] {"删除记录"};
				ContactEditPopupWindow popu = new ContactEditPopupWindow(this,texts);
				// The popup sits below the button, offset by one and a half times its height.
				popu.toggle(view, Gravity.TOP | Gravity.RIGHT, view.getPaddingRight(), (int) (view.getHeight() * 1.5));
				popu.setListener(new ContactEditPopupWindow.ItemClickListener() {

					@Override
					public void onFirstItemClick() {

					}

					@Override
					public void onSecondItemClick() {
						// The one-entry recent menu is wired through onSecondItemClick, not
						// onFirstItemClick.
						startActivity(new Intent(CommunicationAty.this,CallLogDeleteActivity.class));
					}

					@Override
					public void onThirdItemClick() {

					}
				});
			} else if (recentContactPageIndex == itemIndex[1]) {
				String[] texts = new String[] { "添加联系人", "删除联系人" };
				ContactEditPopupWindow popu = new ContactEditPopupWindow(this, texts);
				popu.toggle(view, Gravity.TOP | Gravity.RIGHT, view.getPaddingRight(), (int) (view.getHeight() * 1.5));
				popu.setListener(new ContactEditPopupWindow.ItemClickListener() {
					@Override
					public void onFirstItemClick() {
						// Adding contacts needs an activated account; otherwise the login dialog
						// is shown instead.
						boolean active = ProtocolUtil.isActive(CommunicationAty.this);
						if (!active) {
							showRegistDialog();
						}else {
							Intent intent = new Intent(CommunicationAty.this,ImportContactActivity.class);
							intent.putExtra("contactCount", contactFragment.getLocalContactCount());
							startActivity(intent);
						}

					}

					@Override
					public void onSecondItemClick() {

					}

					@Override
					public void onThirdItemClick() {

						GLog.info("ContactFragment", "active--------"+contactFragment.getLocalContactCount());

						// Multi-select deletion is offered only when at least one local contact
						// exists.
						if (contactFragment.getLocalContactCount()>0) {
							contactFragment.adapter.updataMultiChoice();
							contactFragment.startAniShow();
						}else {
							Toast.makeText(CommunicationAty.this, "请先添加隐私联系人", Toast.LENGTH_SHORT).show();
						}
						
					}
				});
			}
			break;
		}
	}

	public void showRegistDialog() {
		final LoginDialog loginDialog = new LoginDialog(CommunicationAty.this);
		loginDialog.setConfirmListener(new LoginDialog.LoginConfirmListener() {
			
			@Override
			public void onConfirm() {
				Intent intent = new Intent();
				// Opens the login screen of a separate settings package by explicit component
				// name, so that package must be installed.
				ComponentName cn = new ComponentName("com.torvetra.settings", "com.torvetra.settings.ui.LoginActivity");
				intent.setComponent(cn);
				startActivity(intent);
			}
		});
		loginDialog.show();
	}

	/**
	 * 更改选中项字体颜色
	 */
	public void resetContactItemColor(int index) {
		if (index == itemIndex[0]) {
			recently.setTextColor(this.getResources().getColor(R.color.title_size_color_white));
			contact.setTextColor(this.getResources().getColor(R.color.title_size_color));

		} else if (index == itemIndex[1]) {
			recently.setTextColor(this.getResources().getColor(R.color.title_size_color));
			contact.setTextColor(this.getResources().getColor(R.color.title_size_color_white));

		}
	}

	@Override
	public void setSelectedFragment(ContactFragment backHandledFragment) {
		this.contactFragment = backHandledFragment;
	}

	@Override
	public void onBackPressed() {
		// While multi-select is active, back first exits that mode and restores the full list; the
		// screen closes only if the fragment does not consume the event.
		if (contactFragment.adapter.getsMultiChoice()) { // 多选菜单弹出
			final boolean isBack = contactFragment.onFragmentBackPressed();
			if (!isBack) {
				super.onBackPressed();
			} else {
				// 返回多选前全部数据
				contactFragment.adapter.updataNoChoice();
				contactFragment.startAniDissmiss();
			}
		} else {
			super.onBackPressed();
		}
	}
	
	protected class CallLogThread implements Runnable {
		@Override
		public void run() {
			// 初始化通话记录
			callLogTask.startQueryCalllog();
		}
	}
}
