/*
 * Names the database, table, column and content URI for the audio encryption flag, and holds the
 * SQL that creates and drops its one-column table.
 */
package com.torvetra.virtual.helper.utils.cphelper;

import android.net.Uri;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.SystemUtils;

public class WXDBConstant {

	public final static String WX_AUDIO_ENC_DBNAME = "wx_audio_enc";
	/**
	 * Read once when this class is first loaded, so VirtualCore must already have a context at
	 * that point.
	 */
	public final static int WX_AUDIO_ENC_DBVERSION = SystemUtils.getVersionCode(VirtualCore.get().getContext());

	public static class TableAudioEnc{
		public static String isEncrypt = "is_encrypt";
	}

	public static final String TABLE_AUDIO_ENC = "audio_enc";
	
	/**
	 * The URI path is the table name, so the provider and this constant must agree on "audio_enc".
	 */
	public static final Uri WX_AUDIO_ENC_URI = Uri.parse("content://com.torvetra.private_space_wxaudio_enc/"+ TABLE_AUDIO_ENC);
	
	public static final String SQL_CREATE_TABLE_AUDIO_ENC =
		"create table if not exists "+TABLE_AUDIO_ENC+" ("+
		TableAudioEnc.isEncrypt + " INTEGER)";

	/**
	 * Uses "if exists", so dropping a table that is missing does not fail.
	 */
	public static final String SQL_DROP_TABLE_AUDIO_ENC = "drop table if exists "+TABLE_AUDIO_ENC;


}
