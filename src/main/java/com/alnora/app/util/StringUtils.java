/*
 * Two stateless text helpers: a blank test and an MD5 hex digest.
 */
package com.alnora.app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;

public class StringUtils {

	/** Not null and, as text, not blank. */
	public static boolean isObjectNotEmpty(Object obj) {
		// Goes through toString, so the number 0 counts as not empty and "  " counts as empty.
		return obj != null && obj.toString().trim().length() > 0;
	}

	/** Lower-case hex MD5 of the text; "" stays "". */
	public static String string2MD5(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking turns each byte into 0 to 255, written as exactly two hex digits, so
				// every digest is 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
