/*
 * Exposes the parsed header of an element alongside its stream encoding.
 */
package com.ixvetro.ASN1;

/**
 * An element whose encoding starts with an identifier and length header.
 */
public interface ASN1TaggedObject extends ASN1Object {

	public ASN1Header getHeader();
}
