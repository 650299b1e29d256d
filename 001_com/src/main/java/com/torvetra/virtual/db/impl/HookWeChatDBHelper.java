/*
 * Creates and migrates a SQLite database whose schema depends on the version passed to the
 * constructor. onCreate always creates the single-column state table, then chooses a contact-info
 * layout: versions 1 to 21 get the original columns, while 22 and above get two extra columns,
 * type and type_id, plus group, member, talk and reply tables. onUpgrade brings a pre-22 database
 * to the same shape by adding the two columns in place instead of recreating the table. The nested
 * classes hold the SQL text and the column names, and the two must stay identical.
 */
package com.torvetra.virtual.db.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HookWeChatDBHelper extends SQLiteOpenHelper {

	private static final int VERSION_CODE_1 = 1;
	private static final int VERSION_CODE_22 = 22;
	/**
	 * Kept because onCreate receives only the database, and the schema it builds depends on this
	 * value. SQLiteOpenHelper calls onCreate with the same version that was passed to super.
	 */
	private int version;
	
	public HookWeChatDBHelper(Context context, int version) {
		super(context, HookWechatConstant.DB_NAME_HOOK_WECHAT, null, version);
		this.version = version;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(HookWechatConstant.SQL_CREATE_TABLE_FAKE_STATE);
		// SQLiteOpenHelper rejects versions below 1, so this branch covers 1 to 21 and the else
		// branch covers the rest.
		if (version >= VERSION_CODE_1 && version < VERSION_CODE_22) {
			db.execSQL(HookWechatConstant.SQL_CREATE_TABLE_FAKE_CONTACT_INFO);
		} else if (version >= VERSION_CODE_22) { // >= 22
			db.execSQL(HookWechatConstant.SQL_CREATE_TABLE_FAKE_CONTACT_INFO_VERSION22);
			// On a table that was just created this update changes no rows. In onUpgrade the same
			// statement tags the rows that already exist.
			db.execSQL(HookWechatConstant.SQL_UPDATE_TABLE_CONTACT_INFO);
			db.execSQL(HookWechatConstant.SQL_CREATE_TABLE_GROUP);
			db.execSQL(HookWechatConstant.SQL_CREATE_TABLE_MEMBER);
			db.execSQL(HookWechatConstant.SQL_CREATE_TABLE_TALK);
			db.execSQL(HookWechatConstant.SQL_CREATE_TABLE_REPLY);
			
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an upgrade that crosses 22 runs these statements. For example, going from 5 to 22
		// or from 21 to 25 runs them, but going from 22 to 30 runs nothing. SQLiteOpenHelper runs
		// onUpgrade inside a transaction, so a failing statement rolls back the whole step and
		// leaves the stored version unchanged.
		if (oldVersion < VERSION_CODE_22 && newVersion >= VERSION_CODE_22) {
			// ADD fails if the column already exists, so this assumes the table still has the
			// pre-22 layout. Both ALTERs must run before the UPDATE that writes type.
			db.execSQL(HookWechatConstant.SQL_ALTER_TABLE_FAKE_CONTACT_INFO_VERSION22_TYPE);
			db.execSQL(HookWechatConstant.SQL_ALTER_TABLE_FAKE_CONTACT_INFO_VERSION22_TYPE_ID);
			db.execSQL(HookWechatConstant.SQL_UPDATE_TABLE_CONTACT_INFO);
			db.execSQL(HookWechatConstant.SQL_CREATE_TABLE_GROUP);
			db.execSQL(HookWechatConstant.SQL_CREATE_TABLE_MEMBER);
			db.execSQL(HookWechatConstant.SQL_CREATE_TABLE_TALK);
			db.execSQL(HookWechatConstant.SQL_CREATE_TABLE_REPLY);
		}
	}

	public static class HookWechatConstant {
		public static final String DB_NAME_HOOK_WECHAT = "wechat_hook";
		
		public static final String TABLE_FAKE_STATE = "fake_state";
		public static final String TABLE_FAKE_CONTACT_INFO = "fake_contact_info";

		/**
		 * One INTEGER column, with no key or constraint.
		 */
		public static final String SQL_CREATE_TABLE_FAKE_STATE = "create table if not exists " 
				+ TABLE_FAKE_STATE
				+ "(state INTEGER)";
		/**
		 * 原始状态 的nickname, gender, photo 字段用于复原
		 */
		public static final String SQL_CREATE_TABLE_FAKE_CONTACT_INFO = "create table if not exists "
				+ TABLE_FAKE_CONTACT_INFO
				+ "(nickname_origin TEXT NOT NULL, district_origin TEXT, gender_origin INTEGER, photo_origin TEXT, "
				+ "nickname TEXT NOT NULL, district TEXT, gender INTEGER, photo TEXT, personal_autograph TEXT, "
				+ "type_chat_record INTEGER)";
		/**
		 * 新增字段 type 与 type_id；聊天记录的 type 值为 2
		 */
		public static final String SQL_CREATE_TABLE_FAKE_CONTACT_INFO_VERSION22= "create table if not exists "
				+ TABLE_FAKE_CONTACT_INFO
				+ "(nickname_origin TEXT NOT NULL, district_origin TEXT, gender_origin INTEGER, photo_origin TEXT, "
				+ "nickname TEXT NOT NULL, district TEXT, gender INTEGER, photo TEXT, personal_autograph TEXT, "
				+ "type_chat_record INTEGER, type INTEGER, type_id INTEGER)";
		
		/**
		 * Rows whose type_chat_record is 1, 2, 3 or 4 get type 2. Rows with any other value or
		 * NULL keep type NULL.
		 */
		public static final String SQL_UPDATE_TABLE_CONTACT_INFO = "update "
				+ TABLE_FAKE_CONTACT_INFO + " set type = 2 where type_chat_record in (1,2,3,4)";
		
		public static final String WECHAT_HIDDEN_GROUP = "wechat_hidden_group";

		public static final String WECHAT_HIDDEN_MEMBER = "wechat_hidden_member";

		public static final String WECHAT_HIDDEN_TALK = "wechat_hidden_talk";

		public static final String WECHAT_HIDDEN_REPLY = "wechat_hidden_reply";
		
		/**
		 * No keys are declared. The member, talk and reply tables each have an ID column, which
		 * their constant classes name GROUP_ID.
		 */
		public static final String SQL_CREATE_TABLE_GROUP = "create table if not exists "
				+ WECHAT_HIDDEN_GROUP
				+ "(ID INTEGER, name TEXT, neturl TEXT, localurl TEXT, download INTEGER, type INTEGER, update1 TEXT, update2 TEXT, desc TEXT)";

		public static final String SQL_CREATE_TABLE_MEMBER = "create table if not exists "
				+ WECHAT_HIDDEN_MEMBER
				+ "(memberId INTEGER, ID INTEGER, name TEXT, neturl TEXT, localurl TEXT)";

		public static final String SQL_CREATE_TABLE_TALK = "create table if not exists "
				+ WECHAT_HIDDEN_TALK
				+ "(talkID INTEGER, ID INTEGER, type INTEGER, text TEXT, neturl TEXT, localurl TEXT)";

		/**
		 * Same columns as the talk table, under a different table name.
		 */
		public static final String SQL_CREATE_TABLE_REPLY = "create table if not exists "
				+ WECHAT_HIDDEN_REPLY
				+ "(talkID INTEGER, ID INTEGER, type INTEGER, text TEXT, neturl TEXT, localurl TEXT)";
		
		/**
		 * Run only from onUpgrade. Fresh databases at version 22 or later already get these
		 * columns from the VERSION22 create statement.
		 */
		public static final String SQL_ALTER_TABLE_FAKE_CONTACT_INFO_VERSION22_TYPE = "alter table "
				+ TABLE_FAKE_CONTACT_INFO
				+ " add type INTEGER";
		public static final String SQL_ALTER_TABLE_FAKE_CONTACT_INFO_VERSION22_TYPE_ID = "alter table "
				+ TABLE_FAKE_CONTACT_INFO
				+ " add type_id INTEGER";
	}

	/**
	 * Holds the column name for the state table. It must match SQL_CREATE_TABLE_FAKE_STATE.
	 */
	public static class FakeStateTable {
		public static final String State = "state";
	}

	/**
	 * Column names for the contact-info table. TYPE and TYPE_ID exist only in databases at version
	 * 22 or later.
	 */
	public static class FakeContactInfoTable {
		public static final String NICKNAME_ORIGIN = "nickname_origin";
		public static final String DISTRICT_ORIGIN = "district_origin";
		public static final String GENDER_ORIGIN = "gender_origin";
		public static final String PHOTO_ORIGIN = "photo_origin";
		public static final String NICKNAME = "nickname";
		public static final String DISTRICT = "district";
		public static final String GENDER = "gender";
		public static final String PHOTO = "photo";
		public static final String PERSONAL_AUTOGRAPH = "personal_autograph";
		public static final String TYPE_CHAT_RECORD = "type_chat_record";
		public static final String TYPE = "type";
		public static final String TYPE_ID = "type_id";
	}
	
	/**
	 * 微信魔改
	 */
	public static class WeChatHiddenGroup {
		
		public static final String GROUP_ID = "ID";
		public static final String GROUP_NAME = "name";
		public static final String GROUP_NET_URL = "neturl";
		public static final String GROUP_LOCAL_URL = "localurl";
		public static final String GROUP_DOWNLOAD  = "download";
		public static final String GROUP_TYPE = "type";
		public static final String GROUP_UPDATE1 = "update1";
		public static final String GROUP_UPDATE2 = "update2";
		public static final String GROUP_DESC = "desc";
		
	}
	public static class WeChatHiddenMember  {
		
		public static final String GROUP_ID = "ID";
		public static final String MEMBER_ID  = "memberId";
		public static final String MEMBER_NAME  = "name";
		public static final String MEMBER_NET_URL  = "neturl";
		public static final String MEMBER_LOCAL_URL  = "localurl";
		
	}
	
	public static class WeChatHiddenTalk  {
		
		public static final String GROUP_ID = "ID";
		public static final String TALK_ID  = "talkID";
		public static final String TALK_TYPE  = "type";
		public static final String TALK_TEXT  = "text";
		public static final String TALK_NET_URL  = "neturl";
		public static final String TALK_LOCAL_URL  = "localurl";
		
	}
	public static class WechatHiddenReply  {
		
		public static final String GROUP_ID = "ID";
		public static final String TALK_ID  = "talkID";
		public static final String REPLY_TYPE  = "type";
		public static final String REPLY_TEXT  = "text";
		public static final String REPLY_NET_URL  = "neturl";
		public static final String REPLY_LOCAL_URL  = "localurl";
	}
}
