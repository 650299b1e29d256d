/*
 * Keeps one integer flag saying whether audio encryption is on, off or never set, stored behind a
 * content provider reached through VirtualCore's context. isWXAudioEncOpen reads the first row and
 * maps 0 to CLOSE and 1 to OPEN. Any other value, an empty table, a null cursor or an exception
 * gives NO_SET. Both update methods read the state first, insert a row when it is NO_SET and
 * otherwise update every row, since the update passes no selection.
 */
package com.torvetra.virtual.helper.utils.cphelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.torvetra.virtual.client.core.VirtualCore;

public class WXAudioEncCPHelper {
	private static final String TAG = WXAudioEncCPHelper.class
			.getSimpleName();
	
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static WXAudioEncCPHelper instance;
	
	public static WXAudioEncCPHelper getInstance(){
		if(instance == null){
			instance = new WXAudioEncCPHelper();
		}
		return instance;
	}
	
	public enum WXAudioEncState{OPEN,CLOSE,NO_SET};
	
	/**
	 * Only the first row counts, even if the table holds more than one.
	 */
	public WXAudioEncState isWXAudioEncOpen(){
		Cursor cursor = null;
		try {
			String[] projection = {WXDBConstant.TableAudioEnc.isEncrypt};
			cursor = VirtualCore
					.get()
					.getContext()
					.getContentResolver()
					.query(WXDBConstant.WX_AUDIO_ENC_URI,projection,null,null,null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {// 表中有数据
					int isEncValue = cursor.getInt(cursor.getColumnIndex(WXDBConstant.TableAudioEnc.isEncrypt));
					switch (isEncValue) {
					case 0:
						return WXAudioEncState.CLOSE;
					case 1:
						return WXAudioEncState.OPEN;
					}
				}
			}
			// Reached when the cursor is null, has no rows, or holds a value other than 0 or 1.
			return WXAudioEncState.NO_SET;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null)
				cursor.close();
		}
		// Reached only after an exception is caught. The finally block has already closed the
		// cursor.
		return WXAudioEncState.NO_SET;
	}
	
	public void updateWXAudioEncOpen(){
		try {
			ContentValues values = new ContentValues();
			values.put(WXDBConstant.TableAudioEnc.isEncrypt, 1);
			// For example, on a fresh install the query finds no row, so this inserts
			// is_encrypt=1. A later call sees CLOSE or OPEN and updates instead.
			if(WXAudioEncState.NO_SET == isWXAudioEncOpen()){//添加数据
				VirtualCore
				.get()
				.getContext()
				.getContentResolver()
				.insert(WXDBConstant.WX_AUDIO_ENC_URI,values);
			}else{//更新数据
				VirtualCore
				.get()
				.getContext()
				.getContentResolver()
				.update(WXDBConstant.WX_AUDIO_ENC_URI, values, null,null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void updateWXAudioEncClose(){
		try {
			ContentValues values = new ContentValues();
			values.put(WXDBConstant.TableAudioEnc.isEncrypt, 0);
			// Same insert-or-update choice as the open method, but it writes 0.
			if(WXAudioEncState.NO_SET == isWXAudioEncOpen()){//添加数据
				VirtualCore
				.get()
				.getContext()
				.getContentResolver()
				.insert(WXDBConstant.WX_AUDIO_ENC_URI,values);
			}else{//更新数据
				VirtualCore
				.get()
				.getContext()
				.getContentResolver()
				.update(WXDBConstant.WX_AUDIO_ENC_URI, values, null,null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
