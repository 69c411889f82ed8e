/*
 * Hands its byte array to i.bc and answers b() with the result of i.a.a.
 */
package com.google.android.gms.common;

final class dl extends i.bc {
  
  dl(byte[] bytes) {
    super(bytes);
  }
  
  @Override
  protected final byte[] b() {
    return i.a.a("");
  }
}
