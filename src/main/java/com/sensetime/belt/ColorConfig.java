/*
 * Immutable pair of a color and a duration, compared and hashed by both values.
 */
package com.sensetime.belt;

public final class ColorConfig {
  private final int color;
  private final int duration;

  /**
   * Private, so no outside Java code can construct one.
   */
  private ColorConfig(int color, int duration) {
    this.color = color;
    this.duration = duration;
  }

  public int getColor() { return color; }

  public int getDuration() { return duration; }

  @Override
  public String toString() {
    return "ColorConfig{" +
        "color=" + color +
        ", duration=" + duration +
        '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ColorConfig that = (ColorConfig) o;
    return color == that.color &&
        duration == that.duration;
  }

  @Override
  public int hashCode() {
    // Combines both fields so equal configs hash alike; color 2 with duration 5 gives 31*2+5 = 67.
    return 31 * color + duration;
  }
}
