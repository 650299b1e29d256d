package com.torvetra.torvetra_private_space.service;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.torvetra.virtual.helper.utils.VLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hangs up a ringing call whose number is one of the private contacts' and tells the listener.
 */
public class BlockCallManager {

    private static final String TAG = "BlockCallManager";
    private static final BlockCallManager instance = new BlockCallManager();
    private final List<String> numbers = new CopyOnWriteArrayList<String>();
    private Context context;
    private TelephonyManager telephonyManager;
    private BlockCallListener listener;

    public interface BlockCallListener {
        void onCallBlocked(String name);
    }

    public static BlockCallManager getInstance() {
        return instance;
    }

    public BlockCallManager init(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return this;
    }

    /**
     * Loads the private contacts' numbers and starts listening for calls.
     */
    public BlockCallManager start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> list = new ArrayList<String>();
                for (ContactInfo contact : ContactLoader.getInstance(context).getContacts()) {
                    for (String number : contact.getNumbers()) {
                        list.add(number.startsWith("+86") ? number.substring(3) : number);
                    }
                }
                updateContactNumbers(list);
            }
        }).start();
        telephonyManager.listen(new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (state != TelephonyManager.CALL_STATE_RINGING || phoneNumber == null) {
                    return;
                }
                String number = PhoneNumberUtils.normalizeNumber(phoneNumber);
                if (number.startsWith("+86")) {
                    number = number.substring(3);
                }
                if (numbers.contains(number)) {
                    endCall();
                    if (listener != null) {
                        listener.onCallBlocked(number);
                    }
                }
            }
        }, PhoneStateListener.LISTEN_CALL_STATE);
        return this;
    }

    public BlockCallManager setListener(BlockCallListener listener) {
        this.listener = listener;
        return this;
    }

    public void updateContactNumbers(ArrayList<String> contactNumbers) {
        numbers.clear();
        numbers.addAll(contactNumbers);
    }

    private void endCall() {
        try {
            ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
        } catch (SecurityException e) {
            VLog.e(TAG, e);
        }
    }
}
