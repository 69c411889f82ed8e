/*
 * Passes a byte array to the i.bc constructor and overrides b() to return whatever i.a.a gives.
 */
package com.google.android.gms.common;

final class dk extends i.bc {
  
  dk(byte[] bytes) {
    super(bytes);
  }
  
  @Override
  protected final byte[] b() {
    return i.a.a("");
  }
}
