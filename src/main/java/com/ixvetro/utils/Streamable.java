/*
 * Lets an object parse itself from a stream and write itself back, with length() giving the
 * written size in advance.
 */
package com.ixvetro.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An object that reads and writes its own encoding.
 */
public interface Streamable {

	public void input(InputStream is) throws IOException;

	public void output(OutputStream os) throws IOException;

	/**
	 * The number of bytes that output writes.
	 */
	public int length();
}
