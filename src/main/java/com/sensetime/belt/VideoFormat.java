/*
 * Pixel formats, each packing its four name characters into one int, first character lowest.
 */
package com.sensetime.belt;

public enum VideoFormat {
  BGRA('B', 'G', 'R', 'A'),
  NV21('N', 'V', '2', '1');

  private final int value;

  VideoFormat(char a, char b, char c, char d) {
    this.value = a | (b << 8) | (c << 16) | (d << 24);
  }
}
