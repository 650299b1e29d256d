/*
 * Tests the private space's screens, receiver, notifications, providers and call blocking by
 * reaching each one as the space does. Setup starts the engine and registers a sign-in service
 * under the name XCall that reports a signed-in user. Teardown clears XCallManager's cached binder
 * so that each test looks the service up again. Launch tests post to LooperThread and read the
 * results once its queue drains. HostTables serves the host-side contact and message-count tables
 * that the call-blocking test needs.
 */
package com.torvetra.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.telephony.TelephonyManager;

import com.torvetra.torvetra_private_space.looper.LooperThread;
import com.torvetra.torvetra_private_space.service.InterceptService;
import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.ipc.ServiceManagerNative;
import com.torvetra.virtual.client.ipc.VPackageManager;
import com.torvetra.virtual.client.ipc.XCallManager;
import com.torvetra.virtual.client.stub.ReceiverDelegate;
import com.torvetra.virtual.db.DBUtil;
import com.torvetra.virtual.helper.memorandum.MemoContentProviderUtils;
import com.torvetra.virtual.helper.memorandum.NotesConstant;
import com.torvetra.virtual.helper.memorandum.NotesNotificationHandler;
import com.torvetra.virtual.helper.utils.cphelper.WXAudioEncCPHelper;
import com.torvetra.virtual.ui.activity.WXAudioEncHintActivity;
import com.torvetra.virtual.virtuallock.EnsureLoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.lang.reflect.Field;

import torvetra.MessageCountStore;
import torvetra.UserAccount;

