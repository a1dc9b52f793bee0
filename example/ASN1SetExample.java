/*
 * Joins the arguments into one hex string, so the hex may be split anywhere, parses its bytes as a
 * SET, then prints the SET and the bytes each encoding type writes for it.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import com.ixvetro.ASN1.ASN1Set;
import com.ixvetro.utils.Utils;

/**
 * Reads a SET given in hex, prints it and its encodings:
 * java ASN1SetExample 3180020105010100040161 0000
 */
public class ASN1SetExample {

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("Usage : java ASN1SetExample <hex of a SET>");
			return;
		}
		String hex = String.join("", args);
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		// Takes two digits a byte; an odd last digit is never read, so "abc" gives the single byte
		// 0xab.
		for (int i = 0; i + 1 < hex.length(); i += 2) {
			data.write(Integer.parseInt(hex.substring(i, i + 2), 16));
		}
		ASN1Set set = new ASN1Set(new ByteArrayInputStream(data.toByteArray()));
		System.out.println(set);
		String[] names = {"BER", "DER_SET", "DER_SET_OF"};
		int[] types = {ASN1Set.BER, ASN1Set.DER_SET, ASN1Set.DER_SET_OF};
		for (int i = 0; i < types.length; i++) {
			set.setEncodingType(types[i]);
			System.out.println(names[i] + ": " + Utils.toHex(Utils.toBytes(set)));
		}
	}
}
