/*
 * Hands its byte array to the superclass and overrides b() to return whatever i.a.a yields.
 */
package com.google.android.gms.common;

final class ew extends i.bc {
  ew(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected final byte[] b() {
    return i.a.a("");
  }
}
