/*
 * Passes its byte array to the i.bc superclass and overrides b() to return what i.a.a gives for
 * its argument.
 */
package com.google.android.gms.common;

final class cq extends i.bc {

	cq(byte[] data) {
		super(data);
	}

	@Override
	protected final byte[] b() {
		return i.a.a("");
	}
}
