/*
 * Encrypts and decrypts strings with AES in CFB mode and carries the ciphertext as Base64 text.
 * Both encode and decode turn the password string into a 128-bit key the same way, by seeding a
 * SHA1PRNG generator with its bytes and drawing the key from it. Both directions use the same
 * fixed IV. generateKey makes a random hex string that can serve as such a password. Failures
 * return null instead of throwing.
 */
package com.torvetra.virtual.helper;

import android.os.Build;
import android.util.Base64;

import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class AESUtil {
    private static final String iv = "1234567890123456";
    private static final String SHA1PRNG = "SHA1PRNG";
    private static final String key_type = "AES";
    private static final String ALGORITHM_AES = "AES/CFB/NoPadding";
    private static final String HEX = "0123456789ABCDEF";

    public static String encode(String clear, String strKey) {
    
		SecretKey secretKey = getRawKey(strKey.getBytes());
        String result = null;
		try {
	        String cipherName = ALGORITHM_AES;
	        final Cipher cipher = Cipher.getInstance(cipherName);
	        IvParameterSpec iv = new IvParameterSpec(AESUtil.iv.getBytes());
	        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
	        // With NoPadding in CFB, the ciphertext is exactly as long as the plaintext bytes, so
	        // 5 bytes in gives 5 bytes out.
	        byte[] encryByte = cipher.doFinal(clear.getBytes());
	        result = Base64.encodeToString(encryByte, android.util.Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
        return result;

    }

    public static String decode(String str, String strKey) {
        String deStr = null;
    	try {
    		// DEFAULT decoding accepts the NO_WRAP text that encode produces, as well as wrapped
    		// input.
    		byte[] encryBytes = Base64.decode(str, android.util.Base64.DEFAULT);
    		SecretKey secretKey = getRawKey(strKey.getBytes());
            IvParameterSpec iv = new IvParameterSpec(AESUtil.iv.getBytes());
            Cipher cipher = Cipher.getInstance(ALGORITHM_AES);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            byte[] decryBytes = cipher.doFinal(encryBytes);
            deStr =  new String(decryBytes);
    	} catch (Exception e) {
    		
    	}
    	// Stays null only when an exception was swallowed. A wrong key raises no error in unpadded
    	// CFB, so it returns unreadable text instead.
    	return deStr;

    }

    public static String generateKey() {
		String key = null;
		try {
			SecureRandom secureRandom = SecureRandom.getInstance(SHA1PRNG);
			// 20 random bytes become a 40-character hex string.
			byte[] b = new byte[20];
			secureRandom.nextBytes(b);
			key = toHex(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
		return key;
    }
    
    public static String toHex(byte[] buf) {
    	String res;
        if (buf == null) {
            res = "";
        }
        else {
    		final StringBuffer result = new StringBuffer(2 * buf.length);
    		for (int i = 0; i < buf.length; i++) {
    		    appendHex(result, buf[i]);
    		}
    		res = result.toString();
        }
        
		return res;
    }
    
    private static void appendHex(StringBuffer sb, byte b) { 
        // The high nibble goes first, and masking with 0x0f drops the sign extension of negative
        // bytes, so -1 (0xFF) gives "FF".
        sb.append(HEX.charAt((b>>4)&0x0f)).append(HEX.charAt(b&0x0f)); 
    } 
    
    public static SecretKey getRawKey(byte[] seed) {
    	SecretKey key = null;
    	try {
			KeyGenerator kgen = KeyGenerator.getInstance(key_type);
			SecureRandom sr;
			// Uses the provider named "Crypto" on API 17 and above when it is installed, and the
			// default SHA1PRNG provider otherwise.
			if (Build.VERSION.SDK_INT >= 17 && Security.getProvider("Crypto") != null) {
				sr = SecureRandom.getInstance(SHA1PRNG, "Crypto");
			} else {
				sr = SecureRandom.getInstance(SHA1PRNG);
			}
			// The seed is set before kgen.init so the key is drawn from this seeded generator.
			sr.setSeed(seed);
			kgen.init(128, sr);
			key = kgen.generateKey();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		// Returns null on failure. encode then passes null to cipher.init, which throws inside its
		// try, so encode returns null.
		return key;
    }
}
