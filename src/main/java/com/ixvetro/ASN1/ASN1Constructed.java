package com.ixvetro.ASN1;

/**
 * Marks an element whose contents are other elements.
 */
public interface ASN1Constructed {
}
