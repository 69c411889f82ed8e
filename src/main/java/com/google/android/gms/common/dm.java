/*
 * Subclass of i.bc that stores nothing itself and returns i.a.a's result from b().
 */
package com.google.android.gms.common;

final class dm extends i.bc {
  
  dm(byte[] bytes) {
    super(bytes);
  }
  
  @Override
  protected final byte[] b() {
    return i.a.a("");
  }
}
