/*
 * Definite lengths are enforced by counting down in read(); an indefinite one leaves read()
 * unbounded, so callers must read whole elements and stop when hasMoreData() finds 00 00. Peeked
 * bytes sit in this object's own pushback buffer, so later reads must go through it rather than
 * the wrapped stream.
 */
package com.ixvetro.ASN1;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * The contents of one constructed value: as many bytes as a definite length gives, or, for BER's
 * indefinite length, the elements up to the end-of-contents octets 00 00. Callers read whole
 * elements while hasMoreData() is true, then call terminate().
 */
public class ASN1ConstructedInputStream extends InputStream {

	public ASN1ConstructedInputStream(InputStream is, ASN1Header header) {
		this.is = new PushbackInputStream(is, 2);
		remaining = header.getLength();
	}

	public int read() throws IOException {
		if (remaining == 0) {
			return -1;
		}
		int b = is.read();
		// INDEFINITE is never counted down; InputStream's bulk reads call read() and so are
		// counted too.
		if (b >= 0 && remaining > 0) {
			remaining--;
		}
		return b;
	}

	public boolean hasMoreData() throws IOException {
		if (remaining != ASN1Header.INDEFINITE) {
			return remaining > 0;
		}
		// Two bytes are looked at and put back; every element is at least two bytes long.
		int b1 = is.read();
		int b2 = is.read();
		if (b2 < 0) {
			throw new EOFException();
		}
		is.unread(b2);
		is.unread(b1);
		return b1 != 0 || b2 != 0;
	}

	/**
	 * Consumes the end-of-contents octets of an indefinite length, leaving the outer stream just
	 * past the value.
	 */
	public void terminate() throws IOException {
		if (remaining == ASN1Header.INDEFINITE) {
			is.read();
			is.read();
		}
	}

	private PushbackInputStream is;
	private int remaining;
}
