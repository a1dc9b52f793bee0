package com.ixvetro.ASN1;

import com.ixvetro.utils.Streamable;

/**
 * An ASN.1 element.
 */
public interface ASN1Object extends Streamable {
}
