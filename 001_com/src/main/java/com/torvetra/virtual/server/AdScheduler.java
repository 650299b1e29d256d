/*
 * Picks the ad to show for each ad slot, keeps per-ad display counts, and queues ad events and
 * uploads them in batches. getInstance creates the single instance and loads adLists and adStates,
 * both keyed by slot: -2 and -1 hold the lists from queryAdList, and 0 to 5 hold the carousel
 * lists. It also restores the saved counts from SpUtils. pickAd reads those states to choose an
 * ad, and recordAdEvent updates and persists them and then posts the event to the main handler.
 * There, saveAdRecord appends the event to one of three SharedPreferences files, and the flush
 * methods send those batches through AdsManager, at most once every three minutes after the first
 * run.
 */
package com.torvetra.virtual.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import torvetra.AdDataLoader;
import torvetra.AdRecord;
import torvetra.AdsManager;
import torvetra.AppConfig;
import torvetra.AppSetupInfo;
import torvetra.ConfigManager;
import torvetra.MainHandler;
import torvetra.PrefKeys.AdInfoKeys;
import torvetra.PrefKeys.BannerAdKeys;
import torvetra.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdScheduler {

	private static String TAG = AdScheduler.class.getSimpleName();
	private static final boolean DEBUG = false;
	/**
	 * Time of the last flush, shared by the runnables of recordAdEvent and postAdEvent; it stays
	 * null until the first posted event sets it.
	 */
	private static Long lastCheckTime = null;
	/**
	 * Per-ad counters for one slot: maxCount is the display cap taken from getUserId, showCount is
	 * the persisted number of displays, and skipped set to 1 keeps the ad out of the next pick
	 * until a picker or a shown event clears it.
	 */
	class AdSlotState {
		public int adId;
		public int maxCount;
		public int showCount;
		public int skipped;
	}
	private static AdScheduler instance;
	/**
	 * While true, the next posted event flushes all three queues before saving its own record.
	 */
	private static Boolean firstRun = true;
	private SparseArray<List<AppSetupInfo>> adLists = new SparseArray<List<AppSetupInfo>>();
	private SparseArray<SparseArray<AdSlotState>> adStates = new SparseArray<SparseArray<AdSlotState>>();
	/**
	 * Number of recorded events across all slots, persisted under SHOW_AD_NUMBER.
	 */
	private int shownCount = 0;
	
	public static AdScheduler getInstance(){
		if(instance == null){
			instance = new AdScheduler();
			// The lists and states must be loaded before shownCount is restored or any pick is
			// made.
			instance.load();
			instance.shownCount = SpUtils.getInt(AdInfoKeys.NAME, AdInfoKeys.SHOW_AD_NUMBER, 0);
		}
		return instance;
	}
	/*
	 * 重置
	 */
	public boolean reset(){
		// Clears the saved counts for both key groups and the in-memory states, but leaves adLists
		// as loaded.
		shownCount = 0;
		Map<String,?> map;
		map = SpUtils.getAll(AdInfoKeys.NAME);
		if(map!=null){
			for(String key:map.keySet()){
				SpUtils.remove(AdInfoKeys.NAME, key);
			}
		}
		// Skipped when getAll returned null.
		if(map!=null){
			map.clear();
		}
		map = SpUtils.getAll(BannerAdKeys.NAME);
		if(map != null){
			for(String key:map.keySet()){
				SpUtils.remove(BannerAdKeys.NAME, key);
			}
		}
		adStates.clear();
		SpUtils.put(AdInfoKeys.NAME, AdInfoKeys.SHOW_AD_NUMBER, shownCount);
		return true;
	}
	/*
	 * 加载广告列表
	 */
	public boolean load(){
		adLists.clear();
		// 负数位置: -2, -1
		for(int i=0;i<2;i++){
			// Query index i is stored at slot i-2, so index 0 becomes slot -2 and index 1 becomes
			// slot -1.
			List<AppSetupInfo> lstSetup = AdDataLoader.queryAdList(i);
			if(lstSetup!=null && lstSetup.size()>0){
				adLists.put(i-2, lstSetup);
				SparseArray<AdSlotState> states = new SparseArray<AdSlotState>(3);
				for (AppSetupInfo ad : lstSetup){
					AdSlotState state = new AdSlotState();
					state.adId = ad.getSessionId();
					state.maxCount = ad.getUserId();
					// Restores the saved count, keyed by the ad id as a string, so caps hold
					// across restarts.
					state.showCount = SpUtils.getInt(AdInfoKeys.NAME,String.valueOf(state.adId), 0);
					state.skipped = 0;
					states.put(state.adId, state);
				}
				adStates.put(i-2, states);
			}
		}
		// banner slots 0 - 5
		for(int i=0;i<=5;i++){
			List<AppSetupInfo> lstSetup = AdDataLoader.queryCarouselAds(i);
			if(lstSetup!=null && lstSetup.size()>0){
				List<AppSetupInfo> list = new ArrayList<AppSetupInfo>();
				SparseArray<AdSlotState> states = new SparseArray<AdSlotState>(3);
				for (AppSetupInfo ad : lstSetup){
					// An ad with no gids gets one state under its session id. An ad with gids gets
					// one state per gid, and every one of those states uses the same getUserId
					// cap.
					if(ad.getGids() == null || ad.getGids().length <=0){
					AdSlotState state = new AdSlotState();
					state.adId = ad.getSessionId();
					state.maxCount = ad.getUserId();
					state.showCount = SpUtils.getInt(BannerAdKeys.NAME,String.valueOf(state.adId), 0);
					states.put(state.adId, state);
					list.add(ad);
					} else{
						for(int j=0;j < ad.getGids().length;j++){
					AdSlotState state = new AdSlotState();
					state.adId = ad.getGids()[j];
							// The session id is overwritten on each pass, so it ends as the last
							// gid, and the pickers look up that state. For example, gids {7, 9}
							// create states 7 and 9 and leave the session id at 9.
							ad.setSessionId(state.adId);
					state.maxCount = ad.getUserId();
					state.showCount = SpUtils.getInt(BannerAdKeys.NAME,String.valueOf(state.adId), 0);
					states.put(state.adId, state);
						}
						// The ad is added to the list once, however many gids it has.
						list.add(ad);
					}
				}
				adStates.put(i, states);
				adLists.put(i, list);
			}
		}
		return true;
	}
	
	/*
	 * 获取广告信息
	 */
	public AppSetupInfo pickAd(int adType) {
		if (adLists == null || adStates == null) {
			return null;
		}
		AppSetupInfo setupInfo = null;
		List<AppSetupInfo> lstSetups = adLists.get(adType);
		SparseArray<AdSlotState> states = adStates.get(adType);
		// Carousel slots 0 to 5 use the category-based fallback picker.
		if (adType >= 0){
			setupInfo = pickFallback(lstSetups, states);
			return setupInfo;
		}
		if (adType == -1){
			setupInfo = pickPreferred(lstSetups, states);
			return setupInfo;
		}

		if (adType == -2){
				if (shownCount == 0 && lstSetups != null && lstSetups.size() > 0){
				setupInfo = pickPreferred(lstSetups, states);
				return setupInfo;
			}
		}

		// Every other negative slot, including -2 whatever shownCount holds, also uses
		// pickPreferred.
		setupInfo = pickPreferred(lstSetups, states);
		return setupInfo;
	}
	/*
	 * 记录广告使用情况
	 */
	public boolean recordAdEvent(int adType, int adId, int event) {
		// The pair -1/-1 only counts an attempt. It touches no ad state and queues no record.
		if (adId == -1 && event == -1){	//忽略本次
			shownCount++;
			SpUtils.put(AdInfoKeys.NAME, AdInfoKeys.SHOW_AD_NUMBER, shownCount);
			return false;
		}
		SparseArray<AdSlotState> states = adStates.get(adType);
		if (states == null)
			return false;
		AdSlotState state = states.get(adId);
		if (state == null)
			return false;

		if (event == -2) {
			shownCount++;
			SpUtils.put(AdInfoKeys.NAME, AdInfoKeys.SHOW_AD_NUMBER, shownCount);
			// A skip (-2) pushes showCount past the cap so the ad is never picked again until
			// reset.
			state.showCount = (state.maxCount + 1);
			state.skipped = 1;
			// Negative slots persist under AdInfoKeys and carousel slots under BannerAdKeys,
			// matching where load reads them back.
			if(adType <0){
				SpUtils.put(AdInfoKeys.NAME, String.valueOf(state.adId), state.showCount);
			}else{
				SpUtils.put(BannerAdKeys.NAME, String.valueOf(state.adId), state.showCount);
			}
		} else {
			shownCount++;
			SpUtils.put(AdInfoKeys.NAME, AdInfoKeys.SHOW_AD_NUMBER, shownCount);
			// A shown event raises the ad's count and clears skipped on every ad in the slot, so
			// all of them become eligible again.
			if (state != null && event == 0){    //已显示
				state.adId = adId;
				state.showCount += 1;
				if(adType <0){
					SpUtils.put(AdInfoKeys.NAME, String.valueOf(state.adId), state.showCount);
				}else{
					SpUtils.put(BannerAdKeys.NAME, String.valueOf(state.adId), state.showCount);
				}
				for (int i = 0; i < states.size(); ++i) {
					AdSlotState _state = states.valueAt(i);
					if (_state != null)
						_state.skipped = 0;
				}
			}else if (state != null && event == -1){
				state.adId = adId;
				state.skipped = 1;
			}
			// Events 0 and anything else other than -1 are queued; -2 never reaches this point.
			if(event != -1){
				MainHandler.get().post(new Runnable() {
					
					@Override
					public void run() {
					    
					    long currentTime = System.currentTimeMillis();
					    
					    // On the first run, existing queues are uploaded first and the new record
					    // is saved afterwards, so it waits for the next flush.
					    if(firstRun){
					    	
					        lastCheckTime=currentTime;
					        
					        firstRun = false;
					        
						    flushOpenAds();
						    flushBannerAds();
						    flushInteractiveAds();
						
						    saveAdRecord(adType, adId, event);
					    }

					    else{
						    // After 180000 ms (three minutes), the record is saved before the
						    // flush so it goes out in the same upload, and the timer restarts.
						    if(currentTime-lastCheckTime>=180000L){
							    saveAdRecord(adType, adId, event);
							    flushOpenAds();
							    flushBannerAds();
							    flushInteractiveAds();
							    lastCheckTime=currentTime;
						    }else{
							    saveAdRecord(adType, adId, event);
						    }
					    }
					}
				});
			}
		}
		// Always returns false, whichever branch ran.
		return false;
	}
	/*
	 * 上报广告
	 */
	public boolean postAdEvent(final int adType, final int adId, final int event) {
		MainHandler.get().post(new Runnable() {
			
			@Override
			public void run() {
			    
			    long currentTime = System.currentTimeMillis();
			    
			    if(firstRun){
			    	
			        lastCheckTime=currentTime;
			        
			        firstRun = false;
			        
				    flushOpenAds();
				    flushBannerAds();
				    flushInteractiveAds();
				
				    saveAdRecord(adType, adId, event);
			    }

			    else{
				    if(currentTime-lastCheckTime>=180000L){
					    saveAdRecord(adType, adId, event);
					    flushOpenAds();
					    flushBannerAds();
					    flushInteractiveAds();
					    lastCheckTime=currentTime;
				    }else{
					    saveAdRecord(adType, adId, event);
				    }
			    }
			}
		});
		return false;
	}
	/*
	 * 选择首选
	 */
	private AppSetupInfo pickPreferred(List<AppSetupInfo> lstSetups,SparseArray<AdSlotState> states){
		if (lstSetups == null || lstSetups.size() < 1)
			return null;
		
		if (states == null || states.size() < 1)
			return null;
		
		AppSetupInfo selected = null;
		AppSetupInfo backup = null;
		// A single category-0 ad is always the backup, whatever its counts. A single skipped ad is
		// refused once and its flag is cleared, so the next call can return it.
		if (lstSetups.size() == 1) {
			AppSetupInfo temp = lstSetups.get(0);
			if(temp.getCategory() == 0) {
				backup = temp;
			} else {
				AdSlotState state = states.get(temp.getSessionId());
				if (state == null || state.skipped == 1){
					if(state != null){
						state.skipped = 0;
					}
					return null;
				}
				if(state.showCount < state.maxCount)
					selected = temp;
			}
		} else {
			// Higher getMinSdk wins, and a tie goes to the lower fill rate. For example, A (minSdk
			// 2, 3 of 10, 0.3) loses to B (minSdk 2, 1 of 4, 0.25), and C (minSdk 3, 9 of 10)
			// beats both.
			int priority = 0;
			int index = -1;
			double percent = 1;
			for (int i = 0; i < lstSetups.size(); i++){
				AppSetupInfo ad = lstSetups.get(i);
				AdSlotState state = states.get(ad.getSessionId());

				// A cap of 0 disables the ad, and a skipped ad is neither a candidate nor a
				// backup.
				if (state.maxCount == 0 || state.skipped == 1)
					continue;

				if (state.showCount < state.maxCount){
					double rate = (double)state.showCount/(double)state.maxCount;
					if (ad.getMinSdk() > priority) {
						priority = ad.getMinSdk();
						index = i;
						percent = rate;
					} else if (ad.getMinSdk() == priority) {
						if (rate < percent) {
							index = i;
							percent = rate;
						}
					}
				}
				// The backup is the last category-0 ad that was not skipped, whether or not it is
				// under its cap.
				if(ad.getCategory() == 0)
					backup = ad;
			}
			if(index != -1)
				selected = lstSetups.get(index);
		}
		
		if (selected != null)
			return selected;
		else if(backup!=null){
			return backup;
		}else {
			// Nothing was eligible, so all skipped flags are cleared and the next call starts
			// fresh.
			for (int i = 0; i < lstSetups.size(); i++){
				AppSetupInfo setup = lstSetups.get(i);
				AdSlotState state = states.get(setup.getSessionId());
				if(state!= null){
					state.skipped = 0;
				}
			}
		}
		
		return null;
	}
	/*
	 * 选择备选
	 */
	private AppSetupInfo pickFallback(List<AppSetupInfo> lstSetups,SparseArray<AdSlotState> states){
		if (lstSetups == null || lstSetups.size() < 1)
			return null;
		
		if (states == null || states.size() < 1)
			return null;
		
		AppSetupInfo selected = null;
		AppSetupInfo backup = null;
		
		if (lstSetups.size() == 1) {
			AppSetupInfo temp = lstSetups.get(0);
			if(temp.getCategory() == 0) {
				backup = temp;
			} else {
				AdSlotState state = states.get(temp.getSessionId());
				if (state == null)
					return null;
				if (state.skipped == 1){
					state.skipped = 0;
					return null;
				}
				if(state.showCount < state.maxCount)
					selected = temp;
			}
		} else {
			// Starts at 1 so any ad with a fill rate below 100% can win.
			double fullness = 1;
			int index = -1;
			for (int i = 0; i < lstSetups.size(); i++) {
				AppSetupInfo ad = lstSetups.get(i);
				AdSlotState state = states.get(ad.getSessionId());

				if (state == null)
					continue;

				if (state.maxCount == 0)
					continue;

				if (state.showCount < state.maxCount){
					if (ad.getCategory() == 1){
						if (state.skipped == 1)
							continue;
						
						double rate = (double)state.showCount/(double)state.maxCount;
						if (rate < fullness) {
							fullness = rate;
							index = i;
						}
					}
				}
				if(ad.getCategory() == 0)
					backup = ad;
			}
			if(index!=-1)
				selected = lstSetups.get(index);
		}
		
		// When ConfigManager reports ads blocked, the chosen candidate is dropped and only the
		// backup can be returned.
		if (selected != null&&!ConfigManager.getInstance().isAdBlocked())
			return selected;
		else if(backup!=null)
			return backup;
		else {
			for (int i = 0; i < lstSetups.size(); i++){
				AppSetupInfo setup = lstSetups.get(i);
				AdSlotState state = states.get(setup.getSessionId());
				if(state!= null){
					state.skipped = 0;
				}
			}
		}
			
		return null;
	}
	/*
	 * 广告数据上报 OpenAds
	 */
	private  void flushOpenAds(){

		Context ctx = AppConfig.get().getContext();
		SharedPreferences OpenSharedPreferences = ctx.getSharedPreferences("OpenAdInfos", 0);
		int count = OpenSharedPreferences.getInt("count", 0);
		// The "count" key written by saveAdRecord shows whether anything is queued.
		if (count > 0) {
			Iterator iter = ((HashMap) OpenSharedPreferences.getAll()).entrySet().iterator();
			int adId = 0;
			int type = 0;
			String value;
			ArrayList<AdRecord> list = new ArrayList<AdRecord>();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				if (((String) entry.getKey()).contains("AdId")) {
					AdRecord adRecord = new AdRecord();
					value = (String) entry.getValue();
					// Values without a comma are skipped.
					if (value.contains(",")) {
						adId = Integer.parseInt(value.substring(0, value.indexOf(",")));
						type = Integer.parseInt(value.substring(value.indexOf(",") + 1, value.length()));
						adRecord.setAd_id(adId);
						adRecord.setType(type);
						list.add(adRecord);
					}

				}
			}
			// The file is cleared only after a successful sync, so failed records stay for the
			// next flush.
			if (new AdsManager().syncAdVirtualStatus(list)) {
				SharedPreferences.Editor editor = OpenSharedPreferences.edit();
				editor.clear();
				editor.apply();
			}
		}
		
	}
	
	/*
	 * 广告数据上报 BannerAds
	 */
	private void flushBannerAds(){

		Context ctx = AppConfig.get().getContext();
		SharedPreferences BannerSharedPreferences = ctx.getSharedPreferences("BannerAdInfos", 0);
		int count = BannerSharedPreferences.getInt("count", 0);
		if (count > 0) {
			Iterator iter = ((HashMap) BannerSharedPreferences.getAll()).entrySet().iterator();
			String key;
			int adId = 0;
			int type = 0;
			String value;
			ArrayList<AdRecord> list = new ArrayList<AdRecord>();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				key = (String)entry.getKey();
				// Leaves out the integer "count" entry, which cannot be cast to String.
				if(!key.contains("count") && key.contains("banner")){
					AdRecord adRecord = new AdRecord();
					value = (String) entry.getValue();
					adId = Integer.parseInt(value.substring(0, value.indexOf(",")));
					type = Integer.parseInt(value.substring(value.indexOf(",") + 1, value.length()));
					adRecord.setAd_id(adId);
					adRecord.setType(type);
					list.add(adRecord);
				}
			}
			if (new AdsManager().reportBannerStatistics(list)) {
				SharedPreferences.Editor editor = BannerSharedPreferences.edit();
				editor.clear();
				editor.apply();
			}
		}
		
	}
	
	/*
	 * 广告数据上报 InteractiveAds
	 */
	private void flushInteractiveAds(){

		Context ctx = AppConfig.get().getContext();
		SharedPreferences InteractiveSharedPreferences = ctx.getSharedPreferences("InteractiveAdInfos", 0);
		int count = InteractiveSharedPreferences.getInt("count", 0);
		if (count > 0) {
			Iterator iter = ((HashMap) InteractiveSharedPreferences.getAll()).entrySet().iterator();
			String key;
			int adId = 0;
			int type = 0;
			String value;
			ArrayList<AdRecord> list = new ArrayList<AdRecord>();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				key = (String)entry.getKey();
				if(!key.contains("count") && key.contains("Interactive")){
					AdRecord adRecord = new AdRecord();
					value = (String) entry.getValue();
					adId = Integer.parseInt(value.substring(0, value.indexOf(",")));
					type = Integer.parseInt(value.substring(value.indexOf(",") + 1, value.length()));
					adRecord.setAd_id(adId);
					adRecord.setType(type);
					list.add(adRecord);
				}
			}
			if (new AdsManager().reportInteractive(list)) {
				SharedPreferences.Editor editor = InteractiveSharedPreferences.edit();
				editor.clear();
				editor.apply();
			}
		}
		
	}
	
	/**
	 * Appends one record as prefix plus the current count, with value "adId,event", then raises
	 * the count. For example, count 2 in OpenAdInfos with ad 12 and event 0 writes "AdId2" =
	 * "12,0" and sets count to 3.
	 */
	private boolean saveAdRecord(int adType, int adId, int event) {
		Context ctx = AppConfig.get().getContext();
		// This test must come before the negative check, because -10 would otherwise go to
		// OpenAdInfos.
		if(adType == -10){
			SharedPreferences InteractiveSharedPreferences = ctx.getSharedPreferences("InteractiveAdInfos", 0);
			SharedPreferences.Editor editorInteractiveAd = InteractiveSharedPreferences.edit();
			int i=0;
			i = InteractiveSharedPreferences.getInt("count", 0);
			editorInteractiveAd.putString("Interactive"+i, (adId+",")+event);
			editorInteractiveAd.putInt("count", i+1);
			// commit writes synchronously and returns whether the write succeeded.
			return editorInteractiveAd.commit();
		}
		if(adType <0){
			SharedPreferences openSharedPreferences = ctx.getSharedPreferences("OpenAdInfos", 0);
			SharedPreferences.Editor editorOpenAd = openSharedPreferences.edit();
			int j=0;
			j=openSharedPreferences.getInt("count", 0);
			editorOpenAd.putString("AdId"+j, (adId+",")+event);
			editorOpenAd.putInt("count", j+1);
			return editorOpenAd.commit();
		}else{
			SharedPreferences bannerSharedPreferences = ctx.getSharedPreferences("BannerAdInfos", 0);
			SharedPreferences.Editor editorBannerAd = bannerSharedPreferences.edit();
			int k=0;
			k=bannerSharedPreferences.getInt("count", 0);
			editorBannerAd.putString("banner"+k, (adId+",")+event);
			editorBannerAd.putInt("count", k+1);
			return editorBannerAd.commit();
		}
	}
	
	/**
	 * Sets the priority on the first ad in slot -2, then slot -1, whose session id matches.
	 * Carousel slots are not searched.
	 */
	public void updateAdResult(int adId,int adResult){
		boolean getAndBreak = false;
		for(int i=-2;i<0;i++){

			List<AppSetupInfo> lists = adLists.get(i);
			if(lists != null){
				for(AppSetupInfo info : lists){
					if(info.getSessionId() == adId){
						info.setPriority(adResult);
						getAndBreak = true;
						break;
					}
				}
				if(getAndBreak){
					 break;
				}	
			}		
		}		
	}
}
