/*
 * Parses identifier and length octets from a stream and writes them back through encode(), which
 * recomputes the bytes from the four fields on each call, so size() and output() agree but the
 * output is the minimal form rather than the form read. tag holds the tag number alone: 0x31 reads
 * as tag 17, class 0, form 1.
 */
package com.ixvetro.ASN1;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Identifier and length octets of an element. tagClass is 0 (universal) to 3 (private), form is
 * 0 (primitive) or 1 (constructed); a length of INDEFINITE stands for BER's indefinite form.
 */
public class ASN1Header {

	public static final int INDEFINITE = -1;

	public ASN1Header(int tag, int tagClass, int form, int length) {
		this.tag = tag;
		this.tagClass = tagClass;
		this.form = form;
		this.length = length;
	}

	/**
	 * Reads a header; tag numbers of 31 and more take the high-tag-number form.
	 */
	public ASN1Header(InputStream is) throws IOException {
		int b = readByte(is);
		tagClass = b >> 6;
		form = (b >> 5) & 1;
		tag = b & 0x1f;
		// High-tag form: each following byte gives seven bits, high bit set on all but the last;
		// 1f 81 48 reads as (1 << 7) | 0x48 = 200.
		if (tag == 0x1f) {
			tag = 0;
			do {
				b = readByte(is);
				tag = (tag << 7) | (b & 0x7f);
			} while ((b & 0x80) != 0);
		}
		length = readByte(is);
		if (length == 0x80) {
			length = INDEFINITE;
		} else if (length > 0x80) {
			// Long form: the low seven bits count the big-endian length octets, so 82 01 00 gives
			// 256.
			int octets = length & 0x7f;
			length = 0;
			for (int i = 0; i < octets; i++) {
				length = (length << 8) | readByte(is);
			}
		}
	}

	public int getTag() {
		return tag;
	}

	/**
	 * The length of the contents, or INDEFINITE.
	 */
	public int getLength() {
		return length;
	}

	public void output(OutputStream os) throws IOException {
		os.write(encode());
	}

	/**
	 * The number of header octets.
	 */
	public int size() {
		return encode().length;
	}

	/**
	 * The header's octets plus the contents.
	 */
	public int totalLength() {
		return size() + length;
	}

	/**
	 * Definite lengths below 128 take the short form, others the long form.
	 */
	private byte[] encode() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		int identifier = (tagClass << 6) | (form << 5);
		if (tag < 0x1f) {
			os.write(identifier | tag);
		} else {
			os.write(identifier | 0x1f);
			int groups = 1;
			// Counts the seven-bit groups, at most five, which cover a 32-bit tag; 200 needs two
			// and is written 81 48.
			while (groups < 5 && (tag >> (7 * groups)) != 0) {
				groups++;
			}
			for (int i = groups - 1; i >= 0; i--) {
				os.write(((tag >> (7 * i)) & 0x7f) | (i > 0 ? 0x80 : 0));
			}
		}
		if (length == INDEFINITE) {
			os.write(0x80);
		} else if (length < 0x80) {
			os.write(length);
		} else {
			int octets = 1;
			while (octets < 4 && (length >> (8 * octets)) != 0) {
				octets++;
			}
			os.write(0x80 | octets);
			for (int i = octets - 1; i >= 0; i--) {
				os.write(length >> (8 * i));
			}
		}
		return os.toByteArray();
	}

	private static int readByte(InputStream is) throws IOException {
		int b = is.read();
		if (b < 0) {
			throw new EOFException();
		}
		return b;
	}

	private int tag;
	private int tagClass;
	private int form;
	private int length;
}