/** The private space's screens, receiver and notification, reached the way the space reaches them. */
@RunWith(RobolectricTestRunner.class)
public class SpaceComponentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedInSpace() throws Exception {
        // The engine is started before any component below is built.
        VirtualCore.get().startup(app);
        xcall(new Binder() { // the engine's sign-in service: signed in
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Reply in the usual AIDL layout, no exception and then the int result;
                // transaction code 1 answers 1 and any other code answers 0.
                reply.writeNoException();
                reply.writeInt(code == 1 ? 1 : 0);
                return true;
            }
        });
    }

    @After
    public void forgetSignIn() throws Exception {
        // Clears the cached binder and registers none, so sign-in state does not carry into the
        // next test.
        xcall(null);
    }

    /** XCallManager keeps the first binder it finds: it looks again after this. */
    private static void xcall(Binder service) throws Exception {
        // The static field is cleared by reflection because XCallManager offers no reset.
        Field remote = XCallManager.class.getDeclaredField("remote");
        remote.setAccessible(true);
        remote.set(null, null);
        if (service != null) ServiceManagerNative.addService("XCall", service);
    }

    /** What the space's loading thread started, read once that thread is idle. */
    private Intent started() throws InterruptedException {
        CountDownLatch idle = new CountDownLatch(1);
        // The handler runs messages in order, so the latch fires only after everything posted
        // earlier, such as a LOADING message, has run.
        LooperThread.getHandler().post(idle::countDown);
        // Waits at most 5 s for the loop thread to drain.
        assertTrue(idle.await(5, TimeUnit.SECONDS));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void wechatsFirstStartOffersVoiceEncryptionAndKeepsTheAnswer() throws Exception {
        ActivityInfo ui = new ActivityInfo();
        // The process name equals the package name.
        ui.packageName = ui.processName = "com.tencent.mm";
        ui.name = "com.tencent.mm.ui.LauncherUI";
        ui.applicationInfo = new ApplicationInfo();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = ui.packageName;
        wechat.activities = new ActivityInfo[]{ui};
        // With the package's launcher activity registered, the loading thread can resolve the
        // target intent.
        VPackageManager.get().add(wechat);
        Intent start = new Intent().setComponent(new ComponentName(ui.packageName, ui.name));
        // Two boots through the loading thread: the hint should appear on the first one only.
        for (int boot = 0; boot < 2; boot++) {
            // LOADING carries the app's start intent under V.Extra.TargetIntent.
            LooperThread.getHandler().obtainMessage(LooperThread.LOADING, new Intent().putExtra("V.Extra.TargetIntent", start)).sendToTarget();
            Intent last = started(); // the most recent start comes first
            if (boot == 0) {
                // First boot: the hint screen was started last, and the app's own screen came
                // before it.
                assertEquals(WXAudioEncHintActivity.class.getName(), last.getComponent().getClassName());
                last = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(ui.name, last.getComponent().getClassName());
            // Neither boot starts anything else.
            assertNull(shadowOf(app).getNextStartedActivity());
        }

        Activity hint = Robolectric.buildActivity(WXAudioEncHintActivity.class).setup().get();
        // tv_try turns voice encryption on, and tv_yes then closes the hint.
        hint.findViewById(R.id.tv_try).performClick();
        assertEquals(WXAudioEncCPHelper.WXAudioEncState.OPEN, WXAudioEncCPHelper.getInstance().isWXAudioEncOpen());
        hint.findViewById(R.id.tv_yes).performClick();
        assertTrue(hint.isFinishing());

        hint = Robolectric.buildActivity(WXAudioEncHintActivity.class).setup().get();
        // A fresh hint answered with tv_no turns it off, finishes the hint and shows a toast.
        hint.findViewById(R.id.tv_no).performClick();
        assertEquals(WXAudioEncCPHelper.WXAudioEncState.CLOSE, WXAudioEncCPHelper.getInstance().isWXAudioEncOpen());
        assertTrue(hint.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void signInNoticeClosesOnlyByItsButton() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EnsureLoginDialog dialog = new EnsureLoginDialog(host);
        dialog.show();
        // Back is ignored while the notice is showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_sure_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void intentSenderBroadcastStartsTheActivityOrServiceItNames() {
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.Main");
        ComponentName push = new ComponentName("com.example.chat", "com.example.chat.PushService");
        // Base intent aimed at the space's receiver delegate; each broadcast copies it and adds
        // its own extras.
        Intent sender = new Intent().setComponent(new ComponentName(app, ReceiverDelegate.class)).putExtra("V.Extra.Type", "V.Type.IntentSender");
        shadowOf(app).clearStartedServices(); // the space's own start
        // Flags 2 with the chat activity is expected to start that activity.
        app.sendBroadcast(new Intent(sender).putExtra("V.Extra.Flags", 2).putExtra("V.Extra.Intent", new Intent().setComponent(chat)));
        // Flags 4 with the push service is expected to start that service.
        app.sendBroadcast(new Intent(sender).putExtra("V.Extra.Flags", 4).putExtra("V.Extra.Intent", new Intent().setComponent(push)));
        // Without V.Extra.Flags the test expects nothing to start.
        app.sendBroadcast(new Intent(sender).putExtra("V.Extra.Intent", new Intent().setComponent(chat)));
        // Receivers run on the main looper, so it is idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chat, shadowOf(app).getNextStartedActivity().getComponent());
        // Only one activity was started, so the broadcast without flags started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(push, shadowOf(app).getNextStartedService().getComponent());
    }

    @Test
    public void memoNotificationShowsAndItsTapOpensTheMemo() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification memo = NotesNotificationHandler.getInstance().getMemorandumNotification(app);
        manager.notify(1, NotesNotificationHandler.getInstance().getNotesNotification(app));
        manager.notify(2, memo);
        // The notifications with ids 1 and 2 are both kept.
        assertEquals(2, shadowOf(manager).size());
        // Sending the memo notification's content intent opens the memorandum app's main screen.
        memo.contentIntent.send();
        assertEquals(new ComponentName("com.torvetra.memorandum", "com.torvetra.memorandum.ui.MainActivity"),
                shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void spaceProvidersServeTheirTables() {
        // User info and VIP info are stored separately under the same id g1; getUser_info joins
        // them into one account with the number and 30 remaining days.
        DBUtil.insertUser_info("g1", null, "me", null, null, null, null, "13800000000", "t", null, null, null);
        ContentValues vip = new ContentValues();
        vip.put("godin_id", "g1");
        vip.put("remain_days", 30);
        DBUtil.insertVipInfo(vip);
        UserAccount user = DBUtil.getUser_info();
        assertEquals("13800000000", user.getNumber());
        assertEquals(30, user.getRemain_days());

        // The memo provider starts with the private space as the current app, and updating the
        // notes state with memo 0 switches it to the memorandum.
        assertEquals(NotesConstant.APP_PRIVATE_SPACE, MemoContentProviderUtils.getInstance().getCurrentApp());
        ContentValues memo = new ContentValues();
        memo.put("memo", 0);
        app.getContentResolver().update(NotesConstant.URI_NOTES_STATE, memo, null, null);
        assertEquals(NotesConstant.APP_MEMORANDUM, MemoContentProviderUtils.getInstance().getCurrentApp());

        ContentValues state = new ContentValues();
        state.put("state", 1);
        Uri fakeState = Uri.parse("content://wechat_hook/fake_state");
        // An insert followed by a query on the fake-state table returns the stored state of 1.
        app.getContentResolver().insert(fakeState, state);
        Cursor cursor = app.getContentResolver().query(fakeState, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(1, cursor.getInt(cursor.getColumnIndex("state")));
        cursor.close();
    }

    /** The space's contacts (phone rows) and the launcher's message counts, as the host serves them. */
    public static class HostTables extends ContentProvider {
        /**
         * Both tables live in this one database, which belongs to a single provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) gives an in-memory database with nothing on disk.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE data(contact_id INTEGER, data1 TEXT)");
            db.execSQL("CREATE TABLE message_count(pkg_name TEXT, count INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            db.insert(uri.getPathSegments().get(0), null, values);
            // Observers of the URI are told about each insert, so rows added after they registered
            // are noticed; the call test's second contact depends on this.
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(uri.getPathSegments().get(0), values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deleting is not supported: nothing is removed and 0 is returned.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void callsFromPrivateContactsAreBlockedNotifiedAndCounted() {
        // The same class is registered under two authorities; each registration gets its own
        // instance and database, one for contacts and one for message counts.
        Robolectric.setupContentProvider(HostTables.class, "com.torvetra.contacts");
        Robolectric.setupContentProvider(HostTables.class, "com.torvetra.torvetra_message_count");
        // The intercept service reads the phone state and call log, so both permissions are
        // granted first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        Uri phones = Uri.parse("content://com.torvetra.contacts/data");
        ContentValues contact = new ContentValues();
        contact.put("contact_id", 1);
        // The number is stored with country code and spaces; a later ring from it without spaces
        // is expected to match it.
        contact.put("data1", "+86 138 0000 0001");
        app.getContentResolver().insert(phones, contact);
        // The service is created after the first contact exists.
        Robolectric.buildService(InterceptService.class).create();

        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A caller not in the contacts: no notification.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "13900000009");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).size());
        // The first contact rings in another format, as one unbroken string with country code.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "+8613800000001");
        contact.put("contact_id", 2);
        contact.put("data1", "13700000002");
        // This contact is added after the service started, so blocking it depends on the change
        // notification from HostTables.insert.
        app.getContentResolver().insert(phones, contact);
        shadowOf(Looper.getMainLooper()).idle();
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "13700000002");
        shadowOf(Looper.getMainLooper()).idle();
        // Two calls were blocked but one notification remains, and the count provider holds 2 for
        // the contacts package.
        assertEquals(1, shadowOf(manager).size());
        assertEquals("2", MessageCountStore.getInstance().queryCount("com.torvetra.contacts"));
    }
}
