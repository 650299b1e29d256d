/*
 * Exposes a Binder lock switch whose state lives in a content provider row rather than in memory:
 * the two setters write "open" or "close" into the is_lockon column at a fixed URI, and the query
 * method reads that column back. One instance is created at class load and returned by getService.
 * Its Context is also fetched from VirtualCore during class loading, so the core must already hold
 * a context by then.
 */
package com.torvetra.virtual.service.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.service.interfaces.IVirtualLock;

public class VirtualLockService extends IVirtualLock.Stub {
    private static Context mContext = VirtualCore.getCore().getContext();
    private static VirtualLockService sInstance = new VirtualLockService();
    private static final String TAG = VirtualLockService.class.getSimpleName();
    private Uri uri = Uri
            .parse("content://com.privatespace.torvetra.glauncher.gesturecode/" + "gesture");
    /**
     * Both setters reuse this object, which is why they are synchronized and clear it before each
     * put.
     */
    private ContentValues values = new ContentValues();

    public static VirtualLockService getService() {
        return sInstance;
    }

    @Override
    public void basicTypes(int anInt, long aLong, boolean aBoolean, float
            aFloat, double aDouble, String aString) throws RemoteException {

    }

    @Override
    public synchronized void setVirtualLockOn() {
        if (values != null) {
            values.clear();
        }
        values.put("is_lockon", "open");
        mContext.getContentResolver().update(uri, values, null, null);
    }

    @Override
    public synchronized void setVirtualLockOff() {
        if (values != null) {
            values.clear();
        }
        values.put("is_lockon", "close");
        mContext.getContentResolver().update(uri, values, null, null);

    }

    @Override
    public boolean isVirtualLockOn() throws RemoteException {
        String[] projection = {"pwd_setted", "is_lockon", "fake_pwd_setted"};
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        // This default is kept when the cursor is null or has no rows, so an unreachable or empty
        // provider reads as unlocked.
        String isLockOn = "close";
        Cursor cursor = mContext.getContentResolver().query(uri, projection, selection,
                selectionArgs, sortOrder);
        if(cursor != null && cursor.moveToFirst()){
            isLockOn = cursor.getString(cursor.getColumnIndex("is_lockon"));
        }
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
        // Only the exact string "close" means off; "open" or any other stored value returns true.
        return !isLockOn.equals("close");
    }
}
