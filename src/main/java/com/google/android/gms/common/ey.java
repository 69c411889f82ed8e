/*
 * Hands its byte array to the superclass and overrides b() to return whatever i.a.a yields.
 */
package com.google.android.gms.common;

final class ey extends i.bc {
  ey(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected final byte[] b() {
    return i.a.a("");
  }
}
