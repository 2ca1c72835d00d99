/*
 * Wraps a byte array; the getter and setter hand over the same array reference without copying.
 */
package com.selnolor.message;

public class Attachment {

  private byte[] Bytes;

  public byte[] getBytes() {
    return Bytes;
  }

  public void setBytes(byte[] bytes) {
    Bytes = bytes;
  }
}
