/*
 * Holds an ASN.1 object's bytes, encoded once at construction by Utils.toBytes, so ASN1Set can
 * compare and write them; input is refused with IllegalStateException.
 */
package com.ixvetro.ASN1;

import com.ixvetro.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class EncodedASN1Object implements ASN1Object {

	public void input(InputStream is) throws IOException {
		throw new IllegalStateException();
	}

	EncodedASN1Object(ASN1Object obj) {
		encoded = Utils.toBytes(obj);
	}
	public byte[] getEncoded() {
		return encoded;
	}
	
	public int length() {
		return encoded.length;
	}
	
	public void output(OutputStream os) throws IOException {
		os.write(encoded);
	}
	private byte[] encoded;
}
