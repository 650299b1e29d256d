package torvetra;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalDataManager {
	
	private SettingsDatabaseHelper databaseHelper;
	
	private static WechatHookDbHelper sharedHelper;
	private static SQLiteDatabase cachedDatabase;
	
	private static SQLiteDatabase activityDatabase;
	
	private static final String TAG = "DBUtil";
	
	
	/**
	 * Checks whether the stored CREATE statement for the table contains the given text. The text
	 * is used inside LIKE, so any % or _ in it act as wildcards, and matching ignores ASCII case.
	 * Any query error is reported as false.
	 */
	public static boolean tableSqlExists(SQLiteDatabase db,String table,String sql){
		boolean exists = false;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
					new String[]{table,"%" + sql + "%"});
			if(cursor != null && cursor.moveToFirst()){
				exists = true;
			}
		} catch (Exception e) {
			// treated as not found
		} finally{
			if(cursor != null && ! cursor.isClosed()){
				cursor.close();
			}
		}
		return exists;
	}
	//-----------------------用户信息 user_info start-----------------------------------
	private static final Uri USER_INFO_URI = Uri.parse("content://X_settings/user_info");
	
	/**
	 * Deletes only when at least one row exists. Errors are ignored.
	 */
	public static void clearUserInfo() {
		SQLiteDatabase db = SettingsDatabaseHelper.getInstance(
				AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext()))
				.getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query("user_info", null, null, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				db.delete("user_info", null, null);
			}
		} catch (Exception e) {
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}
	
	/**
	 * Returns null when there is no row, or when any column lookup or read fails.
	 */
	public static UserAccount getUserInfo(){
		ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
		Cursor cursor = null;
		try{
			cursor = resolver.query(USER_INFO_URI, null, null, null, null);
			if (cursor != null) {
				if(cursor.moveToFirst()){
					UserAccount user = new UserAccount();
					user.setGodin_id(cursor.getString(cursor.getColumnIndex(UserInfoColumns.GODIN_ID)));
					user.setCreate_time(cursor.getString(cursor.getColumnIndex(UserInfoColumns.CREATE_TIME)));
					user.setNickname(cursor.getString(cursor.getColumnIndex(UserInfoColumns.NICKNAME)));
					user.setPhoto_md5(cursor.getString(cursor.getColumnIndex(UserInfoColumns.PHOTO_MD5)));
					user.setPhoto_url(cursor.getString(cursor.getColumnIndex(UserInfoColumns.PHOTO_URL)));
					user.setTheme(cursor.getString(cursor.getColumnIndex(UserInfoColumns.THEME)));
					user.setVirtual_lock(cursor.getString(cursor.getColumnIndex(UserInfoColumns.VIRTUAL_LOCK)));
					user.setNumber(cursor.getString(cursor.getColumnIndex(UserInfoColumns.NUMBER)));
					user.setToken(cursor.getString(cursor.getColumnIndex(UserInfoColumns.TOKEN)));
					user.setPassword(cursor.getString(cursor.getColumnIndex(UserInfoColumns.PASSWORD)));
					user.setExpiration(cursor.getString(cursor.getColumnIndex(UserInfoColumns.EXPIRATION)));
					user.setCurrent_time(cursor.getString(cursor.getColumnIndex(UserInfoColumns.CURRENT_TIME)));
					user.setRemain_days(cursor.getInt(cursor.getColumnIndex("remain_days")));
					user.setValid_time(cursor.getString(cursor.getColumnIndex("valid_time")));
					user.setUpdate_time(cursor.getLong(cursor.getColumnIndex("update_time")));
					user.setUpdate_code(cursor.getInt(cursor.getColumnIndex("update_code")));
					return user;
				}
			}
		}catch(Exception e){
			
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
	
	/**
	 * Inserts when the table is empty and otherwise updates all rows. If the provider returns a
	 * null cursor, nothing is written.
	 */
	public static void saveUserInfo(String godin_id,String create_time,String nickname,String photo_url,
			 			   String photo_md5, String theme, String virtual_lock, String number,
			 			   String token, String password, String expiration,String current_time){
		ContentValues values = new ContentValues();
		values.put(UserInfoColumns.GODIN_ID,godin_id);
		values.put(UserInfoColumns.CREATE_TIME, create_time);
		values.put(UserInfoColumns.NICKNAME, nickname);
		values.put(UserInfoColumns.PHOTO_URL, photo_url);
		values.put(UserInfoColumns.PHOTO_MD5, photo_md5);
		values.put(UserInfoColumns.THEME, theme);
		values.put(UserInfoColumns.VIRTUAL_LOCK,virtual_lock);
		values.put(UserInfoColumns.NUMBER, number);
		values.put(UserInfoColumns.TOKEN, token);
		values.put(UserInfoColumns.PASSWORD, password);
		values.put(UserInfoColumns.EXPIRATION, expiration);
		values.put(UserInfoColumns.CURRENT_TIME, current_time);
		ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
		Cursor cursor = null;
		try{
			cursor = resolver.query(USER_INFO_URI, null, null, null, null);
			if (cursor != null) {
				if(cursor.getCount() == 0){
					resolver.insert(USER_INFO_URI, values);
				} else{
					resolver.update(USER_INFO_URI, values, null, null);
				}
			}
		}catch(Exception e){
			
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * Opened lazily from the session helper on first use, then reused for every later call without
	 * being closed.
	 */
	private static SQLiteDatabase getCachedDatabase(){
		if(cachedDatabase == null){
			if(sharedHelper == null){
				sharedHelper = InstanceProvider.getInstance().getSession();
				
			}
			
			cachedDatabase =  sharedHelper.getWritableDatabase();
		}
		
		return cachedDatabase;
	}
	
	/**
	 * Opened on first use from its own SettingsDatabaseHelper instance, separate from
	 * getInstance(), and kept open afterwards.
	 */
	private static SQLiteDatabase getActivityDatabase(){
		if(activityDatabase == null){
			activityDatabase = new SettingsDatabaseHelper(
					AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext()))
					.getWritableDatabase();
		}
		return activityDatabase;
	}
	
	/**
	 * 存储微信隐藏群到数据库的wechat_hidden_group表中
	 * */
	public static void saveWechatHiddenGroup(ContentValues values){
		// An upsert keyed on "ID". The values must contain "ID", because both the lookup and the
		// update use it.
		if(!hasWechatHiddenGroup(values)){
			getCachedDatabase().insert("wechat_hidden_group", null, values);
		}else{
			getCachedDatabase().update("wechat_hidden_group", values, "ID=?", new String[]{values.getAsString("ID")});
		}
	}
	
	public static boolean hasWechatHiddenGroup(ContentValues values){
		Cursor cursor = getCachedDatabase().query("wechat_hidden_group", null, "ID=?", new String[]{values.getAsString("ID")}, null, null, null);
		boolean has = cursor != null && cursor.getCount() > 0;
		if(cursor != null){
			cursor.close();
		}
		return has;
	}
	
	/**
	 * 删除wechat_hidden_group表数据
	 * */
	public static void deleteWechatHiddenGroup(String where, String[] selectionArgs){
		getCachedDatabase().delete("wechat_hidden_group", where, selectionArgs);
	}
	
	/**
	 * 插入一个隐藏成员到wechat_hidden_member表中
	 * */
	public static void insertWechatHiddenMember(ContentValues values){
		getCachedDatabase().insert("wechat_hidden_member", null, values);
	}
	
	/**
	 * 删除wechat_hidden_member表中的数据
	 * */
	public static void deleteWechatHiddenMember(String where, String[] selectionArgs){
		getCachedDatabase().delete("wechat_hidden_member", where, selectionArgs);
	}
	
	/**
	 * 添加会话
	 * */
	public static void insertWechatHiddenTalk(ContentValues values){
		getCachedDatabase().insert("wechat_hidden_talk", null, values);
	}
	
	/**
	 * 删除会话
	 * */
	public static void deleteWechatHiddenTalk(String where, String[] selectionArgs){
		getCachedDatabase().delete("wechat_hidden_talk", where, selectionArgs);
	}
	
	/**
	 * 添加回复
	 * */
	public static void insertWechatHiddenReply(ContentValues values){
		getCachedDatabase().insert("wechat_hidden_reply", null, values);
	}
	/**
	 * 删除回复
	 * */
	public static void deleteWechatHiddenReply(String where, String[] selectionArgs){
		getCachedDatabase().delete("wechat_hidden_reply", where, selectionArgs);
	}
	
	/**
	 * 各表数据查询
	 * */
	public static Cursor queryWechatHidden(String table){
		Cursor cursor = null;
		if("wechat_hidden_group".equals(table)){
			cursor = getCachedDatabase().query("wechat_hidden_group", null, null, null, null, null, null);
		}else if("wechat_hidden_member".equals(table)){
			cursor = getCachedDatabase().query("wechat_hidden_member", null, null, null, null, null, null);
		}else if("wechat_hidden_talk".equals(table)){
			cursor = getCachedDatabase().query("wechat_hidden_talk", null, null, null, null, null, null);
		}else if("wechat_hidden_reply".equals(table)){
			cursor = getCachedDatabase().query("wechat_hidden_reply", null, null, null, null, null, null);
		}
		return cursor;
	}
	
	/**
	 * 更新指定表
	 * */
	public static void updateTable(String table, ContentValues values, String where, String[] selectionArgs){
		getCachedDatabase().update(table, values, where, selectionArgs);
	}
	
	/**
	 * 存储到数据库的activity_info表中
	 * */
	public static void insertActivityInfo(ContentValues values){
		getActivityDatabase().insert("activity_info", null, values);
	}
	
	/**
	 * 把传过来的值存在activity_send_member表中
	 * */
	public static void insertActivitySendMember(ContentValues values){
		getActivityDatabase().insert("activity_send_member", null, values);
	}
	
	/**
	 * 删除记录
	 * */
	public static void deleteFromTable(String table, String where, String[] selectionArgs){
		getActivityDatabase().delete(table, where, selectionArgs);
	}
	
	public static void updateActivityTable(String table, ContentValues values, String where, String[] selectionArgs){
		getActivityDatabase().update(table, values, where, selectionArgs);
	}
	
	public static Cursor queryActivityInfo(){
		return getActivityDatabase().query("activity_info", null, null, null, null, null, null);
	}
	
	/**
	 * 将原有微聊频道不隐藏状态存在 app_hidden表中
	 * */
	public static void migrateSocialChannels(){
		Cursor socialCursor = null;
		Cursor appCursor = null;
		try {
			socialCursor = getActivityDatabase().rawQuery("select name from sqlite_master where type='table' and name = 'social_channels'", null);
			if(socialCursor != null && socialCursor.moveToFirst()){
				
				appCursor = getActivityDatabase().query("social_channels", null, null, null, null, null,null);
				if(appCursor != null && appCursor.moveToFirst()){
					int hidden = appCursor.getInt(appCursor.getColumnIndex("isshow"));
					ContentValues values = new ContentValues();
					values.put("package", "com.torvetra.social_channels");
					values.put("is_show",hidden);
					getActivityDatabase().insert("app_hidden", null, values);
				}
				getActivityDatabase().execSQL("drop table social_channels");
			}
		} catch (Exception e) {
			//Ignore
		}finally{
			if(socialCursor != null){
				socialCursor.close();
			}
			if(appCursor != null){
				appCursor.close();
			}
		}
	}
	/**
	 * 开屏广告的table的工具方法
	 * 
	 * 插入数据库新datas
	 * @param datas
	 * @return boolean
	 */
	public static boolean saveOpenScreenAd(ContentValues datas){
		SQLiteDatabase db = SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase();
		Cursor c = db.query("open_screen_info", null, "ad_id=?", new String[]{datas.get("ad_id")+""}, null, null, null);
		if(null !=c && c.getCount()!=0){
			if(c.moveToFirst()){
				String icon = c.getString(c.getColumnIndex("icon"));
				String icon_path = c.getString(c.getColumnIndex("icon_path"));
				if(!StringUtils2.isEmpty(icon) && icon.equals(datas.get("icon"))&&!StringUtils2.isEmpty(icon_path)){
					
					updateOpenScreenAd(datas, datas.getAsInteger("ad_id"));

					c.close();
					
					return false;
				}else{
					// The old local file is removed before the row is replaced, so a changed icon
					// URL does not leave an orphaned image.
					if(!TextUtils.isEmpty(icon_path)){
						File file = new File(icon_path);
						if(file.exists()){
							file.delete();
						}
					}
					
					// The row is deleted and then re-inserted instead of updated, so columns
					// missing from datas, such as icon_path, are dropped.
					deleteOpenScreenAd(datas.getAsInteger("ad_id"));
					
					db.insert("open_screen_info", null, datas);
					
					c.close();
					
					return true;
				}
			}else{
				
				c.close();
				
				return false;
			}
			
		}else{
			
			db.insert("open_screen_info", null, datas);
			
			if(c !=null)
				c.close();
			
			return true;
		}
	}
	
	/**
	 * 清空开屏广告的tablebiao
	 */
	public static void clearOpenScreenAds(){
		Cursor c = queryOpenScreenAds();
		String icon_path;
		// Files are removed before the rows, because icon_path can only be read while the rows
		// still exist.
		if(null !=c && c.getCount()>0){
			while (c.moveToNext()) {

				icon_path = c.getString(c.getColumnIndex("icon_path"));
				if(null !=icon_path){
					File file = new File(icon_path);
					if(file.isFile() && file.exists())
						file.delete();
				}
			}
		}
		
		if(null !=c){
			c.close();
		}

		SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
				.delete("open_screen_info", null, null);
	}
	
	/**
	 * 删除开屏广告表中的datas中ad_id为ad_id的广告
	 * 
	 * @param ad_id
	 */
	public static void deleteOpenScreenAd(int ad_id) {
		SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(),AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
				.delete("open_screen_info", "ad_id=?",new String[] { String.valueOf(ad_id) });
	}
	
	
	/**
	 * 删除数据库表中非ids的数据广告，即删除后台缺失的广告
	 * @param ids
	 */
	public static void deleteOpenScreenAdsExcept(ArrayList<Integer> ids){
		Cursor c = queryOpenScreenAds();
		if(null !=c && c.getCount()>0){
			while (c.moveToNext()) {
				int ad_id = c.getInt(c.getColumnIndex("ad_id"));
				if(!ids.contains(ad_id)){
					deleteOpenScreenAd(ad_id);
				}
			}
		}
		
		if(null !=c){
			c.close();
		}
	}
	
	
	/**
	 * 查询开屏广告表中的所有数据
	 */
	public static Cursor queryOpenScreenAds(){
		return SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
				.query("open_screen_info",null, null, null, null, null, null);
	}
	
	/**
	 * 以制定的位置来查询广告
	 * @param position
	 * @return cursor
	 */
	public static Cursor queryOpenScreenAdsByPosition(int position){
		return SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
			.query("open_screen_info",null, "position=?", new String[]{position + ""}, null, null, null);
	
	}
	
	public static void updateOpenScreenAd(ContentValues values, int ad_id){
		SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
		.update("open_screen_info", values, "ad_id=?", new String[]{ad_id+""});
	}
	
	
	//-------------------banner广告的table的工具方法-----------------------------
	/**
	 * 插入数据库新datas
	 * @param datas
	 * @return boolean
	 */
	public static boolean saveBannerAd(ContentValues datas){
		SQLiteDatabase db = SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase();
		Cursor c = db.query("banner_ads_info", null, "ad_id=?", new String[]{datas.get("ad_id")+""}, null, null, null);
		if(null !=c && c.getCount()!=0){
			if(c.moveToFirst()){
				String icon = c.getString(c.getColumnIndex("icon"));
				String icon_path = c.getString(c.getColumnIndex("icon_path"));
				if(!StringUtils2.isEmpty(icon) && icon.equals(datas.get("icon"))&&!StringUtils2.isEmpty(icon_path)){
					
					updateBannerAd(datas, datas.getAsInteger("ad_id"));

					c.close();
					
					return false;
				}else{
					if(!TextUtils.isEmpty(icon_path)){
						File file = new File(icon_path);
						if(file.exists()){
							file.delete();
						}
					}
					
					deleteBannerAd(datas.getAsInteger("ad_id"));
					
					db.insert("banner_ads_info", null, datas);
					
					c.close();
					
					return true;
				}
			}else{
				
				c.close();
				
				return false;
			}
			
		}else{
			
			db.insert("banner_ads_info", null, datas);
			
			if(c !=null)
				c.close();
			
			return true;
		}
	}
	
	/**
	 * 清空广告的tablebiao
	 */
	public static void clearBannerAds(){
		Cursor c = queryBannerAds();
		String icon_path;
		if(null !=c && c.getCount()>0){
			while (c.moveToNext()) {

				icon_path = c.getString(c.getColumnIndex("icon_path"));
				if(null !=icon_path){
					File file = new File(icon_path);
					if(file.isFile() && file.exists())
						file.delete();
				}
			}
		}
		
		if(null !=c){
			c.close();
		}
		
		SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
				.delete("banner_ads_info", null, null);
	}
	
	/**
	 * 删除广告表中的datas中ad_id为ad_id的广告
	 * 
	 * @param ad_id
	 */
	public static void deleteBannerAd(int ad_id) {
		SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(),AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
				.delete("banner_ads_info", "ad_id=?",new String[] { String.valueOf(ad_id) });
	}
	
	
	/**
	 * 删除数据库表中非ids的数据广告，即删除后台缺失的广告
	 * @param ids
	 */
	public static void deleteBannerAdsExcept(ArrayList<Integer> ids){
		Cursor c = queryBannerAds();
		if(null !=c && c.getCount()>0){
			while (c.moveToNext()) {
				int ad_id = c.getInt(c.getColumnIndex("ad_id"));
				if(!ids.contains(ad_id)){
					deleteBannerAd(ad_id);
				}
			}
		}
		
		if(null !=c){
			c.close();
		}
	}
	
	
	/**
	 * 查询广告表中的所有数据
	 */
	public static Cursor queryBannerAds(){
		return SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
				.query("banner_ads_info",null, null, null, null, null, null);
	}
	
	/**
	 * 以制定的位置来查询广告
	 * @param position
	 * @return cursor
	 */
	public static Cursor queryBannerAdsByPosition(int position){
		return SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
			.query("banner_ads_info",null, "position=?", new String[]{position + ""}, null, null, null);
	
	}
	
	/**
	 * 更新banneradtable的相关字段
	 * @param values
	 * @param name
	 */
	public static void updateBannerAdByName(ContentValues values,String name){
		SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
		.update("banner_ads_info", values, "name=?", new String[]{name});
	}
	
	
	public static void updateBannerAd(ContentValues values, int ad_id){
		SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
				.update("banner_ads_info", values, "ad_id=?", new String[]{ad_id+""});
	}
	//-------------------banner广告的table的工具方法-----------------------------
	
	
	/**
	 * 用户信息统计相关的工具方法
	 * @param datas
	 */
	public static void insertUserStatistic(ContentValues datas){
		StatisticsDbHelper.getInstance().getWritableDatabase().insert("user_statistics", null, datas);
	}
	
	public static void clearUserStatistics(){
		StatisticsDbHelper.getInstance().getWritableDatabase().delete("user_statistics", null, null);
	}
	/**
	 * 删除数据库中小于等于serial_number的数据
	 * @param serial_number
	 */
	public static void deleteUserStatisticsUpTo(int serial_number){
		StatisticsDbHelper.getInstance().getWritableDatabase()
			.delete("user_statistics", "serial_number<=?", new String[]{serial_number+""});
	}
	
	public static Cursor queryUserStatistics(){
		return StatisticsDbHelper.getInstance().getWritableDatabase()
					.query("user_statistics", null, null, null, null, null, null);
	}
	
	/**
	 * 存储VIP信息
	 * @param values
	 */
	public static void saveVipInfo(ContentValues values) {
		ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
		Cursor cursor = null;
		try {
			cursor = resolver.query(VIP_INFO_URI, null, null, null, null);
			if (cursor != null) {
				if (cursor.getCount() == 0) {
					resolver.insert(VIP_INFO_URI, values);
				} else {
					resolver.update(VIP_INFO_URI, values, null, null);
				}
			}
		} catch (Exception e) {
			Logger.d("DBUtil", "insertVipInfo:"+e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * 存储qq群到sqlite
	 * @param values
	 */
	public static void saveQqGroupInfo(ContentValues values) {
		ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
		Cursor cursor = null;
		try {
			cursor = resolver.query(QQ_GROUP_INFO_URI, null, "type =?", new String[] { values.getAsInteger("type") + "" }, null);
			if (cursor != null && cursor.getCount() > 0) {
				resolver.update(QQ_GROUP_INFO_URI, values, "type =?", new String[] { values.getAsInteger("type") + "" });
			} else {
				resolver.insert(QQ_GROUP_INFO_URI, values);
			}
		} catch (Exception e) {
			Logger.d("DBUtil", "insertQQGroup:"+e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	private static final Uri VIP_INFO_URI = Uri.parse("content://X_settings/vip_info");
	private static final Uri QQ_GROUP_INFO_URI = Uri.parse("content://X_settings/qq_group_info");

	/**
	 * 保存图标信息	
	 * @param values
	 * @return false：无更新，true：有更新
	 */
	public static boolean saveIconInfo(ContentValues values) {
		ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
		Cursor cursor = resolver.query(ICON_INFO_URI, null, "type=?", new String[] { String.valueOf(values.get("type")) }, null);
		if (null != cursor && cursor.getCount() != 0) {
			if (cursor.moveToFirst()) {
				String path = cursor.getString(cursor.getColumnIndex("path"));
				String local_path = cursor.getString(cursor.getColumnIndex("local_path"));
				// A null stored path throws a NullPointerException here.
				if (path.equals(values.get("path")) && !TextUtils.isEmpty(local_path)) {
					cursor.close();
					return false;
				} else {
					if (!TextUtils.isEmpty(local_path)) {
						File file = new File(local_path);
						if (file.exists()) {
							file.delete();
						}
					}
					resolver.delete(ICON_INFO_URI, "type=?", new String[] { String.valueOf(values.get("type")) });
					resolver.insert(ICON_INFO_URI, values);
					cursor.close();
					return true;
				}
			} else {
				cursor.close();
				return false;
			}
		}
		resolver.insert(ICON_INFO_URI, values);
		
		if (null != cursor)
			cursor.close();
		return true;
	}

	/**
	 * 更新图标信息
	 * @param type 图标类型
	 * @param field 更新的字段名
	 * @param value 更新字段的值
	 */
	public static void updateIconInfo(int type, String field, String value) {
		ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
		ContentValues values = new ContentValues();
		values.put(field, value);
		resolver.update(ICON_INFO_URI, values, "type=?", new String[] { String.valueOf(type) });
	}
	
	/**
	 * 清楚数据表中的图标信息，包括删除本地文件
	 */
	public static void clearIconInfo() {
		ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
		Cursor cursor = resolver.query(ICON_INFO_URI, null, null, null, null);
		String local_path;
		if(null !=cursor && cursor.getCount()>0){
			while (cursor.moveToNext()) {

				local_path = cursor.getString(cursor.getColumnIndex("local_path"));
				if(!TextUtils.isEmpty(local_path)){
					File file = new File(local_path);
					if(file.exists())
						file.delete();
				}
			}
		}
		if (null != cursor)
			cursor.close();
		resolver.delete(ICON_INFO_URI, null, null);
	}
	
	/**
	 * 根据包名获取图标的本地存储路径
	 * @param package_name 需要获取图标的包名
	 * @return path the local path of icon if this icon is existed, else return null
	 */
	public static String getIconLocalPath(String package_name) {
		String local_path = null;
		if(StringUtils2.isEmpty(package_name)) return local_path;
		int type = IconTypeUtils.getIconType(package_name);
		if (0 == type)
			return local_path;

		ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
		Cursor cursor = resolver.query(ICON_INFO_URI, null, "type=?", new String[] { String.valueOf(type) }, null);
		if (null != cursor && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				local_path = cursor.getString(cursor.getColumnIndex("local_path"));
			}
		}
		if (null != cursor)
			cursor.close();
		return local_path;
	}
		
	
	private static final Uri ICON_INFO_URI = Uri.parse("content://X_settings/icon_info");
	
	/**
	 * 插入数据库交互式广告
	 * @param datas
	 * @return boolean
	 */
	public static boolean saveInteractiveAd(ContentValues datas){
		
		ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
		Cursor c = resolver.query(INTERACTIVE_ADS_URI,null, "ad_id=?", new String[]{datas.get("ad_id")+""}, null);
		if(null !=c && c.getCount()!=0){
			if(c.moveToFirst()){
				String icon = c.getString(c.getColumnIndex("icon"));
				String icon_path = c.getString(c.getColumnIndex("icon_path"));
				if(!StringUtils2.isEmpty(icon) && icon.equals(datas.get("icon"))&&!StringUtils2.isEmpty(icon_path)){

					resolver.update(INTERACTIVE_ADS_URI, datas, "ad_id=?", new String[]{datas.get("ad_id")+""});
					
					c.close();
					
					return false;
				}else{
					if(!TextUtils.isEmpty(icon_path)){
						File file = new File(icon_path);
						if(file.exists()){
							file.delete();
						}
					}
					
					deleteInteractiveAd(datas.getAsInteger("ad_id"));
					
					resolver.insert(INTERACTIVE_ADS_URI,datas);
					
					c.close();
					
					return true;
				}
			}else{
				
				c.close();
				
				return false;
			}
			
		}else{
			resolver.insert(INTERACTIVE_ADS_URI,datas);
			
			if(c !=null)
				c.close();
			
			return true;
		}
		
	}
	
	/**
	 * 删除ad_id对应的交互式广告
	 */
	public static void deleteInteractiveAd(int ad_id) {
		SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(),AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
				.delete("interactive_ads", "ad_id=?",new String[] { String.valueOf(ad_id) });
	}
	
	
	/**
	 * 删除交互式广告中非ids的数据广告，即删除后台缺失的广告
	 * @param ids
	 */
	public static void deleteInteractiveAdsExcept(ArrayList<Integer> ids){
		ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
		Cursor c = resolver.query(INTERACTIVE_ADS_URI,null, null, null, null);
		if(null !=c && c.getCount()>0){
			while (c.moveToNext()) {
				int ad_id = c.getInt(c.getColumnIndex("ad_id"));
				if(!ids.contains(ad_id)){
					deleteInteractiveAd(ad_id);
				}
			}
		}
		
		if(null !=c){
			c.close();
		}
	}
	
	/**
	 * 更新交互式广告图标的存储路径
	 * @param ad_id
	 * @param path
	 */
	public static void updateInteractiveAdIconPath(int ad_id,String path){
		ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
		ContentValues values = new ContentValues();
		values.put("icon_path", path);
		resolver.update(INTERACTIVE_ADS_URI, values, "ad_id=?", new String[]{ad_id+""});
	}
	
	/**
	 * 清空广告的tablebiao
	 */
	public static void clearInteractiveAds(){
		try{
			ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
			Cursor c = resolver.query(INTERACTIVE_ADS_URI,null, null, null, null);
			String icon_path;
			if(null !=c && c.getCount()>0){
				while (c.moveToNext()) {

					icon_path = c.getString(c.getColumnIndex("icon_path"));
					if(!TextUtils.isEmpty(icon_path)){
						File file = new File(icon_path);
						if(file.exists())
							file.delete();
					}
				}
			}
			
			if(null !=c){
				c.close();
			}
			
			resolver.delete(INTERACTIVE_ADS_URI,null, null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Rows whose source is 3 or 4 are kept. The same filter is used both for deleting files and
	 * for deleting rows, so the two stay in step.
	 */
	public static void clearNonSystemInteractiveAds(){
		try{
			ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
			Cursor c = resolver.query(INTERACTIVE_ADS_URI,null, "source!= ? and source!= ?", 
					new String[]{String.valueOf(3),String.valueOf(4)}, null);
			String icon_path;
			if(null !=c && c.getCount()>0){
				while (c.moveToNext()) {

					icon_path = c.getString(c.getColumnIndex("icon_path"));
					if(!TextUtils.isEmpty(icon_path)){
						File file = new File(icon_path);
						if(file.exists())
							file.delete();
					}
				}
			}
			
			if(null !=c){
				c.close();
			}
			
			resolver.delete(INTERACTIVE_ADS_URI,"source!= ? and source!= ?", 
					new String[]{String.valueOf(3),String.valueOf(4)});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private static final Uri INTERACTIVE_ADS_URI = Uri.parse("content://X_settings/interactive_ads");
	
	/**
	 * Keyed by icon_link. Because the lookup already filters on icon_link, the stored link always
	 * equals the new one, and only the emptiness of icon_path decides between update and replace.
	 */
	public static boolean saveAdsIcon(ContentValues values){
		SQLiteDatabase db = SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase();
		Cursor c = db.query("ads_icon", null, "icon_link=?", new String[]{values.getAsString("icon_link")}, null, null, null);
		if(null !=c && c.getCount()!=0){
			if(c.moveToFirst()){
				String icon_link = c.getString(c.getColumnIndex("icon_link"));
				String icon_path = c.getString(c.getColumnIndex("icon_path"));
				if(!StringUtils2.isEmpty(icon_link) && icon_link.equals(values.get("icon_link"))&&!StringUtils2.isEmpty(icon_path)){
					
					db.update("ads_icon", values, "icon_link=?", new String[]{values.getAsString("icon_link")});

					c.close();
					
					return false;
				}else{
					if(!TextUtils.isEmpty(icon_path)){
						File file = new File(icon_path);
						if(file.exists()){
							file.delete();
						}
					}
					
					deleteAdsIcon(values.getAsString("icon_link"));
					
					db.insert("ads_icon", null, values);
					
					c.close();
					
					return true;
				}
			}else{
				
				c.close();
				
				return false;
			}
			
		}else{
			
			db.insert("ads_icon", null, values);
			
			if(c !=null)
				c.close();
			
			return true;
		}
	}
	
	/**
	 * 删除数据库表的值
	 * @param link
	 */
	public static void deleteAdsIcon(String link){
		SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
			.delete("ads_icon", "icon_link=?", new String[]{link});
	}
	
	
	/**
	 * 删除数据库表中非links的数据
	 * @param links
	 */
	public static void deleteAdsIconsExcept(ArrayList<String> links){
		Cursor c = SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase().query("ads_icon", null, null, null, null, null, null);
		String link;
		if(null !=c && c.getCount()>0){
			while (c.moveToNext()) {
				link = c.getString(c.getColumnIndex("icon_link"));
				if(!links.contains(link)){
					deleteAdsIcon(link);
				}
			}
		}
		
		if(null !=c){
			c.close();
		}
	}
	
	/**
	 * 更新图标的本地存储路径
	 * @param link
	 * @param icon_path
	 */
	public static void updateAdsIconPath(String link,String icon_path){
		SQLiteDatabase db = SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase();
		
		ContentValues values = new ContentValues();

		values.put("icon_path", icon_path);
		
		db.update("ads_icon", values, "icon_link=?",new String[]{link});
	}
	
	/**
	 * 清空表中的数据
	 */
	public static void clearAdsIcons(){
		SQLiteDatabase db = SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase();
		Cursor c = db.query("ads_icon", null, null, null, null, null, null);
		if(null !=c && c.getCount()>0){
			while (c.moveToNext()) {

				String icon_path = c.getString(c.getColumnIndex("icon_path"));
				if(!TextUtils.isEmpty(icon_path)){
					File file = new File(icon_path);
					if(file.exists())
						file.delete();
				}
			}
		}
		
		if(null !=c){
			c.close();
		}
		
		db.delete("ads_icon", null, null);
	}
	
	/**
	 * 获取实时广告表中的图标图片路径
	 * @return map:
	 * 			key：存储icon图片的绝对路径
	 * 			value：用于跳转的链接jump_url
	 */
	public static Map<String,String> getAdsIconsByPosition(int position){
		SQLiteDatabase db = SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase();
		
		Map<String,String> files = new HashMap<String, String>();
		
		Cursor c = db.query("ads_icon",new String[]{"icon_path","jump_link"}, "position=?",new String[]{String.valueOf(position)}, null,null,null);
		if(null !=c && c.getCount()>0&&c.moveToFirst()){

			String icon_path = c.getString(c.getColumnIndex("icon_path"));
			String jump_link = c.getString(c.getColumnIndex("jump_link"));
			if(!TextUtils.isEmpty(icon_path)){
				files.put(icon_path, jump_link);
			}
		}
		
		if(null !=c){
			c.close();
		}
		
		return files;
	}
	/**
	 * get the phones of call_blocker entries whose state is 0
	 * @return
	 */
	public static ArrayList<String> getCallBlockerPhones() {
		Uri uri = Uri.parse("content://X_settings/call_blocker");
		Cursor cursor = null;
		ArrayList<String> phones = new ArrayList<String>();
		try {
			cursor = AppConfig.getInstance().getContext().getContentResolver().query(uri, null, "state = ?",
					new String[] { "0" }, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						phones.add(cursor.getString(cursor.getColumnIndex("phone")));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return phones;
	}
	public static void disableCallBlocker(){
		Uri uri = Uri.parse("content://X_settings/call_blocker");
		ContentValues values = new ContentValues();
		values.put("state", 1);
		AppConfig.getInstance().getContext().getContentResolver().update(uri, values, "state = ?", new String[]{"0"});
	}
	
	/**
	 * Keyed by position. When positions repeat, the later rows overwrite the earlier ones.
	 */
	public static HashMap<String, GuidanceImagesResponseBean.GuidanceImage> getGuidanceMap() {
		HashMap<String, GuidanceImagesResponseBean.GuidanceImage> result = new HashMap<String, GuidanceImagesResponseBean.GuidanceImage>();
		SQLiteDatabase db = SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase();
		Cursor cursor = db.query("guidance", null, null, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				GuidanceImagesResponseBean.GuidanceImage img = new GuidanceImagesResponseBean.GuidanceImage();
				img.setPhoto_five(cursor.getString(cursor.getColumnIndex("photo_five")));
				img.setPhoto_five_local(cursor.getString(cursor.getColumnIndex("photo_five_local")));
				img.setPhoto_four(cursor.getString(cursor.getColumnIndex("photo_four")));
				img.setPhoto_four_local(cursor.getString(cursor.getColumnIndex("photo_four_local")));
				img.setPhoto_three(cursor.getString(cursor.getColumnIndex("photo_three")));
				img.setPhoto_three_local(cursor.getString(cursor.getColumnIndex("photo_three_local")));
				img.setPhoto_two(cursor.getString(cursor.getColumnIndex("photo_two")));
				img.setPhoto_two_local(cursor.getString(cursor.getColumnIndex("photo_two_local")));
				img.setPhoto_one(cursor.getString(cursor.getColumnIndex("photo_one")));
				img.setPhoto_one_local(cursor.getString(cursor.getColumnIndex("photo_one_local")));
				String position = cursor.getString(cursor.getColumnIndex("position"));
				img.setPosition(position);
				img.setUsername(cursor.getString(cursor.getColumnIndex("username")));
				result.put(position, img);
			}
		}
		closeQuietly(cursor);
		return result;
	}
	public static Cursor queryGuidance() {
		SQLiteDatabase db = SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase();
		return db.query("guidance", null, null, null, null, null, null);
	}
	/**
	 * An upsert keyed on position. The values must contain "position", or the lookup binds the
	 * string "null".
	 */
	public static void saveGuidance(ContentValues datas){
		SQLiteDatabase db = SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase();
		Cursor c = db.query("guidance", null, "position=?", new String[]{datas.get("position")+""}, null, null, null);
		if(null !=c && c.getCount()!=0){
			updateGuidance(datas);
		}else{
			db.insert("guidance", null, datas);
		}
		closeQuietly(c);
	}
	public static void updateGuidance(ContentValues values){
		SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
				.update("guidance", values, "position=?", new String[]{values.get("position") +""});
	}
	/**
	 * Removes the five local images of every position not in the list, then the row itself.
	 */
	public static void deleteGuidanceExcept(ArrayList<String> positionList) {
		Cursor cursor = queryGuidance();
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String position = cursor.getString(cursor.getColumnIndex("position"));
					String photo5_local = cursor.getString(cursor.getColumnIndex("photo_five_local"));
					String photo4_local = cursor.getString(cursor.getColumnIndex("photo_four_local"));
					String photo3_local = cursor.getString(cursor.getColumnIndex("photo_three_local"));
					String photo2_local = cursor.getString(cursor.getColumnIndex("photo_two_local"));
					String photo1_local = cursor.getString(cursor.getColumnIndex("photo_one_local"));
					if (!positionList.contains(position)) {
						deleteFileIfExists(photo5_local);
						deleteFileIfExists(photo4_local);
						deleteFileIfExists(photo3_local);
						deleteFileIfExists(photo2_local);
						deleteFileIfExists(photo1_local);
						deleteGuidance(position);
					}
				}
			}
			cursor.close();
		}
	}
	private static void deleteGuidance(String position) {
		SettingsDatabaseHelper.getInstance(AppConfig.getInstance().getContext(), AppUtils.getVersionCode(AppConfig.getInstance().getContext())).getWritableDatabase()
				.delete("guidance", "position=?", new String[] { position });
	}
	/**
	 * Only IOException is caught. A null argument is ignored.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	/**
	 * Empty paths, missing files and directories are all ignored.
	 */
	public static void deleteFileIfExists(String filePath) {
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file != null && file.exists() && file.isFile()) {
				file.delete();
			}
		}
	}
	
	public static void savePhonePretendStatistic(ContentValues data) {
		SQLiteDatabase db = StatisticsDbHelper.getInstance().getWritableDatabase();
		
		SharedPreferences sp = AppConfig.getInstance().getContext()
				.getSharedPreferences("PhonePretendNumber", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// The serial number lives in the "PhonePretendNumber" preferences, not in the table, and
		// starts at 0 on first use. Every writer of phone_pretend_statistics reads and advances
		// this same key.
		int serial_number = sp.getInt("serial_number", 0);
		
		String package_name = data.getAsString("package_name");
		String phone_model = data.getAsString("phone_model");
		String brand_alias = data.getAsString("brand_alias");
		String time = String.valueOf(System.currentTimeMillis());
		
		// 只写入修改
		ContentValues values = new ContentValues();
		values.put("serial_number", serial_number);
		values.put("package_name", package_name);
		values.put("os", phone_model);
		values.put("brand", brand_alias);
		// Type 1 is written for a single save. The callers below write 2 for a one-key run, and 1
		// or 3 depending on status.
		values.put("type", 1);
		values.put("time", time);
		
		// The row above already holds the pre-wrap value. Once the counter passes 2^16 it is set
		// to -1, so the increment below stores 0. For example, 65536 is not greater than 65536, so
		// it still advances to 65537; that 65537 is written to the next row and then stored as 0.
		if (serial_number > Math.pow(2, 16) ) {
			serial_number = -1;
		}
		serial_number++;
		editor.putInt("serial_number", serial_number);
		// apply() writes the preference asynchronously. The new counter is visible to the next
		// getInt in this process at once, but it may not be on disk yet.
		editor.apply();
		db.insert("phone_pretend_statistics", null, values);
	}
	
	private static final Uri PHONE_PRETEND_URI = Uri
			.parse("content://X_settings/phone_pretend");
	
	public static void savePhonePretendStatisticByQuery(ContentValues val, 
			String where, String[] selectionArgs) {
		SQLiteDatabase db = StatisticsDbHelper.getInstance().getWritableDatabase();
		Cursor cursor = AppConfig.getInstance().getContext().getContentResolver().query(PHONE_PRETEND_URI,
				null, where, selectionArgs, null);
		// Only the first row matching the caller's where clause produces a statistic.
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			SharedPreferences sp = AppConfig.getInstance().getContext()
					.getSharedPreferences("PhonePretendNumber", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			int serial_number = sp.getInt("serial_number", 0);
			
			String package_name = cursor.getString(cursor
					.getColumnIndex("package_name"));
			String phone_model = cursor.getString(cursor.getColumnIndex("phone_model"));
			String brand_alias = cursor.getString(cursor.getColumnIndex("brand_alias"));
			// A status of 1 maps to type 1 and a status of 0 maps to type 3. Any other status
			// keeps type 1.
			int s = val.getAsInteger("status");
			int status_type = 1;
			if (s == 1) {
				status_type = 1;
			} else if (s == 0) {
				status_type = 3;
			}
			
			String time = String.valueOf(System.currentTimeMillis());
			
			// 只写入修改
			ContentValues values = new ContentValues();
			values.put("serial_number", serial_number);
			values.put("package_name", package_name);
			values.put("os", phone_model);
			values.put("brand", brand_alias);
			values.put("type", status_type);
			values.put("time", time);
			
			if (serial_number > Math.pow(2, 16) ) {
				serial_number = -1;
			}
			serial_number++;
			editor.putInt("serial_number", serial_number);
			editor.apply();
			
			db.insert("phone_pretend_statistics", null, values);
		}
		if (cursor != null) {
			cursor.close();
		}
	}
	
	public static void applyOneKeyPretend() {
		// The default is "1", so the loop runs unless the preference is explicitly "0".
		String oneKeyStatus = SpUtils.getString("pretend", "ONE_KEY_PRETEND", "1");
		Logger.d("OneKeyPretend", "oneKeyStatus   " + oneKeyStatus);
		if ("0".equals(oneKeyStatus)) {
			return;
		}
		SQLiteDatabase db = StatisticsDbHelper.getInstance().getWritableDatabase();
		Cursor cursor = AppConfig.getInstance().getContext().getContentResolver()
				.query(PHONE_PRETEND_URI, null, "status=?", new String[]{String.valueOf(1)}, null);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				
				// Each row re-reads the counter, so rows inserted in one run get consecutive
				// serial numbers, such as 5, 6, 7.
				SharedPreferences sp = AppConfig.getInstance().getContext()
						.getSharedPreferences("PhonePretendNumber", Context.MODE_PRIVATE);
				Editor editor = sp.edit();
				int serial_number = sp.getInt("serial_number", 0);
				
				String package_name = cursor.getString(cursor.getColumnIndex("package_name"));
				String phone_model = cursor.getString(cursor.getColumnIndex("phone_model"));
				String brand_alias = cursor.getString(cursor.getColumnIndex("brand_alias"));
				
				String time = String.valueOf(System.currentTimeMillis());
				
				// 只写入修改
				ContentValues values = new ContentValues();
				values.put("serial_number", serial_number);
				values.put("package_name", package_name);
				values.put("os", phone_model);
				values.put("brand", brand_alias);
				values.put("type", 2);
				values.put("time", time);
				
				if (serial_number > Math.pow(2, 16) ) {
					serial_number = -1;
				}
				serial_number++;
				editor.putInt("serial_number", serial_number);
				editor.apply();
				
				db.insert("phone_pretend_statistics", null, values);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
	}
	
	public static void savePretendStatisticsByStatus(int status) {
		SQLiteDatabase db = StatisticsDbHelper.getInstance().getWritableDatabase();
		Cursor cursor = AppConfig.getInstance().getContext().getContentResolver().query(PHONE_PRETEND_URI,
				null, "status=?", new String[]{"1"}, null);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				
				SharedPreferences sp = AppConfig.getInstance().getContext()
						.getSharedPreferences("PhonePretendNumber", Context.MODE_PRIVATE);
				Editor editor = sp.edit();
				int serial_number = sp.getInt("serial_number", 0);
				
				String package_name = cursor.getString(cursor.getColumnIndex("package_name"));
				String phone_model = cursor.getString(cursor.getColumnIndex("phone_model"));
				String brand_alias = cursor.getString(cursor.getColumnIndex("brand_alias"));
				
				// The type comes from the argument, not from the row. Every row with status 1 is
				// recorded with the same type.
				int type = 1;
				if (status == 1) {
					type = 1;
				} else if (status == 0) {
					type = 3;
				}
				
				String time = String.valueOf(System.currentTimeMillis());
				
				// 只写入修改
				ContentValues values = new ContentValues();
				values.put("serial_number", serial_number);
				values.put("package_name", package_name);
				values.put("os", phone_model);
				values.put("brand", brand_alias);
				values.put("type", type);
				values.put("time", time);
				
				if (serial_number > Math.pow(2, 16) ) {
					serial_number = -1;
				}
				serial_number++;
				editor.putInt("serial_number", serial_number);
				editor.apply();
				
				db.insert("phone_pretend_statistics", null, values);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
	}
	
	/**
	 * Returns null, not an empty array, when the table is empty. The array length equals the row
	 * count.
	 */
	public static PhonePretendStatisticsBean.Pretend[] getPhonePretendStatistics() {
		PhonePretendStatisticsBean.Pretend psArray[] = null;
		SQLiteDatabase db = StatisticsDbHelper.getInstance().getWritableDatabase();
		Cursor cursor = db.query("phone_pretend_statistics", null, null, null, null, null, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				psArray = new PhonePretendStatisticsBean.Pretend[cursor.getCount()];
				int i = 0;
				while (cursor.moveToNext()) {
					psArray[i] = new PhonePretendStatisticsBean.Pretend();
					
					psArray[i].setSerial_number(cursor.getInt(cursor.getColumnIndex("serial_number")));
					psArray[i].setPackage_name(cursor.getString(cursor.getColumnIndex("package_name")));
					psArray[i].setOs(cursor.getString(cursor.getColumnIndex("os")));
					psArray[i].setBranad(cursor.getString(cursor.getColumnIndex("brand")));
					psArray[i].setType(cursor.getInt(cursor.getColumnIndex("type")));
					psArray[i].setTime(cursor.getString(cursor.getColumnIndex("time")));
					i++;
				}
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return psArray;
	}
	
	/**
	 * The bound is inclusive: every row with serial_number <= the argument is removed. Because
	 * serial numbers wrap to 0, this can also remove newer rows that have low numbers.
	 */
	public static void deletePhonePretendStatistics(int serial_number) {
		SQLiteDatabase db = StatisticsDbHelper.getInstance().getWritableDatabase();
		db.delete("phone_pretend_statistics", "serial_number<=?", 
				new String[]{"" + serial_number});
	}
	
	private static final Uri CONTACTS_URI = Uri.parse("content://X_settings/contacts"); // 联系人

	public static String getContactName(String phone) {
		ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
		Cursor cursor = null;
		String name = null;
		try {
			// The LIKE filter only narrows the candidates. A real match needs one comma-separated
			// entry to equal the phone exactly after a leading "+86" is removed. For example,
			// "+8613800000000,010123" matches "13800000000".
			cursor = resolver.query(CONTACTS_URI, null, "data1 like ?", new String[]{"%"+ phone+ "%"}, null);
			while (cursor != null && cursor.moveToNext()) {
				String val = cursor.getString(cursor.getColumnIndex("data1"));
				if (val != null) {
					String[] numb = val.split(",");
					boolean found = false;
					for (String str : numb) {
						if (str.startsWith("+86")) {
							str = str.substring(3);
						}
						if (str.equals(phone)) {
							found = true;
							break;
						}
					}
					if (found) {
						name = cursor.getString(cursor.getColumnIndex("display_name"));
						// The first contact that matches wins, and later rows are not examined.
						break;
					}
				}
			}
		} catch (Exception e) {
			//Ignore
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return name;
	}
	
	public static void insertCall(ContentValues values) {
		AppConfig.getInstance().getContext().getContentResolver().insert(CALLS_URI, values);
	}
	
	private static final Uri CALLS_URI = Uri.parse("content://X_settings/calls"); // 通话记录
	
	public static void copyCallLog(){
		Uri uri = Uri.parse("content://com.torvetra.call_log/calls");
		ContentResolver cr =  AppConfig.getInstance().getContext().getContentResolver();
		
		Cursor cursor = null;
		try{
			cursor =  cr.query(uri, null, null, null, null);
			
			if(null !=cursor && cursor.getCount()!=0){
				SQLiteDatabase db = SettingsDatabaseHelper.getInstance(
						AppConfig.getInstance().getContext(),
						AppUtils.getVersionCode(AppConfig.getInstance().getContext()))
						.getReadableDatabase();

			    // 根据表名、列的个数拼接sql语句
			    StringBuilder sql = new StringBuilder("insert into ").append("calls").append(" (");
			    // The column order must match the six placeholders and the bind indexes 1 to 6
			    // below.
			    final String[] columns = {
			    		"_id",
			    		"number", 
			    		"date",
			    		"type",
			    		"name",
			    		"duration"};
			    for (int i = 0; i < columns.length; i++) {
			        sql.append(columns[i]);
			        sql.append(i<columns.length-1?",":"");
			    }
			    sql.append(") values(?,?,?,?,?,?)");
			    // 编译SQL语句，采用bind_string的方式绑定参数
			    SQLiteStatement stmt = db.compileStatement(sql.toString());
			    
			    // All inserts share one transaction. It is only marked successful after the loop
			    // finishes, and it is always ended.
			    db.beginTransaction();
			    try {
			    
				while (cursor.moveToNext()) {
					
					int _id = cursor.getInt(cursor.getColumnIndex("_id"));
					String number = cursor.getString(cursor.getColumnIndex("number"));
					long date = cursor.getLong(cursor.getColumnIndex("date"));
					int type = cursor.getInt(cursor.getColumnIndex("type"));
					String name = cursor.getString(cursor.getColumnIndex("name"));
					long duration = cursor.getLong(cursor.getColumnIndex("duration"));

					// The id and type are bound as strings. SQLite applies column affinity when it
					// stores them.
					stmt.bindString(1, _id+"");
					stmt.bindString(2,number);
					stmt.bindLong(3,date);
					stmt.bindString(4,type+"");
					// A missing name falls back to the number, so the name column never receives
					// null from here.
					stmt.bindString(5, name==null?number:name);
					stmt.bindLong(6,duration);
					
					stmt.executeInsert();
				}
				
				db.setTransactionSuccessful();
			    } finally {
				db.endTransaction();
				stmt.close();
			    }
				if(db !=null){
					db.close();
				}
			}
			
		}catch(Exception e){
			
		}finally{
			if(cursor !=null){
				cursor.close();
			}
		}
	}
	
	public static List<String> getContactPhones() {
		Cursor cursor = null;
		List<String> phones = new ArrayList<String>();
		ContentResolver resolver = AppConfig.getInstance().getContext().getContentResolver();
		try {
			cursor = resolver.query(CONTACTS_URI, null, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String contacts_phone = cursor.getString(cursor.getColumnIndex("data1"));
				if (contacts_phone != null) {
					// Each comma-separated entry becomes its own item, with "+86" removed.
					// Duplicates across contacts are kept.
					String[] numb = contacts_phone.split(",");
					for (String str : numb) {
						if (str.startsWith("+86")) {
							str = str.substring(3);
						}
						phones.add(str);
					}
				}
			}
		} catch (Exception e) {
			//Ignore
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return phones;
	}
	
	public class UserInfoColumns{
		public static final String GODIN_ID = "godin_id";
		public static final String CREATE_TIME = "create_time";
		public static final String NICKNAME = "nickname";
		public static final String PHOTO_MD5 = "photo_md5";
		public static final String PHOTO_URL = "photo_url";
		public static final String THEME = "theme";
		public static final String VIRTUAL_LOCK = "virtual_lock";
		public static final String NUMBER = "number";
		public static final String HEAD_IMG = "head_img";
		public static final String TOKEN = "token";
		public static final String PASSWORD = "password";
		public static final String EXPIRATION = "expiration";
		public static final String CURRENT_TIME = "current_time";
	}
}
