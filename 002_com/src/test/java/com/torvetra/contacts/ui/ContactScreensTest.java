package com.torvetra.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvetra.contacts.ContactsTestCase;
import com.torvetra.contacts.R;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ContactScreensTest extends ContactsTestCase {

	private CommunicationAty openMain() {
		return Robolectric.buildActivity(CommunicationAty.class).setup().get();
	}

	private <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the first contact's name on the contacts tab. */
	private ContactInfoActivity openDetails() {
		CommunicationAty main = openMain();
		ExpandableListView list = main.findViewById(R.id.expandablelistview_helper);
		list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.parent_textview).performClick();
		return next(main, ContactInfoActivity.class);
	}

	private void clickPopupItem(int item) {
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(item).performClick();
	}

	private static void confirmLatestDialog() {
		ShadowDialog.getLatestDialog().findViewById(R.id.activeBtn).performClick();
	}

	private int privateCalls() {
		Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.torvetra.call_log/calls"), null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void importHidesPrivateOnesSearchesCapsAtTenUploadsThenInserts() throws Exception {
		signIn();
		addSystemContact("王五", "13500000001");
		addSystemContact("Carol", "13500000002");
		long dave = addSystemContact("Dave", "13500000003");
		ContactInfo[] onServer = new ContactInfo[9];
		onServer[0] = addPrivateContact(dave, 500, "Dave", "13500000003");
		for (int i = 1; i < 9; i++) {
			onServer[i] = new ContactInfo();
			onServer[i].setContactFlag(500 + i);
			onServer[i].setName("Other" + i);
		}
		seedServer(onServer);
		settle();
		app.setSysContactBeanList(null);
		ImportContactActivity activity = Robolectric.buildActivity(ImportContactActivity.class,
				new Intent(app, ImportContactActivity.class).putExtra("contactCount", 9)).setup().get();
		ListView list = activity.findViewById(R.id.contact_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.contact_list_fast_scroller).getVisibility());
		EditText search = activity.findViewById(R.id.contact_search_text);
		search.setText("wang");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("王五", ((ContactInfo) list.getAdapter().getItem(0)).getName());
		search.setText("");
		settle();

		ListAdapter adapter = list.getAdapter();
		adapter.getView(0, null, list).findViewById(R.id.re_item_all).performClick();
		adapter.getView(1, null, list).findViewById(R.id.re_item_all).performClick();
		assertEquals("只能设置10个隐私联系人", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.tv_sure).performClick();
		confirmLatestDialog();
		waitFor(activity::isFinishing);
		assertTrue(serverContacts().contains("Carol"));
		assertTrue(privateNames().contains("Carol[13500000002]"));
		assertEquals(2, privateNames().size());
	}

	@Test
	public void aTickedRowShownAgainIsImportedOnce() throws Exception {
		signIn();
		addSystemContact("Carol", "13500000002");
		settle();
		app.setSysContactBeanList(null);
		ImportContactActivity activity = Robolectric.buildActivity(ImportContactActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.contact_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.getAdapter().getView(0, null, list).findViewById(R.id.re_item_all).performClick();
		list.getAdapter().getView(0, null, list);
		activity.findViewById(R.id.tv_sure).performClick();
		confirmLatestDialog();
		waitFor(activity::isFinishing);
		assertEquals("[Carol[13500000002]]", privateNames().toString());
	}

	@Test
	public void detailsShowNameAndNumbersAndCallOnlyWithTheCallPermission() throws Exception {
		addPrivateContact(0, 101, "Alice", "13911112222", "13933334444");
		ContactInfoActivity details = openDetails();
		assertEquals("Alice", ((TextView) details.findViewById(R.id.contactName)).getText().toString());
		LinearLayout phones = details.findViewById(R.id.phoneLists);
		assertEquals(2, phones.getChildCount());
		phones.getChildAt(0).performClick();
		assertNull(shadowOf(details).getNextStartedActivity());
		shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
		phones.getChildAt(0).performClick();
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13911112222", call.getData().toString());
	}

	@Test
	public void editUpdatesTheServerThenTheContactAndBroadcastsChangedNumbers() throws Exception {
		signIn();
		seedServer(addPrivateContact(0, 101, "Alice", "13911112222", "13933334444"));
		ContactInfoActivity details = openDetails();
		details.findViewById(R.id.image_edit).performClick();
		clickPopupItem(R.id.popuItem1);
		AddNewContact edit = next(details, AddNewContact.class);
		((EditText) edit.findViewById(R.id.nameInclude).findViewById(R.id.editInfo)).setText("Alicia");
		LinearLayout rows = edit.findViewById(R.id.addPhoneLists);
		((EditText) rows.getChildAt(1).findViewById(R.id.editInfo)).setText("13955556666");
		edit.findViewById(R.id.dirformAdd).performClick();
		waitFor(edit::isFinishing);
		assertTrue(serverContacts(), serverContacts().contains("\"contact_nums\":\"13911112222,13955556666\",\"name\":\"Alicia\""));
		assertEquals("[Alicia[13911112222, 13955556666]]", privateNames().toString());
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent added = sent.get(sent.size() - 2);
		Intent removed = sent.get(sent.size() - 1);
		assertEquals("com.torvetra.importcomplete", added.getAction());
		assertEquals("[13955556666]", added.getStringArrayListExtra("numbers").toString());
		assertEquals("com.torvetra.delcontact", removed.getAction());
		assertEquals("[13933334444]", removed.getStringArrayListExtra("numbers").toString());
	}

	@Test
	public void historyListsTheNumberAndItsPlus86FormAndClearDeletesBoth() throws Exception {
		addPrivateContact(0, 101, "Alice", "13911112222");
		addCall("com.torvetra.call_log", "13911112222", "Alice", 1, 1000L);
		addCall("com.torvetra.call_log", "+8613911112222", "Alice", 2, 2000L);
		addCall("com.torvetra.call_log", "13800000000", "Bob", 3, 3000L);
		ContactInfoActivity details = openDetails();
		details.findViewById(R.id.seeHistory).performClick();
		ContactCallLogActivity history = next(details, ContactCallLogActivity.class);
		ListView list = history.findViewById(R.id.mListView);
		assertEquals(2, list.getAdapter().getCount());
		history.findViewById(R.id.contact_calllog_clear).performClick();
		confirmLatestDialog();
		assertEquals(View.VISIBLE, history.findViewById(R.id.rl_no_calllog).getVisibility());
		assertEquals(1, privateCalls());
	}

	@Test
	public void deleteRecordsRemovesTheSelectedCalls() throws Exception {
		addCall("com.torvetra.call_log", "13911112222", "", 1, 1000L);
		addCall("com.torvetra.call_log", "13933334444", "", 1, 2000L);
		openMain();
		waitFor(() -> app.getCallLogList().size() == 2);
		CallLogDeleteActivity activity = Robolectric.buildActivity(CallLogDeleteActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.lv_calllog_delete_list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("确定(1)", ((TextView) activity.findViewById(R.id.tv_sure)).getText().toString());
		activity.findViewById(R.id.tv_sure).performClick();
		Cursor left = app.getContentResolver().query(Uri.parse("content://com.torvetra.call_log/calls"),
				new String[]{"number"}, null, null, null);
		assertEquals(1, left.getCount());
		left.moveToFirst();
		assertEquals("13911112222", left.getString(0));
		left.close();
	}

	@Test
	public void deleteContactsRemovesThemOnTheServerThenLocally() throws Exception {
		signIn();
		seedServer(addPrivateContact(0, 101, "Alice", "13911112222"), addPrivateContact(0, 102, "Bob", "13933334444"));
		CommunicationAty main = openMain();
		settle();
		main.findViewById(R.id.contact_more).performClick();
		clickPopupItem(R.id.popuItem3);
		ExpandableListView list = main.findViewById(R.id.expandablelistview_helper);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		adapter.getGroupView(0, false, null, list).findViewById(R.id.re_head).performClick();
		main.findViewById(R.id.tv_sure).performClick();
		confirmLatestDialog();
		waitFor(() -> privateNames().size() == 1);
		assertEquals("[Bob[13933334444]]", privateNames().toString());
		assertTrue(!serverContacts().contains("Alice") && serverContacts().contains("Bob"));
	}

	@Test
	public void deleteContactsNeedsTheNetworkAndKeepsThemWhenTheServerFails() throws Exception {
		signIn();
		seedServer(addPrivateContact(0, 101, "Alice", "13911112222"));
		CommunicationAty main = openMain();
		settle();
		main.findViewById(R.id.contact_more).performClick();
		clickPopupItem(R.id.popuItem3);
		ExpandableListView list = main.findViewById(R.id.expandablelistview_helper);
		list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.re_head).performClick();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle();
		Dialog before = ShadowDialog.getLatestDialog();
		main.findViewById(R.id.tv_sure).performClick();
		assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		assertEquals(before, ShadowDialog.getLatestDialog());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle();
		server.stop();
		main.findViewById(R.id.tv_sure).performClick();
		confirmLatestDialog();
		waitFor(() -> "删除隐私联系人失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("[Alice[13911112222]]", privateNames().toString());
	}

	@Test
	public void deleteContactsKeepsThemWhenTheServerAnswersAnError() throws Exception {
		signIn();
		seedServer(addPrivateContact(0, 101, "Alice", "13911112222"));
		CommunicationAty main = openMain();
		settle();
		main.findViewById(R.id.contact_more).performClick();
		clickPopupItem(R.id.popuItem3);
		ExpandableListView list = main.findViewById(R.id.expandablelistview_helper);
		list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.re_head).performClick();
		server.on("/busy", e -> StubServer.reply(e, 500, "text/plain", new byte[0]));
		System.setProperty("com.torvetra.contacts.server", server.url() + "/busy");
		main.findViewById(R.id.tv_sure).performClick();
		confirmLatestDialog();
		waitFor(() -> "删除隐私联系人失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("[Alice[13911112222]]", privateNames().toString());
	}
}
