package com.torvetra.db;

import android.database.sqlite.SQLiteDatabase;

import com.torvetra.virtual.client.core.VirtualCore;

import torvetra.AudioEncDbHelper;

/**
 * Hands the voice-encryption provider its database (wx_audio_enc).
 */
public class DatabaseManager {

	private static DatabaseManager sInstance;

	public static synchronized DatabaseManager getInstance() {
		if (sInstance == null) {
			sInstance = new DatabaseManager();
		}
		return sInstance;
	}

	public SQLiteDatabase getDatabase() {
		return AudioEncDbHelper.getInstance(VirtualCore.get().getContext()).getWritableDatabase();
	}
}
