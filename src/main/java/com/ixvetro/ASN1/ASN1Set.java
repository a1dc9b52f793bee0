/*
 * Models an ASN.1 SET that holds ASN1Objects in a Vector and keeps their summed length for a
 * lazily cached header with tag 17. It writes its content either in insertion order (BER) or
 * sorted (the DER modes). For DER_SET the elements are ordered by header tag; for DER_SET_OF each
 * element is first encoded to bytes and sorted by those bytes. addElement and input clear both
 * caches, and setEncodingType clears the sorted array, so output always reflects the current
 * elements and mode.
 */
package com.ixvetro.ASN1;

import com.ixvetro.utils.Streamable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

public class ASN1Set implements ASN1TaggedObject, ASN1Constructed {

	public int getEncodingType() {
		return encodingType;
	}
	/**
	 * Produces text such as "SET {a, b}", with a comma between elements but none after the last
	 * one.
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("SET {");
		int len = elements.size();
		for (int i = 0; i < len; i++) {
			str.append(elements.elementAt(i).toString());
			if (i != elements.size() - 1) {
				str.append(", ");
			}
		}
		str.append("}");
		return str.toString();

	}

		
	public ASN1Set() {
	}

	/**
	 * Returns the live Vector; changes made through it do not update contentLength or clear the
	 * cached header and sorted array.
	 */
	public Vector elements() {
		return elements;
	}

	public void addElement(ASN1Object obj) {
		elements.addElement(obj);
		contentLength += obj.length();
		cachedHeader = null;
		sortedObjects = null;
	}

	public ASN1Set(Enumeration elems) {
		while (elems.hasMoreElements()) {
			addElement((ASN1Object)elems.nextElement());
		}
	}
	
	
	/**
	 * Keeps the given Vector itself rather than a copy, and sums the element lengths into
	 * contentLength.
	 */
	public ASN1Set(Vector theObjects) {
		elements = theObjects;
		contentLength = 0;
		int len = elements.size();
		for (int i = 0; i < len; i++) {
			contentLength += ((ASN1Object)elements.elementAt(i)).length();
		}
	}
	
	public int size() {
		return elements.size();
	}
	
	private static void quickSort(ASN1Object[] arr, int left, int right,
		int encodingType) {

		// A range of fewer than two elements, or BER mode, needs no sorting.
		if (right - left < 1 || encodingType == ASN1Set.BER) {
			return;
		}

		// Masking the sign bit keeps the remainder non-negative, so left 2 and right 5 pick an
		// index in 2..5. The pivot is then swapped to left, and its value is kept in temp.
		int pivot =
			(new Random().nextInt() & 0x7fffffff) % (right - left + 1) + left;
		ASN1Object temp = arr[pivot];
		arr[pivot] = arr[left];
		arr[left] = temp;

		// Hoare partition: after the loop, elements in left..j compare no greater than the pivot,
		// and those in j+1..right compare no smaller.
		int i = left - 1;
		int j = right + 1;

		while (true) {
			i++;
			while (compare(arr[i], temp, encodingType) < 0) {
				i++;
			}
			do {
				j--;
			} while (compare(arr[j], temp, encodingType) > 0);

			if (i >= j) {
				break;
			}

			ASN1Object swap = arr[i];
			arr[i] = arr[j];
			arr[j] = swap;
		}
		quickSort(arr, left, j, encodingType);
		quickSort(arr, j + 1, right, encodingType);
	}

	public void setEncodingType(int encodingType) {
		this.encodingType = encodingType;
		sortedObjects = null;
	}
	
	
	
	public ASN1Header getHeader() {
		if (cachedHeader == null) {
			// 17 is the universal SET tag
			cachedHeader = new ASN1Header(
				17,
				0,
				1,
				contentLength);
		}
		return cachedHeader;
	}
	
