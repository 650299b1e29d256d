/*
 * Shared string constants for the app labels and the content provider query: the URI string, its
 * parsed form, and a projection with the single memo column.
 */
package com.torvetra.virtual.helper.memorandum;

import android.net.Uri;

/**
 * 备忘录常量类
 */

public class NotesConstant {

    /**
     * 备忘录
     */
    public static final String APP_MEMORANDUM = "memorandum";

    /**
     * 私密空间
     */
    public static final String APP_PRIVATE_SPACE = "private_space";
    /**
     * 没有伪装
     */
    public static final String APP_PRIVATES_SPACE_NOPRETEND = "pretend";

    public static final String NOTES_MEMO = "memo";

    public static final String STR_NOTES_STATE_URI = "content://com.torvetra.floatbutton.float/floatbtn";

    /**
     * Parsed once when the class loads, so every query reuses the same Uri object.
     */
    public static final Uri URI_NOTES_STATE = Uri.parse(NotesConstant.STR_NOTES_STATE_URI);

    public static final String[] NOTES_PROJECTION = { NotesConstant.NOTES_MEMO };

}
