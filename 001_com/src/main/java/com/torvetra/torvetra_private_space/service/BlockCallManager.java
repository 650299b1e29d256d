package com.torvetra.torvetra_private_space.service;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.torvetra.virtual.helper.utils.VLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Ends incoming calls from the private contacts' numbers and tells its listener of each one.
 */
public class BlockCallManager {

    private static final String TAG = "BlockCallManager";
    private static final BlockCallManager instance = new BlockCallManager();
    private Context context;
    private TelephonyManager telephonyManager;
    private PhoneStateListener callStateListener;
    private BlockCallListener listener;
    /** Numbers without a leading "+86", as the incoming number is compared. */
    private volatile List<String> contactNumbers = new ArrayList<String>();

    public interface BlockCallListener {
        void onCallBlocked(String name);
    }

    public static BlockCallManager getInstance() {
        return instance;
    }

    /**
     * Listens to the call state; called again, it replaces the earlier listener.
     */
    public BlockCallManager init(Context context) {
        this.context = context.getApplicationContext();
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (callStateListener != null) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        callStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (state != TelephonyManager.CALL_STATE_RINGING || phoneNumber == null) {
                    return;
                }
                String number = phoneNumber.replace(" ", "");
                if (number.startsWith("+86")) {
                    number = number.substring(3);
                }
                if (contactNumbers.contains(number)) {
                    endCall();
                    if (listener != null) {
                        listener.onCallBlocked(number);
                    }
                }
            }
        };
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        return this;
    }

    /**
     * Loads the numbers of the private contacts to block.
     */
    public BlockCallManager start() {
        ArrayList<String> numbers = new ArrayList<String>();
        for (ContactInfo contact : ContactLoader.getInstance(context).getContacts()) {
            for (String number : contact.getNumbers()) {
                numbers.add(number.startsWith("+86") ? number.substring(3) : number);
            }
        }
        updateContactNumbers(numbers);
        return this;
    }

    public void setListener(BlockCallListener listener) {
        this.listener = listener;
    }

    public void updateContactNumbers(ArrayList<String> numbers) {
        contactNumbers = numbers;
    }

    private void endCall() {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
                return;
            }
            Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Object telephony = getITelephony.invoke(telephonyManager);
            telephony.getClass().getMethod("endCall").invoke(telephony);
        } catch (Exception e) {
            VLog.e(TAG, e);
        }
    }
}
