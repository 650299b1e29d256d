/*
 * Builds two static lookup tables when the class loads: a one-to-one map from content-provider
 * authorities to substitutes, and a map from one authority to a list of authorities. Each getter
 * rebuilds its table if it is null or empty, so callers should go through the getters rather than
 * the public fields.
 */
package com.torvetra.virtual.helper.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CPConvertCacheHelper {

	public static CPConvertCache<String, String> cpConvert = null;
	
	public static Map<String, List<String>> cpTransmission = new HashMap<String, List<String>>();

	static{
		
		initCPConvert();
		
		initCPTransmission();
		
	}
	
	public static void initCPTransmission(){
		
		List<String> authorityList = new ArrayList<String>();
		
		authorityList.add("com.android.contacts"); //联系人
		
		authorityList.add("call_log"); //通话记录
		
		cpTransmission.put("com.torvetra.contacts", authorityList);
		
	}
	
	/**
	 * Pairs run in both directions. For example, com.android.contacts maps to
	 * com.torvetra.contacts, while com.torvetra.convert.android.contacts maps back to
	 * com.android.contacts, and the call log pairs follow the same pattern.
	 */
	public static void initCPConvert(){
		
		try {
			
			cpConvert = CPConvertCache.newInstance();
			
			cpConvert.put("com.android.contacts","com.torvetra.contacts"); //联系人
			
			cpConvert.put("telephony", "telephony_launcher"); //拨号盘
			
			cpConvert.put("com.torvetra.convert.android.contacts", "com.android.contacts");
			
			cpConvert.put("call_log", "com.torvetra.call_log");
			
			cpConvert.put("com.torvetra.convert.call_log", "call_log");
			
		} catch (Exception e) {
			// If creation fails, cpConvert stays null and getConvert retries on its next call.
			e.printStackTrace();
		}
			
	}
	
	public static Map<String, List<String>> getCPTransmission(){
		
		if(cpTransmission.isEmpty()){
			
			initCPTransmission();
			
		} 
		
		return cpTransmission;
		
	}
	
	public static CPConvertCache<String, String> getConvert(){
		
		if(cpConvert == null){
			
			initCPConvert();
			
		} 
		
		return cpConvert;
		
	}
	
}
