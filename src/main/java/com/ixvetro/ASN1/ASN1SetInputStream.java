/*
 * Reads the header first, then accepts tag number 17 whatever its class or form, such as 0xb1; on
 * refusal the header bytes are already consumed.
 */
package com.ixvetro.ASN1;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a SET's header from is, then serves the SET's contents.
 */
public class ASN1SetInputStream extends ASN1ConstructedInputStream {

	public ASN1SetInputStream(InputStream is) throws IOException {
		this(is, new ASN1Header(is));
	}

	private ASN1SetInputStream(InputStream is, ASN1Header header) throws IOException {
		super(is, header);
		if (header.getTag() != 17) {
			throw new IOException("Not a SET: tag " + header.getTag());
		}
	}
}
