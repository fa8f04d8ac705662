/* Stand-in for the application platform (EOS): decryption of settings such as passwords, encrypted symmetrically
 * (AES/CBC, the IV first, Base64). The key comes only from the setting (system property) "eos.crypto.key";
 * without it nothing can be decrypted. */
package com.allavan.system.utility;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.allavan.system.exception.EOSRuntimeException;

public class CryptoUtil {

	private static final String KEY_PROPERTY = "eos.crypto.key";

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private CryptoUtil() {
	}

	public static String decrypt(String text) {
		if (text == null) {
			return null;
		}
		try {
			byte[] all = Base64.getDecoder().decode(text);
			if (all.length <= 16) {
				throw new EOSRuntimeException("CRYPTO", "Not an encrypted value");
			}
			Cipher cipher = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(all, 16));
			return new String(cipher.doFinal(all, 16, all.length - 16), UTF8);
		} catch (GeneralSecurityException e) {
			throw new EOSRuntimeException("CRYPTO", "Decryption failed", e);
		}
	}

	private static Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
		String key = System.getProperty(KEY_PROPERTY);
		if (key == null || key.length() == 0) {
			throw new EOSRuntimeException("CRYPTO", "No key: set the system property " + KEY_PROPERTY);
		}
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF8));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"), new IvParameterSpec(iv));
		return cipher;
	}
}
