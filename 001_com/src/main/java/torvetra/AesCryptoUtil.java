package torvetra;

import android.os.Build;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class AesCryptoUtil {

	private static final String TRANSFORMATION = "AES/CFB/NoPadding";

	private static final String IV = "1234567890123456";

	private static final String PRNG_ALGORITHM = "SHA1PRNG";

	private static final String KEY_ALGORITHM = "AES";

	private static final String HEX_DIGITS = "0123456789ABCDEF";

	public static String encrypt(String value, String key) {
		SecretKey secretKey = generateAesKey(key.getBytes());
		String result = null;
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			IvParameterSpec ivParameterSpec = new IvParameterSpec(IV.getBytes());
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
			byte[] encryptedValue = cipher.doFinal(value.getBytes());
			result = Base64.encodeToString(encryptedValue, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String decrypt(String value, String key) {
		String result = null;
		try {
			byte[] encryptedData = Base64.decode(value, Base64.DEFAULT);
			SecretKey secretKey = generateAesKey(key.getBytes());

			IvParameterSpec ivParameterSpec = new IvParameterSpec(IV.getBytes());
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
			byte[] decryptedData = cipher.doFinal(encryptedData);
			result = new String(decryptedData);
		} catch (Exception e) {
		}
		return result;
	}

	public static String generateRandomKeyHex() {
		try {
			SecureRandom rand = SecureRandom
					.getInstance(PRNG_ALGORITHM);
			byte[] data = new byte[20];

			rand.nextBytes(data);

			return toHexString(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String toHexString(byte[] data) {
		if (data == null) {
			return "";
		}

		StringBuffer sb = new StringBuffer(data.length * 2);

		for (int i = 0; i < data.length; i++) {
			appendHexByte(sb, data[i]);
		}

		return sb.toString();
	}

	private static void appendHexByte(StringBuffer sb, byte b) {
		sb.append(HEX_DIGITS.charAt((b >> 4) & 0xf)).append(
				HEX_DIGITS.charAt(b & 0xf));
	}

	public static SecretKey generateAesKey(byte[] seed) {
		SecretKey secretKey = null;
		try {
			KeyGenerator kgen = KeyGenerator.getInstance(KEY_ALGORITHM);
			SecureRandom sr = null;
			if (Build.VERSION.SDK_INT >= 17) {
				sr = SecureRandom.getInstance(PRNG_ALGORITHM, "Crypto");
			} else {
				sr = SecureRandom.getInstance(PRNG_ALGORITHM);
			}
			sr.setSeed(seed);
			kgen.init(128, sr);
			secretKey = kgen.generateKey();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return secretKey;
	}
}
