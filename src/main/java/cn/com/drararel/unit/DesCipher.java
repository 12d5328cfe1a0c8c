/*
 * Encrypts and decrypts strings with DES/ECB/PKCS5Padding, exchanging ciphertext as Base64 through
 * Base64Codec. The key bytes come straight from the key string, so both directions need the same
 * key text and the same charset.
 */
package cn.com.drararel.unit;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

	public static String decryptBase64(String keyValue, String message) {
		byte[] bytesrc = null;

		try {
			// A key text too short for DES makes init throw. That, and any Base64, padding or
			// decryption failure, is caught and logged, and the method then returns an empty
			// string.
			SecretKeySpec key = new SecretKeySpec(keyValue.getBytes(), "DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

			// 用密钥初始化Cipher对象
			cipher.init(Cipher.DECRYPT_MODE, key);
			// 正式执行解密操作
			bytesrc = cipher.doFinal(Base64Codec.decode(message));

		} catch (Exception e) {
			AppLog.error(e.toString());
		}
		if (bytesrc == null || bytesrc.length == 0) {
			return "";
		}

		return new String(bytesrc);
	}

	public static String encryptBase64(String keyValue, String message) throws Exception {
		byte[] bytesrc = null;

		try {
			// Key and plaintext are both encoded with the platform default charset, matching how
			// decryptBase64 turns the decrypted bytes back into a String.
			SecretKeySpec key = new SecretKeySpec(keyValue.getBytes(), "DES");
			// Cipher 对象实际完成加密操作
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

			// 用密钥初始化Cipher对象
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// 正式执行加密操作
			bytesrc = cipher.doFinal(message.getBytes());

		} catch (Exception e) {
			AppLog.error(e.toString());
		}
		return new String(Base64Codec.encode(bytesrc));
	}

	private static byte[] deriveKey(String passphrase) {
		byte[] bytes_passphrase = passphrase.getBytes();
		KeyGenerator generator;
		SecureRandom secure_random;
		try {
			generator = KeyGenerator.getInstance("DES");
			secure_random = SecureRandom.getInstance("SHA1PRNG");
		} catch (NoSuchAlgorithmException impossible) {
			// Returns null when either the DES key generator or SHA1PRNG is unavailable.
			return null;
		}
		secure_random.setSeed(bytes_passphrase);
		generator.init(128, secure_random);
		return generator.generateKey().getEncoded();
	}
}
