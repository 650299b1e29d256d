package com.torvetra.wechathiddenset.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvetra.virtual.db.impl.HookWeChatProvider;
import com.torvetra.virtual.db.impl.SettingsProvider;
import com.torvetra.wechathiddenset.R;
import com.torvetra.wechathiddenset.bean.HiddenContacts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.util.HiddenContactsManager;

/** Jobs over the private space's disguise tables and sign-in state, with 001's providers registered as the host does. */
@RunWith(RobolectricTestRunner.class)
public class HiddenContactsTest {

	Application app;
	File photo;
	static final android.net.Uri USER_INFO = android.net.Uri.parse("content://X_settings/user_info");

	@Before
	public void setUp() throws Exception {
		app = WeChatHiddenSetActivityTest.host();
		// the providers run in the private space: their databases take its version (75)
		PackageInfo space = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		space.versionCode = 75;
		Shadows.shadowOf(app.getPackageManager()).installPackage(space);
		Robolectric.setupContentProvider(HookWeChatProvider.class, "wechat_hook");
		Robolectric.setupContentProvider(SettingsProvider.class, "X_settings");
		// X_settings' helper is one per process (DatabaseHelper.getInstance): its rows outlive a test
		app.getContentResolver().delete(USER_INFO, null, null);
		photo = File.createTempFile("photo", ".png");
		contact("Bob", "王五", photo.getPath());
		contact("Carol", "1号", null);
		contact("Alice", "李四", null);
	}

	void contact(String origin, String nickname, String photo) {
		ContentValues values = new ContentValues();
		values.put("nickname_origin", origin);
		values.put("nickname", nickname);
		values.put("photo", photo);
		app.getContentResolver().insert(HiddenContactsManager.FAKE_CONTACT_INFO_URI, values);
	}

	void logIn(String godinId) {
		ContentValues values = new ContentValues();
		values.put("godin_id", godinId);
		values.put("number", "13800000000");
		app.getContentResolver().insert(USER_INFO, values);
	}

	void installWeChat() {
		ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
	}

	int state() {
		Cursor cursor = app.getContentResolver().query(HiddenContactsManager.FAKE_STATE_URI, null, null, null, null);
		int state = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return state;
	}

	static ListAdapter list(Activity activity, int rows) throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.hiddenset_contacts);
		WeChatHiddenSetActivityTest.waitFor(() -> list.getAdapter().getCount() == rows + 1);
		return list.getAdapter();
	}

	static String nickname(ListAdapter adapter, int position) {
		return ((HiddenContacts) adapter.getItem(position)).getNickname();
	}

	@Test
	public void listsContactsByPinyinAndSavesAnEdit() throws Exception {
		Activity activity = Robolectric.buildActivity(WeChatHiddenSetActivity.class).setup().get();
		ListAdapter adapter = list(activity, 3);
		assertEquals("李四", nickname(adapter, 1));
		assertEquals("王五", nickname(adapter, 2));
		assertEquals("1号", nickname(adapter, 3));

		ListView list = (ListView) activity.findViewById(R.id.hiddenset_contacts);
		list.performItemClick(null, 2, 2);
		Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
		Activity editor = Robolectric.buildActivity(HiddenEditActivity.class, edit).setup().get();
		assertEquals("Bob", ((TextView) editor.findViewById(R.id.tv_nickname_origin)).getText().toString());
		((EditText) editor.findViewById(R.id.et_nickname)).setText("赵六");
		editor.findViewById(R.id.rb_female).performClick();
		editor.findViewById(R.id.bt_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

		shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		WeChatHiddenSetActivityTest.waitFor(() -> "赵六".equals(nickname(list.getAdapter(), 2)));
		assertEquals(2, HiddenContactsManager.getHiddenContacts(app).get(0).getGender());
	}

	@Test
	public void aReloadWithNoContactsLeftEmptiesTheList() throws Exception {
		Activity activity = Robolectric.buildActivity(WeChatHiddenSetActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.hiddenset_contacts);
		list(activity, 3);
		list.performItemClick(null, 1, 1);
		Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
		app.getContentResolver().delete(HiddenContactsManager.FAKE_CONTACT_INFO_URI, null, null);
		shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
		list(activity, 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nocontacts).getVisibility());
	}

	@Test
	public void deletesAContactFromItsRow() throws Exception {
		Activity activity = Robolectric.buildActivity(WeChatHiddenSetActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.hiddenset_contacts);
		ListAdapter adapter = list(activity, 3);
		adapter.getView(2, null, list).findViewById(R.id.bt_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		assertEquals(2, list.getAdapter().getCount() - 1);
		assertEquals(2, HiddenContactsManager.getHiddenContacts(app).size());
		assertFalse(photo.exists());
	}

	@Test
	public void turnsTheDisguiseOnWhenSignedInAndOffAgain() throws Exception {
		logIn("g1");
		installWeChat();
		Activity activity = Robolectric.buildActivity(WeChatHiddenSetActivity.class).setup().get();
		Button enable = (Button) activity.findViewById(R.id.bt_wechat_hiddenset);
		enable.performClick();
		WeChatHiddenSetActivityTest.waitFor(() -> state() == 1 && enable.isEnabled());
		assertEquals("已开启微信伪装功能(点击关闭)", enable.getText().toString());
		enable.performClick();
		assertEquals(0, state());
		assertEquals("开启微信伪装功能\n(推广期免费)", enable.getText().toString());
	}

	@Test
	public void signInNeedsBothGodinIdAndNumber() {
		logIn("");
		assertFalse(HiddenContactsManager.isLoggedIn(app));
		logIn("g1");
		assertFalse(HiddenContactsManager.isLoggedIn(app));
	}

	@Test
	public void addingContactsStartsWeChatOnlyWhenTheDisguiseIsOn() {
		logIn("g1");
		Activity activity = Robolectric.buildActivity(WeChatHiddenSetActivity.class).setup().get();
		activity.findViewById(R.id.wechat_hiddenset_more).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add_contacts).performClick();
		assertEquals(activity.getString(R.string.nostart_fake_service), ShadowToast.getTextOfLatestToast());

		HiddenContactsManager.setHiddenStatus(app, 1);
		installWeChat();
		activity = Robolectric.buildActivity(WeChatHiddenSetActivity.class).setup().get();
		activity.findViewById(R.id.wechat_hiddenset_more).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add_contacts).performClick();
		assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}
}
