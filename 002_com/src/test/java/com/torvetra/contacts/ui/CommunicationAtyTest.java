/*
 * Robolectric tests of the main communication screen: a ViewPager whose page 0 holds recent calls
 * and page 1 holds contacts, plus its "more" popup menu and the login prompt. Each test seeds data
 * through the ContactsTestCase helpers (private contacts, call-log rows, sign-in). It then opens
 * the activity the manifest declares as launcher and clicks real views. Results are read back from
 * the pager page, the list adapters, the latest dialog or popup, and the next started activity.
 */
package com.torvetra.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvetra.contacts.ContactsTestCase;
import com.torvetra.contacts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunicationAtyTest extends ContactsTestCase {

	private CommunicationAty open() throws Exception {
		// The query finds whatever activity the manifest marks MAIN/LAUNCHER for this package, so
		// the cast below also checks that this screen is the entry point; get(0) throws when none
		// is declared.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
		Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		// setup() runs create, start and resume, so views and fragments exist before the test
		// touches them.
		return (CommunicationAty) Robolectric.buildActivity(type).setup().get();
	}

	private View clickMoreItem(CommunicationAty activity, int item) {
		activity.findViewById(R.id.contact_more).performClick();
		// The popup is taken as the latest popup window of the shadow application, so this must
		// come right after the click that shows it; the item is looked up in the popup's content
		// view, not in the activity.
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		View view = popup.getContentView().findViewById(item);
		view.performClick();
		return view;
	}

	private static ContactFragment contactFragment(CommunicationAty activity) {
		// Returns the first ContactFragment the support manager holds, or null when none is
		// attached; callers use the result without a null check.
		for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ContactFragment) {
				return (ContactFragment) fragment;
			}
		}
		return null;
	}

	@Test
	public void opensOnContactsGroupedByNameAndSwitchesToRecentCalls() throws Exception {
		// One private contact with two numbers gives one group, "Alice", with two children in the
		// contacts list.
		addPrivateContact(7, 101, "Alice", "13911112222", "13933334444");
		addCall("com.torvetra.call_log", "13911112222", "Alice", 1, 1000L);
		CommunicationAty activity = open();
		ViewPager pager = activity.findViewById(R.id.mViewPager);
		// The screen opens on the contacts page, index 1.
		assertEquals(1, pager.getCurrentItem());
		ExpandableListView contacts = activity.findViewById(R.id.expandablelistview_helper);
		assertEquals("Alice", contacts.getExpandableListAdapter().getGroup(0));
		assertEquals(2, contacts.getExpandableListAdapter().getChildrenCount(0));

		activity.findViewById(R.id.recently).performClick();
		assertEquals(0, pager.getCurrentItem());
		ListView calls = activity.findViewById(R.id.lv_calllog_list);
		// The call log fills asynchronously, so the test polls until the adapter holds the one
		// seeded call.
		waitFor(() -> calls.getAdapter() != null && calls.getAdapter().getCount() == 1);
		pager.setCurrentItem(1);
		// Back on page 1, the contacts tab title takes the white title colour.
		assertEquals(activity.getResources().getColor(R.color.title_size_color_white),
				((android.widget.TextView) activity.findViewById(R.id.contact)).getCurrentTextColor());
	}

	@Test
	public void notSignedInTheLoginPromptOpensTheSettingsLogin() throws Exception {
		// There is no signIn here, so import_secret_contact shows the login dialog instead of
		// importing.
		CommunicationAty activity = open();
		activity.findViewById(R.id.import_secret_contact).performClick();
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		// The dialog's activeBtn starts the settings login activity, checked by class name only.
		login.findViewById(R.id.activeBtn).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.torvetra.settings.ui.LoginActivity", started.getComponent().getClassName());

		clickMoreItem(activity, R.id.popuItem1);
		// Signed out, the import item of the more menu also shows a login prompt; comparing with
		// the first dialog proves a new one appeared.
		assertTrue(ShadowDialog.getLatestDialog() != login && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void moreMenuOpensImportMultiSelectAndDeleteRecords() throws Exception {
		signIn();
		addPrivateContact(7, 101, "Alice", "13911112222");
		CommunicationAty activity = open();
		// Signed in, the import item starts ImportContactActivity and passes the current
		// private-contact count, 1 here, as "contactCount".
		clickMoreItem(activity, R.id.popuItem1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImportContactActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("contactCount", -1));

		clickMoreItem(activity, R.id.popuItem3);
		// popuItem3 puts the contacts adapter into multi-choice mode and shows the ll_button bar.
		assertTrue(contactFragment(activity).adapter.getsMultiChoice());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_button).getVisibility());

		activity.findViewById(R.id.recently).performClick();
		// On the calls page, popuItem2 opens CallLogDeleteActivity instead, so the same menu acts
		// by page.
		clickMoreItem(activity, R.id.popuItem2);
		assertEquals(CallLogDeleteActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
