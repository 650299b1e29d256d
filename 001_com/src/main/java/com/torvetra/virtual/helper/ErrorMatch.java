/*
 * Maps a status-code string to a user-facing reaction. The only code that does anything is
 * STATUSERROR, which shows a long toast; every other listed code and any unknown code falls
 * through with no effect.
 */
package com.torvetra.virtual.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * 错误匹配
 */
public class ErrorMatch {

	public static final String STATUSSUCCESS = "000000";
	public static final String STATUSJSONERROR = "000005";
	public static final String NOWHITEUPDATE = "000006";
	public static final String STATUSERROR = "113100";
	public static final String STATUSERROR1 = "111001";
	public static final String STATUSERROR2 = "113120";
	public static final String STATUSERROR3 = "113121";
	public static final String STATUSLASTVERSION = "000007";
	private Context context;

	public ErrorMatch(Context context){
		this.context = context;
	}
	public void error(String status, String message){
		// status must be non-null, because a switch on a null String throws NullPointerException.
		switch (status) {
		case ErrorMatch.STATUSERROR :
			Toast.makeText(context,"已是最新版本",Toast.LENGTH_LONG).show();
			break;
		case ErrorMatch.STATUSERROR1 :
			break;
		case ErrorMatch.STATUSERROR2 :
			break;
		case ErrorMatch.STATUSERROR3 :
			break;
		case ErrorMatch.STATUSJSONERROR:
			break;
		case ErrorMatch.STATUSLASTVERSION:
			break;
		case ErrorMatch.NOWHITEUPDATE:
			break;
		case ErrorMatch.STATUSSUCCESS:
			break;
		default:
			break;
		}
	}
}
