/*
 * Reads one integer flag from a content provider to pick which of two app labels is current,
 * through a lazily created shared instance.
 */
package com.torvetra.virtual.helper.memorandum;

import android.database.Cursor;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.VLog;

/**
 * 获取当前悬浮球内容器点击的是前置、还是备忘录
 */
public class MemoContentProviderUtils {

    private static MemoContentProviderUtils instance;
    private static final String TAG = MemoContentProviderUtils.class.getSimpleName();

    public static MemoContentProviderUtils getInstance() {
        if (instance == null) {
            instance = new MemoContentProviderUtils();
        }
        return instance;
    }

    /**
     * 根据contentProvider获取当前悬浮球内容器点击的是前置、还是备忘录
     *
     * @return String
     */
    public String getCurrentApp() {
        Cursor cursor = null;
        // The default of 1 means a failed query, a null cursor or an empty result all give the
        // private-space label.
        int memo = 1;
        try {
            cursor = VirtualCore.getCore().getContext().getContentResolver().
                    query(NotesConstant.URI_NOTES_STATE, NotesConstant.NOTES_PROJECTION, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read.
                memo = cursor.getInt(cursor.getColumnIndex(NotesConstant.NOTES_MEMO));
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, so the caller still gets the default label.
            VLog.e(TAG, "query memo content provider throw exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Only 0 maps to the memorandum label; 1 or any other value, such as 2, maps to private
        // space.
        return memo == 0 ? NotesConstant.APP_MEMORANDUM : NotesConstant.APP_PRIVATE_SPACE;
    }
}
