/*
 * Converts Streamable objects to bytes and bytes to hex text.
 */
package com.ixvetro.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Utils {

	/**
	 * The bytes that obj writes with output.
	 */
	public static byte[] toBytes(Streamable obj) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			obj.output(os);
		} catch (IOException e) {
			// Rethrown unchecked, so callers need no try; ByteArrayOutputStream itself does not
			// throw it.
			throw new IllegalStateException(e);
		}
		return os.toByteArray();
	}

	/**
	 * Two lower-case hex digits a byte.
	 */
	public static String toHex(byte[] data) {
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			// Masking after the signed shift: byte 0xff gives (-1 >> 4) & 0xf = 15, so "ff".
			str.append(Character.forDigit((data[i] >> 4) & 0xf, 16));
			str.append(Character.forDigit(data[i] & 0xf, 16));
		}
		return str.toString();
	}
}
