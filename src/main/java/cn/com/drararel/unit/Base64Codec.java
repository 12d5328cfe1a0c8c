/*
 * Converts between bytes and standard Base64 text with '=' padding and no line breaks. encode
 * packs each three input bytes into a 24-bit value and emits four six-bit alphabet characters,
 * then pads a one- or two-byte tail. decode reverses this through decodeTo, which reads
 * four-character groups into a ByteArrayOutputStream and returns its bytes.
 */
package cn.com.drararel.unit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Standard Base64 encoding and decoding.
 */
public class Base64Codec {

	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();

	/**
	 * Maps one Base64 character to its six-bit value. '=' yields 0 so a padded group can still be
	 * combined, and any other character outside the alphabet throws a RuntimeException.
	 */
	private static int decodeChar(char code) {
		if (code >= 'A' && code <= 'Z') {
			return (code - 'A');
		} else if (code >= 'a' && code <= 'z') {
			return (code - 'a' + 26);
		} else if (code >= '0' && code <= '9') {
			return (code - '0' + 26 + 26);
		} else {
			switch (code) {
			case '+':
				return 62;
			case '/':
				return 63;
			case '=':
				return 0;
			default:
				throw new RuntimeException("unexpected code: " + code);
			}
		}
	}

	/**
	 * Decodes the given Base64 encoded String to the given output stream.
	 * 
	 * @param base64String
	 *            the input to decode
	 */
	private static void decodeTo(String base64String, OutputStream out) throws IOException {
		int inLen = base64String.length();
		int i = 0;
		while (true) {
			// Characters up to and including space are skipped only between groups, not inside
			// one.
			while (i < inLen && base64String.charAt(i) <= ' ')
				i++;

			if (i == inLen)
				return;

			// Each group needs four characters, and fewer than four left makes charAt throw. For
			// example, "TQ==" gives T=19 and Q=16, so the first byte is (19<<2)|(16>>4) = 77.
			int outCollector = ((decodeChar(base64String.charAt(i)) << 18))
					+ ((decodeChar(base64String.charAt(i + 1)) << 12)) + ((decodeChar(base64String.charAt(i + 2)) << 6))
					+ ((decodeChar(base64String.charAt(i + 3))));
			out.write((outCollector >> 16) & 0x00FF);
			// Padding ends decoding: '=' in third place keeps one byte from the group and '=' in
			// fourth place keeps two, and anything after it is ignored.
			if (base64String.charAt(i + 2) == '=') {
				return;
			} else {
				out.write((outCollector >> 8) & 0x00FF);
			}

			if (base64String.charAt(i + 3) == '=') {
				return;
			} else {
				out.write((outCollector) & 0x00FF);
			}
			i += 4;
		}
	}

	/**
	 * Decodes the Base64 encoded String.
	 * 
	 * @param src
	 *            the input to decode
	 */
	public static byte[] decode(String src) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			decodeTo(src, out);
		} catch (IOException e) {
			// decodeTo only writes to an in-memory stream, so IOException is rethrown unchecked,
			// the same way bad characters surface.
			throw new RuntimeException();
		}
		byte[] result = out.toByteArray();
		try {
			out.close();
		} catch (IOException e) {
			AppLog.warn("Error while decoding BASE64: " + e.toString());
		}
		return result;
	}

	/**
	 * Encodes a byte array into Base64 format. No blanks or line breaks are inserted.
	 * 
	 * @param src
	 *            the array to convert
	 * @return the Base64 representation of the array.
	 */
	public static String encode(byte[] src) {
		final int srcLength = src.length;
		final StringBuffer dst = new StringBuffer(3 * srcLength / 2);

		final int bound = srcLength - 2;
		int sIndex = 0;
		int max = 0;
		while (sIndex <= srcLength - 3) {
			// encodes next 3 bytes to dst
			int d = ((src[sIndex++] & 0x00FF)) << 16;
			d |= ((src[sIndex++] & 0x00FF)) << 8;
			d |= ((src[sIndex++] & 0x00FF));
			dst.append(ALPHABET[(d >> 18) & 0x003F]);
			dst.append(ALPHABET[(d >> 12) & 0x003F]);
			dst.append(ALPHABET[(d >> 6) & 0x003F]);
			dst.append(ALPHABET[(d) & 0x003F]);

			if (++max >= 15) {
				max = 0;
			}
		}
		// After the loop, sIndex is the length minus length mod 3. A two-byte tail gives three
		// characters plus '=', and a one-byte tail gives two characters plus "==", so {77} becomes
		// "TQ==". Empty input matches neither branch and returns an empty string.
		if (sIndex == bound) {
			int d = ((src[sIndex++] & 0x00FF)) << 16;
			d |= ((src[sIndex] & 0x00FF)) << 8;

			dst.append(ALPHABET[(d >> 18) & 0x003F]);
			dst.append(ALPHABET[(d >> 12) & 0x003F]);
			dst.append(ALPHABET[(d >> 6) & 0x003F]);
			dst.append('=');
		} else if (sIndex == srcLength - 1) {
			int d = ((src[sIndex]) & 0x00FF) << 16;
			dst.append(ALPHABET[(d >> 18) & 0x003F]);
			dst.append(ALPHABET[(d >> 12) & 0x003F]);
			dst.append("==");

		}

		return dst.toString();
	}
}
