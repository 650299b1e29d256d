/*
 * Blocks incoming calls whose number is in a shared in-memory list. `init` registers a call-state
 * listener. On each ringing call, the listener reads a status flag from a content provider and
 * starts a background reload of contact numbers into the list. When the flag is 0 and the caller's
 * number is listed, it ends the call through the hidden telephony interface and notifies the
 * optional callback. `init` must run first, because every other path uses the stored context and
 * telephony manager.
 */
package com.torvetra.contacts.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;
import com.torvetra.contacts.contactHelper.ContactsManager;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 来电黑名单拦截
 */

public final class BlockCallHelper {
    /**
     * The list is read by the listener and appended to by the loader thread, and both sides lock
     * on this instance. It is never cleared here, so entries from each reload accumulate.
     */
    private List<String> phones = new ArrayList<>();
    private TelephonyManager telephonyManager;
    private Context mContext;
    private BlockCallBack blockCallBack;
    private static final String TAG = "BlockCallHelper";
    /**
     * 获取实例
     */
    public static BlockCallHelper getInstance() {
        // The nested holder class creates the single instance lazily, on first access, and JVM
        // class initialisation guarantees it is built once.
        return BlockCallHelper.Factory.instance;
    }

    public void set(ArrayList<String> blockCalls) {
        // Stores the caller's list reference itself, so later appends from the loader thread go
        // into that same list.
        phones = blockCalls;
    }

    private static final class Factory {
        private static final BlockCallHelper instance = new BlockCallHelper();
    }

    /**
     **暴露前端回调（如果需要）
     */
    public interface BlockCallBack {
        /**
         ** 回调黑名单电话号码
         *
         * @param phoneNumber phoneNumber
         */
        void callBack(String phoneNumber);
    }

    private final class PhoneCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int callState, String phoneNum) {

            // Separators are removed so the result compares equal to the stored plain digits.
            String number = PhoneNumberUtils.stripSeparators(phoneNum);
            // The country prefix is dropped so "+8613800000000" becomes "13800000000", matching
            // entries trimmed the same way by the loader.
            if (number.startsWith("+86")) {
                number = number.substring(3);
            }

            if (callState == TelephonyManager.CALL_STATE_RINGING) {//响铃
                // The status is read synchronously on the listener thread. It is 0 when the
                // provider returns a null cursor or no rows.
                int status = switchStatus();
                // The reload only starts a thread, so numbers it adds may not be present yet for
                // the contains check just below.
                injectBlockPhoneNum();
                if(status==0){
                    LogUtils.i(TAG,"status== 0" );

                    boolean listed;
                    // Locking the same monitor as the loader thread keeps `contains` from running
                    // during an unsynchronised `ArrayList.add`.
                    synchronized (BlockCallHelper.this) {
                        listed = phones.contains(number);
                    }
                    if (listed) {
                        endCall();
                        if (blockCallBack != null) blockCallBack.callBack(number);
                    }
                }else{
                    LogUtils.i(TAG,"status!==== 0" );
                }
            }
        }
    }

    /**
     * 获取TelephonyManager并注册来电状态监听
     */
    public BlockCallHelper init(Context context) {

        if (context == null)
            throw new NullPointerException("context == null!");
        mContext = context;
        telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Each call to `init` registers another listener, so calling it twice makes every ring be
        // handled twice.
        telephonyManager.listen(new PhoneCallListener(), PhoneStateListener.LISTEN_CALL_STATE);

        return this;

    }

    private void endCall() {
        try {
            // `getITelephony` is not public, so it is looked up and opened by reflection. If any
            // step throws, the stack trace is printed and the call keeps ringing.
            Method getITelephonyMethod = TelephonyManager.class.getDeclaredMethod("getITelephony"
                    , (Class[]) null);
            // 私有化函数也能使用的
            getITelephonyMethod.setAccessible(true);
            // 获取实例
            ITelephony iTelephony = (ITelephony) getITelephonyMethod.invoke(telephonyManager,
                    (Object[]) null);
            // 挂断电话
            iTelephony.endCall();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注入黑名单来电号码。
     */
    public BlockCallHelper injectBlockPhoneNum() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs off the calling thread, and the method returns immediately without
                // waiting for the query.
                ArrayList<ContactInfo> contacts = ContactsManager
                        .getInstance(mContext).getContactsFromInternal();
                for (ContactInfo innerBean : contacts) {
                    List<String> innerPhones = innerBean.getPhones();
                    if (innerPhones == null || innerPhones.size() <= 0) continue;
                    for (int i = 0; i < innerPhones.size(); i++) {
                        String phoneNum = innerPhones.get(i);
                        // Unlike the incoming number, stored numbers only lose the "+86" prefix;
                        // separators are not stripped.
                        if (phoneNum.startsWith("+86")) phoneNum = phoneNum.substring(3);
                        synchronized (BlockCallHelper.this) {
                            phones.add(phoneNum);
                        }
                    }
                }
            }
        }).start();
        return this;
    }

    /**
     * 设置回调
     */
    public BlockCallHelper setBlockCallBack(BlockCallBack blockCallBack) {
        this.blockCallBack = blockCallBack;
        return this;
    }

    public int switchStatus(){
        Uri uri = Uri.parse("content://com.torvetra.floatbutton.float/floatbtn");
        // Only the "memo" column of the first row is used as the status.
        Cursor cursor = mContext.getContentResolver().query(uri, new String[]{"memo"}, null, null, null);
        int status=0;
        if((cursor!=null)&&(cursor.moveToFirst())&&(cursor.getCount()>0)){
            status = cursor.getInt(cursor.getColumnIndexOrThrow("memo"));
        }
        if(cursor!=null){
            cursor.close();
        }
        return status;
    }

    public long queryAllUnreadCalls() {
        Uri inner_uri = Uri.parse("content://com.torvetra.contacts.db.CallsUnreadProvider/calls_unread");
        //查询未读总数
        long allUnreadCountCalls = 0;
        Cursor inner_cursor = mContext.getContentResolver().query(inner_uri, null, null, null, null);

        if ((inner_cursor != null) && (inner_cursor.getCount() > 0) && inner_cursor.moveToFirst()) {
            // Reads the first row's "calls_unread" value, and 0 is returned when the cursor is
            // null or empty.
            allUnreadCountCalls = inner_cursor.getLong(inner_cursor.getColumnIndex("calls_unread"));

        }
        if (inner_cursor != null) {
            inner_cursor.close();
        }
        return allUnreadCountCalls;
    }
}
