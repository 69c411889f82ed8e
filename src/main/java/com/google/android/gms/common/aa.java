/*
 * Hands its byte array to the i.bc constructor and overrides b() to return the result of i.a.a.
 */
package com.google.android.gms.common;

final class aa extends i.bc {
	aa(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected final byte[] b() {
		return i.a.a("");
	}
}
