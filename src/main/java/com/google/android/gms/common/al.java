/*
 * Passes its bytes to i.bc and supplies b() as the array returned by i.a.a.
 */
package com.google.android.gms.common;

final class al extends i.bc {
	al(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected final byte[] b() {
		return i.a.a("");
	}
}
