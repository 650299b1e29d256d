/*
 * Singleton wrapper over the SharedPreferences returned by GDPreferences. It stores a gesture
 * password, a remaining-draw count, a register flag, the last gesture entry time, a selected
 * position with its password, a contacts flag and a theme background id. Each setter opens an
 * editor and commits. needShowGesturePager depends on setDecerptLastDate having stored a
 * millisecond timestamp from System.currentTimeMillis.
 */
package com.torvetra.virtual.virtuallock;

import android.content.SharedPreferences;

public class SharedPreferUtils {

    private SharedPreferences sp;

    public static SharedPreferUtils getInstance() {
        return SingleFactory.instance;
    }

    /**
     * The instance keeps whatever object GDPreferences returns during the first getInstance call.
     */
    private SharedPreferUtils() {
        sp = GDPreferences.getSharedPreferences();
    }

    private static final class SingleFactory {
        private static SharedPreferUtils instance = new SharedPreferUtils();
    }

    public void saveGesturePassWord(String password) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(Params.GESTURE_PASSWORD, password);
        // commit writes on the calling thread before returning.
        editor.commit();
    }

    public void saveGestureRemainDrawCount(int count) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(Params.GESTURE_REMAIN_COUNT, count);
        editor.commit();
    }

    public String getGesturePassWord() {
        // Returns null when no password has been saved.
        return sp.getString(Params.GESTURE_PASSWORD, null);
    }

    public int getGestureRemainDrawCount() {
        // Zero when no count has been saved.
        return sp.getInt(Params.GESTURE_REMAIN_COUNT, 0);
    }

    public void saveRegisterFlag() {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(Params.REGIDTER, true);
        editor.commit();
    }

    public boolean getRegisterFlag() {
        return sp.getBoolean(Params.REGIDTER, false);
    }

    private static final class Params {
        private static final String GESTURE_PASSWORD = "gesture_password";
        private static final String GESTURE_REMAIN_COUNT = "gesture_remain_count";
        private static final String REGIDTER = "regieter";
        private static final String DECRYPTLASTDATE = "decrypt_last_date";
        private static final String SNIP_CONTACTS = "is_snip_contacts";
        // 时间间隔 20秒
        private static final long DATE_INTERVAL = 20 * 1000;

        private static final String MAIN_THEME_BACK_ID_FAKE="main_theme_back_id_fake";
        private static final String MAIN_THEME_BACK_ID="main_theme_back_id";
    }

    /*
     * 记录手势密码上一次输入的日期
     */
    public void setDecerptLastDate(long date) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(Params.DECRYPTLASTDATE, date);
        editor.commit();
    }

    /*
     * 规则：手势密码输入以后在Params.DATE_INTERVAL时间内不必再次输入。上面setDecerptLastDate和此方法用于这里。
     */
    public boolean needShowGesturePager(){
        long currentTime = System.currentTimeMillis();
        // -1 means nothing was ever recorded, and that case returns true.
        long last = sp.getLong(Params.DECRYPTLASTDATE, -1);
        if (last == -1) {
            return true;
        } else {
            // The test is strictly greater. With last 1000 and now 21000, the gap is 20000, equal
            // to DATE_INTERVAL, so it returns false; at 21001 it returns true.
            if ((currentTime - last) > Params.DATE_INTERVAL) {
                return true;
            }
        }
        return false;
    }

    /*
     * 保存选中位置信息和名称
     */
    public void saveProPwdPosInfo(int pos) {

        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("position", pos);
        editor.commit();

    }

    public void saveProPwdInfo(String pwd) {

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("pwd", pwd);
        editor.commit();

    }

    public int getProPwdPosInfo() {

            // Returns -1 until a position is saved.
            return sp.getInt("position", -1);

    }

    public String getProPwdInfo() {

            // A missing password returns the four-letter string "null", not a Java null.
            return sp.getString("pwd", "null");

    }

    public void setIsSnipContacts(boolean isSnipContacts) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(Params.SNIP_CONTACTS, isSnipContacts);
        editor.commit();

    }

    public boolean getIsSnipContacts() {
        // Defaults to true until set.
        return sp.getBoolean(Params.SNIP_CONTACTS, true);

    }
    
    public void saveMainThemeBackId(int id) {

        SharedPreferences.Editor editor = sp.edit();
        String key = null;
        // Reads the mode with the same "1" default as APP_PASSWORD_MODE. Mode "2" writes the fake
        // theme key and mode "1" the normal key.
        String gdLauncherPwdMode = GDPreferences.getSharedPreferences().
                getString(GDPreferenceSettings.APP_PASSWORD_MODE.getId(), "1");
        if(gdLauncherPwdMode.equals("2")){
            key = Params.MAIN_THEME_BACK_ID_FAKE;
        }else if(gdLauncherPwdMode.equals("1")){
            key = Params.MAIN_THEME_BACK_ID;
        }
        editor.putInt(key, id);
        editor.commit();

    }
}
