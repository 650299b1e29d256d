package com.torvetra.db;

import android.database.sqlite.SQLiteDatabase;

import com.torvetra.virtual.client.core.VirtualCore;

import torvetra.AudioEncDbHelper;

/**
 * The voice-encryption database of the private space.
 */
public class DatabaseManager {
	private static final DatabaseManager instance = new DatabaseManager();

	public static DatabaseManager getInstance() {
		return instance;
	}

	public SQLiteDatabase getDatabase() {
		return AudioEncDbHelper.getInstance(VirtualCore.get().getContext()).getWritableDatabase();
	}
}
