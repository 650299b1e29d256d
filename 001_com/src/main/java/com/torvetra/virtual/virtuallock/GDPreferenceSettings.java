/*
 * Catalog of preference keys, each pairing a stored key string with a default value. Most defaults
 * are Boolean.TRUE, six are empty strings, and APP_PASSWORD_MODE defaults to the string "1".
 * fromId maps a stored key back to its constant.
 */
package com.torvetra.virtual.virtuallock;

public enum GDPreferenceSettings
{
    SETTING_IS_FIRST("com.torvetra.glauncher_isFirstIn",Boolean.TRUE),
    REGIST_PHONE_NUM("com.torvetra.glauncher_isFirstRegist",""),
    FIRST_INSTALL_SMS("com.torvetra.glauncher_isInstallSms",Boolean.TRUE),
    PROJECT_VIRTUAL_IS_FIRST("com.torvetra.glauncher_isFirst_startproject",Boolean.TRUE),
    
    /**
     * Stored as a string; SharedPreferUtils.saveMainThemeBackId compares it with "1" and "2" to
     * choose a key.
     */
    APP_PASSWORD_MODE("com.torvetra.glauncher_password_mode","1"),
    
    APP_FIRST_CONTACT_ITEM("com.torvetra.glauncher_first_contact_item",Boolean.TRUE),
    APP_FIRST_SPECIFIC_ITEM("com.torvetra.glauncher_first_specific_item",Boolean.TRUE),
    APP_FIRST_IMPORT_APP_ITEM("com.torvetra.glauncher_first_imporot_app_item",Boolean.TRUE),
    APP_FIRST_MYACCOUNT_ITEM("com.torvetra.glauncher_first_myaccount_item",Boolean.TRUE),
    APP_FIRST_SETTING_ITEM("com.torvetra.glauncher_first_setting_item",Boolean.TRUE),

    
    ISAPPLYING("com.torvetra.glauncher_isApplying",Boolean.TRUE),
    APP_FIRST_VIRTUAL_ITEM("com.torvetra.glauncher_first_virtual_item",Boolean.TRUE),

    SETTING_VIRTUAL_IS_FIRST("com.torvetra.glauncher_isFirst_startvirtual",Boolean.TRUE),
    WELCOME_PAGE_IS_FIRST("com.torvetra.glauncher_isFirst_welcome",Boolean.TRUE),
    APP_FIRST_VIRTUAL_APPLY("com.torvetra.glauncher_isFirst_virtualapply",Boolean.TRUE),
    
    BINDED_VIRTUAL_NUM("com.torvetra.glauncher_bindedVirtualNum",""),
    USER_NICKNAME("com.torvetra.glauncher_user_nickname",""),
    USER_IMG_MD5("com.torvetra.glauncher_user_img_md5",""),
    USER_HEAD_IMGPATH("com.torvetra.glauncher_user_head_imgpath",""),
    /**
     * Unlike the other keys, this one has no "com.torvetra.glauncher_" prefix.
     */
    WHITE_LIST_CODE("whitelist_code",""),
    ;

    private final String mId;
    /**
     * Typed Object, so the same field holds both Boolean and String defaults.
     */
    private final Object mDefaultValue;

    private GDPreferenceSettings(String id, Object defaultValue)
    {
        mId = id;
        mDefaultValue = defaultValue;
    }

    public String getId()
    {
        return mId;
    }

    public Object getDefaultValue() 
    {
        return mDefaultValue;  
    }

    /**
     * Scans every constant in turn, comparing stored keys. For example, fromId("whitelist_code")
     * returns WHITE_LIST_CODE. It returns null when nothing matches, including for a null id,
     * since equals(null) is false.
     */
    public static GDPreferenceSettings fromId(String id) 
    {
        for (GDPreferenceSettings setting : values()) 
        {
            if (setting.mId.equals(id)) 
            {
                return setting;
            }
        }
        return null;
    }
}
