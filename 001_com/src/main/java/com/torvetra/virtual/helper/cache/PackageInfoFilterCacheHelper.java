/*
 * Keeps a static list of package names, seeded when the class loads, which callers test with
 * contains. getInstance creates the backing ListCache on first use, so the static block's first
 * add creates it.
 */
package com.torvetra.virtual.helper.cache;

import java.util.ArrayList;

public class PackageInfoFilterCacheHelper {
	
	public static ICache<String> instance = null;
	
	static{
		
		addFilterPackage("com.wandoujia.phoenix2"); //豌豆荚
		
		addFilterPackage("com.tencent.mobileqq"); //QQ
		
		addFilterPackage("com.tencent.qqlite"); //QQ轻聊版
		
		addFilterPackage("com.tencent.minihd.qq"); //QQHD
		
		addFilterPackage("com.tencent.mm");  //微信
		
		addFilterPackage("com.sina.weibo"); //微博
		
		addFilterPackage("com.sina.weibog3"); //微博轻
		
		addFilterPackage("com.tencent.WBlog"); //QQ微博
		
	}
	
	public static void addFilterPackage(String filterPackageName){
		
		// Duplicates are not checked, so adding a name twice stores it twice, and contains still
		// returns true.
		getInstance().getCache().add(filterPackageName);
		
	}
	
	public static boolean contains(String packageName){
		
		return getInstance().getCache().contains(packageName);
		
	}
	
	public static ICache getInstance(){
		
		if(instance == null){
			
			instance = ListCache.Builder.initInstance(ArrayList.class);
			
		}
		
		return instance;
		
	}
	

}
