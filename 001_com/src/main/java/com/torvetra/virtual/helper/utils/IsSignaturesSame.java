/*
 * Decides whether two APKs, or an APK and the host package, share a signing key. Each check loads
 * PackageInfo with GET_SIGNATURES through VirtualCore's unhooked package manager and takes only
 * the first Signature of each side. It parses that signature as an X.509 certificate in
 * getPublicKey and compares the string forms of the public keys. The host's signatures are cached
 * in a static field by getTorvetraPublicKey.
 */
package com.torvetra.virtual.helper.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.torvetra.virtual.client.core.VirtualCore;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class IsSignaturesSame {
	/**
	 * Cached host signatures; stays null until a lookup succeeds, so a failed lookup is retried on
	 * the next call.
	 */
	private static Signature[] torvetraPublicKey=null;

	
	/**
	 * Returns the certificate's public key as text, or null when the bytes don't parse as X.509;
	 * callers compare these strings with equals.
	 */
	public static String getPublicKey(byte[] sign){
		String PUBLIC_KEY=null;
		
		try {
			CertificateFactory certFactory;
			certFactory = CertificateFactory.getInstance("X.509");
		
			X509Certificate cert;
			cert = (X509Certificate) certFactory
				.generateCertificate(new ByteArrayInputStream(sign));
			 PUBLIC_KEY = cert.getPublicKey().toString();
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		
		return PUBLIC_KEY;
	}
	
	public static Signature[] getTorvetraPublicKey(){
		if( torvetraPublicKey==null){
			try {
				torvetraPublicKey= VirtualCore.get().getUnHookPackageManager().getPackageInfo(VirtualCore.get().getHostPkg(), PackageManager.GET_SIGNATURES).signatures;
			} catch (PackageManager.NameNotFoundException e) {
			}
			
		}
		
		return torvetraPublicKey;
	}
	
	/**
	 * 判断指定路径的apk和godinsec签名是否相同
	 */
	public static boolean isSamePublicKeyWithTorvetra(String packageName){
		boolean result= false;
		// The argument is handed to getPackageArchiveInfo, so it is read as an APK file path; a
		// null result makes the method return false.
		PackageInfo packageInfo_target = VirtualCore.get().getUnHookPackageManager().getPackageArchiveInfo(packageName, PackageManager.GET_SIGNATURES);
		if( packageInfo_target!=null){
			Signature[] torvetraSigns = getTorvetraPublicKey();
			Signature[] targetSigns = packageInfo_target.signatures;
			
			// If either side has no signatures the result stays false; only element 0 of each
			// array is compared, so further signers are ignored.
			if(torvetraSigns!=null && targetSigns!=null){
				String torvetraKey = getPublicKey(torvetraSigns[0].toByteArray());
				String targetKey = getPublicKey(targetSigns[0].toByteArray());
				result = torvetraKey.equals(targetKey);
			}
			
		}
		
		return result;
	}
	
	/**
	 * 判断两个apk文件的签名密钥是否相同
	 */
	public static boolean isSamePublicKey(String apk1Path,String apk2Path){
		boolean result= false;
		// Both archives must parse and both must carry signatures, otherwise false is returned.
		PackageInfo packageInfo_target1 = VirtualCore.get().getUnHookPackageManager().getPackageArchiveInfo(apk1Path, PackageManager.GET_SIGNATURES);
		PackageInfo packageInfo_target2 = VirtualCore.get().getUnHookPackageManager().getPackageArchiveInfo(apk2Path, PackageManager.GET_SIGNATURES);
		
		if( packageInfo_target1!=null && packageInfo_target2!=null ){
			Signature[] targetSigns1 = packageInfo_target1.signatures;
			Signature[] targetSigns2 = packageInfo_target2.signatures;
			
			if(targetSigns1!=null && targetSigns2!=null){
				String targetKey1 = getPublicKey(targetSigns1[0].toByteArray());
				String targetKey2 = getPublicKey(targetSigns2[0].toByteArray());
				result = targetKey1.equals(targetKey2);
			}
			
		}
		
		return result;
	}
	
}
