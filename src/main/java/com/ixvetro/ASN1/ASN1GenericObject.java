/*
 * A definite length is read in one block by readFully, which throws on a short stream. An
 * indefinite one is read element by element through an ASN1ConstructedInputStream, each element
 * parsed as another ASN1GenericObject and written to a buffer, so nested indefinite lengths are
 * handled recursively.
 */
package com.ixvetro.ASN1;

import com.ixvetro.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An element of any type, kept as read: its header and content octets are written back
 * unchanged. Indefinite-length contents keep their end-of-contents octets.
 */
public class ASN1GenericObject implements ASN1TaggedObject {

	public ASN1GenericObject(InputStream is) throws IOException {
		input(is);
	}

	public void input(InputStream is) throws IOException {
		header = new ASN1Header(is);
		if (header.getLength() != ASN1Header.INDEFINITE) {
			contents = new byte[header.getLength()];
			new DataInputStream(is).readFully(contents);
			return;
		}
		ASN1ConstructedInputStream tagged = new ASN1ConstructedInputStream(is, header);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		while (tagged.hasMoreData()) {
			new ASN1GenericObject(tagged).output(os);
		}
		tagged.terminate();
		os.write(0);
		os.write(0);
		contents = os.toByteArray();
	}

	public void output(OutputStream os) throws IOException {
		// The header is rebuilt from its fields, so a long-form length under 128 read as 81 05 is
		// written back as 05.
		header.output(os);
		os.write(contents);
	}

	public int length() {
		return header.size() + contents.length;
	}

	public ASN1Header getHeader() {
		return header;
	}

	public String toString() {
		return "[" + header.getTag() + "] " + Utils.toHex(contents);
	}

	private ASN1Header header;
	private byte[] contents;
}
