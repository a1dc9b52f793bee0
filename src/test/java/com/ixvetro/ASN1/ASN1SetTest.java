/*
 * Checks ASN1Set reading, toString, lengths and the bytes written under each encoding type,
 * starting from hex given as text.
 */
package com.ixvetro.ASN1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvetro.utils.Utils;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;

import org.junit.Test;

public class ASN1SetTest {

	@Test
	public void encodingsOrderTheElements() throws Exception {
		ASN1Set set = new ASN1Set(stream("3109040161020105800100"));
		assertEquals("SET {[4] 61, [2] 05, [0] 00}", set.toString());
		set.setEncodingType(ASN1Set.BER);
		assertEquals("3109040161020105800100", hex(set));
		set.setEncodingType(ASN1Set.DER_SET);
		// DER_SET orders by tag number, here [0] then 2 then 4; DER_SET_OF orders by the encoded
		// bytes, 02.. before 04.. before 80..
		assertEquals("3109800100020105040161", hex(set));
		set.setEncodingType(ASN1Set.DER_SET_OF);
		assertEquals("3109020105040161800100", hex(set));
	}

	@Test
	public void readingAndLengths() throws Exception {
		// indefinite length, with an indefinite SEQUENCE inside; written back with a definite one
		ByteArrayInputStream in = stream("3180308002010100000401610000ff");
		ASN1Set set = new ASN1Set(in);
		// The next byte is the trailing ff, so reading stopped right after the SET's 00 00.
		assertEquals(0xff, in.read());
		assertEquals("SET {[16] 0201010000, [4] 61}", set.toString());
		assertEquals("310a04016130800201010000", hex(set));
		assertEquals(12, set.length());

		// contents of 128 bytes and more take the long form
		String octets = "0481" + "80" + new String(new char[128]).replace("\0", "ab");
		set = new ASN1Set(stream("318183" + octets));
		// 128 content bytes take header 04 81 80, so 131 bytes; the SET's 31 81 83 adds three,
		// giving 134.
		assertEquals(134, set.length());
		assertEquals("318183" + octets, hex(set));

		// a SET nested in a SET
		set = new ASN1Set(stream("310831030201050101ff"));
		assertTrue(set.elementAt(0) instanceof ASN1Set);
		assertEquals("SET {SET {[2] 05}, [1] ff}", set.toString());
		// The BOOLEAN, tag 1, is written before the inner SET, tag 17.
		assertEquals("31080101ff3103020105", hex(set));

		// addElement
		set = new ASN1Set();
		assertEquals(2, set.length());
		set.addElement(new ASN1GenericObject(stream("020105")));
		assertEquals("3103020105", hex(set));
		set.addElement(new ASN1GenericObject(stream("0101ff")));
		assertEquals(8, set.length());
		assertEquals("31060101ff020105", hex(set));
	}

	private static ByteArrayInputStream stream(String hex) {
		// A leading 1 keeps leading zero bytes that BigInteger would drop; it becomes byte 01,
		// which the offset skips.
		byte[] bytes = new BigInteger("1" + hex, 16).toByteArray();
		return new ByteArrayInputStream(bytes, 1, bytes.length - 1);
	}

	private static String hex(ASN1Set set) {
		return Utils.toHex(Utils.toBytes(set));
	}
}