	public ASN1Set(InputStream is) throws IOException {
		input(is);
	}
	
	
	public void output(OutputStream os) throws IOException {
		getHeader().output(os);
		 
		if (encodingType == ASN1Set.BER) {		
			int sz = elements.size();
			for (int i=0; i < sz; i++) {
				((ASN1Object)elements.elementAt(i)).output(os);
			}
		} else {
			ASN1Object[] objs = getSortedObjects();
			for (int i=0; i < objs.length; i++) {
				objs[i].output(os);
			}
		}
	
	}

	
	public ASN1Object firstElement() {
		return (ASN1Object)elements.firstElement();
	}
	
	/**
	 * The sorted array stays cached until addElement, input or setEncodingType clears it.
	 */
	private ASN1Object[] getSortedObjects() {
		if (sortedObjects == null) {
			sortedObjects = prepareObjects(elements, encodingType);
		}
		return sortedObjects;
	}
	

	public ASN1Set(ASN1Object obj) {
		addElement(obj);
	}
	
	static ASN1Object[] prepareObjects(Vector theObjects, int encodingType) {
		ASN1Object[] objs = new ASN1Object[theObjects.size()];
		
		int len = theObjects.size();
		for (int i = 0; i < len; i++) {
			// In DER_SET_OF mode compare reads raw bytes, so each element is wrapped in an
			// EncodedASN1Object. DER_SET keeps the originals because it compares only header tags.
			if (encodingType == ASN1Set.DER_SET_OF) {
				objs[i] = new EncodedASN1Object((ASN1Object)theObjects.elementAt(i));
			} else {
				objs[i] = (ASN1Object)theObjects.elementAt(i);
			}
		}

		if (encodingType != ASN1Set.BER) {
			quickSort(objs, 0, objs.length - 1, encodingType);
		}
		return objs;
	}
	
	public ASN1Object elementAt(int index) {
		return ((ASN1Object)elements.elementAt(index));
	}
	
	
	private static int compare(
			ASN1Object o1, 
			ASN1Object o2, 
			int encoding) 
	{
	
		if (encoding == DER_SET) {
			ASN1TaggedObject t1 = (ASN1TaggedObject)o1;
			ASN1TaggedObject t2 = (ASN1TaggedObject)o2;
			
			return t1.getHeader().getTag() - 
					t2.getHeader().getTag();
		} else {

			byte[] d1 = ((EncodedASN1Object)o1).getEncoded();
			byte[] d2 = ((EncodedASN1Object)o2).getEncoded();

			// Unsigned lexicographic order, with a shorter prefix first. For 0x31 0x02 against
			// 0x31 0x80 the bytes differ at index 1 and give 2 - 128 = -126, so the first sorts
			// earlier. For 0x31 against 0x31 0x00 the length difference gives -1.
			int mlen = Math.min(d1.length, d2.length);
			int i = 0;
			while ((i < mlen) && d1[i] == d2[i]) {
				i++;
			}
			
			if (i == mlen) {
				return( (d1.length) - (d2.length) );
			} else {
				return (d1[i]&0xff) - (d2[i]&0xff);
			}
		}
	}
	
	public static final int BER =0;
	public static final int DER_SET =1;
	
	public static final int DER_SET_OF=2;
	
	
	private int encodingType = DER_SET_OF;
	private int contentLength =0;
	private Vector elements = new Vector();
	private ASN1Object[] sortedObjects = null;
		
	public ASN1Object lastElement() {
		return (ASN1Object) elements.lastElement();
	}
	
	
	public void input(InputStream is) throws IOException {
		ASN1ConstructedInputStream tagged = 
			new ASN1SetInputStream(is);
		
		elements = new Vector();
		
		contentLength = 0;
		// Reads nested objects until the set's content ends, then calls terminate on the set
		// stream; the cached header and sorted array are dropped afterwards.
		while (tagged.hasMoreData() == true) {
			Streamable obj = ASN1Utils.inputASN1Object(tagged);

			elements.addElement(obj);
			contentLength += obj.length();
		}
		tagged.terminate();
		cachedHeader = null;
		sortedObjects = null;
	}

	private ASN1Header cachedHeader = null;
	
	
	/**
	 * The total encoded size comes from the header, which is built on contentLength.
	 */
	public int length() {
		return getHeader().totalLength();
	}
	
	
}
