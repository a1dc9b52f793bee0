/*
 * Peeks at the first byte through a fresh pushback wrapper and passes that wrapper on, so the
 * chosen constructor reads the byte again.
 */
package com.ixvetro.ASN1;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class ASN1Utils {

	/**
	 * Reads the next element: a SET (identifier 0x31) as an ASN1Set, any other as an
	 * ASN1GenericObject.
	 */
	public static ASN1Object inputASN1Object(InputStream is) throws IOException {
		PushbackInputStream in = new PushbackInputStream(is);
		int identifier = in.read();
		if (identifier < 0) {
			throw new EOFException();
		}
		in.unread(identifier);
		// Only the single byte 0x31, universal constructed tag 17, is read as a SET.
		if (identifier == 0x31) {
			return new ASN1Set(in);
		}
		return new ASN1GenericObject(in);
	}
}
