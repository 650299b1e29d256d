/*
 * Reads and writes the private space's disguise data and sign-in state through content providers:
 * one on/off row under wechat_hook/fake_state, the disguise contact rows under
 * wechat_hook/fake_contact_info, and the user row under X_settings/user_info. Every method is
 * static and takes a Context only to reach its ContentResolver. Nothing is cached, so each call
 * sees the provider's current rows. Contact rows are keyed by nickname_origin: getHiddenContacts
 * fills beans from each row, and the update and delete methods match on that value, so a bean must
 * keep the nickname_origin it was read with.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.torvetra.wechathiddenset.bean.HiddenContacts;

import java.util.ArrayList;

/**
 * 读写私密空间的微信伪装数据（wechat_hook 库的 fake_state、fake_contact_info 表）和登录状态
 */
public class HiddenContactsManager {

    public static final Uri FAKE_STATE_URI = Uri.parse("content://wechat_hook/fake_state");
    public static final Uri FAKE_CONTACT_INFO_URI = Uri.parse("content://wechat_hook/fake_contact_info");
    private static final Uri USER_INFO_URI = Uri.parse("content://X_settings/user_info");
    private static final String PRIVATE_SPACE_PACKAGE = "com.torvetra.torvetra_private_space";

    /**
     * 伪装状态：1-开启，0-关闭（或没有记录），-1-私密空间存在但版本低（没有伪装数据的提供者），-2-私密空间没有
     */
    public static int getHiddenStatus(Context context) {
        // A null cursor means the resolver found no provider for wechat_hook; that case becomes -1
        // when the private space package is installed and -2 when it is not.
        Cursor cursor = context.getContentResolver().query(FAKE_STATE_URI, null, null, null, null);
        if (cursor == null) {
            return AppUtils.isPackageInstalled(context, PRIVATE_SPACE_PACKAGE) ? -1 : -2;
        }
        try {
            // Only a first row whose state column holds 1 gives 1; an empty table or any other
            // value, such as 0 or -1, gives 0.
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("state")) == 1 ? 1 : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Update with no selection rewrites every state row. A row is inserted only when that update
     * reports no changed row, as with an empty table on first use, so later calls do not add a
     * second row.
     */
    public static void setHiddenStatus(Context context, int status) {
        ContentValues values = new ContentValues();
        values.put("state", status);
        if (context.getContentResolver().update(FAKE_STATE_URI, values, null, null) < 1) {
            context.getContentResolver().insert(FAKE_STATE_URI, values);
        }
    }

    // 已登录：user_info 第一行的 godin_id 和 number 都不为空
    public static boolean isLoggedIn(Context context) {
        // An unreachable settings provider or an empty user_info table counts as signed out. Only
        // the first row is checked, so later rows never change the result.
        Cursor cursor = context.getContentResolver().query(USER_INFO_URI, null, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            String godinId = cursor.getString(cursor.getColumnIndex("godin_id"));
            String number = cursor.getString(cursor.getColumnIndex("number"));
            return godinId != null && !"".equals(godinId) && number != null && !"".equals(number);
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns an empty list, never null, when the provider is unreachable. Otherwise it holds one
     * bean per row, in the provider's order, since no sort order is passed.
     */
    public static ArrayList<HiddenContacts> getHiddenContacts(Context context) {
        ArrayList<HiddenContacts> list = new ArrayList<HiddenContacts>();
        Cursor cursor = context.getContentResolver().query(FAKE_CONTACT_INFO_URI, null, null, null, null);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            HiddenContacts contacts = new HiddenContacts();
            contacts.setNicknameOrigin(cursor.getString(cursor.getColumnIndex("nickname_origin")));
            contacts.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
            contacts.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
            // A NULL gender column reads as 0 here, which the edit screen shows as no gender
            // chosen.
            contacts.setGender(cursor.getInt(cursor.getColumnIndex("gender")));
            contacts.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
            contacts.setPersonalAutograph(cursor.getString(cursor.getColumnIndex("personal_autograph")));
            list.add(contacts);
        }
        cursor.close();
        return list;
    }

    // 保存编辑后的伪装信息
    public static void updateHiddenContacts(Context context, HiddenContacts contacts) {
        // Only these four columns are written, so the row's photo and nickname_origin stay as they
        // were.
        ContentValues values = new ContentValues();
        values.put("nickname", contacts.getNickname());
        values.put("district", contacts.getDistrict());
        values.put("gender", contacts.getGender());
        values.put("personal_autograph", contacts.getPersonalAutograph());
        // Every row with this original nickname gets the values. If none match, nothing changes
        // and the zero count is ignored without error.
        context.getContentResolver().update(FAKE_CONTACT_INFO_URI, values, "nickname_origin=?",
                new String[]{contacts.getNicknameOrigin()});
    }

    public static void deleteHiddenContacts(Context context, HiddenContacts contacts) {
        // Removes every row with this nickname_origin. The returned count is ignored, so deleting
        // a contact that is already gone is silent.
        context.getContentResolver().delete(FAKE_CONTACT_INFO_URI, "nickname_origin=?",
                new String[]{contacts.getNicknameOrigin()});
    }
}
