/*
 * Frame rotations, clockwise in quarter-turn steps from zero.
 */
package com.sensetime.belt;

public enum Orientation {
  CLOCKWISE_0, CLOCKWISE_90, CLOCKWISE_180, CLOCKWISE_270;
}
