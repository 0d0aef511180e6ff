/*
 * Describes one image frame: pixel format, raw bytes, size, row strides, rotation, mirroring and a
 * restricted target area. Frames are made only through the nested Builder, which takes the four
 * required values, fills defaults for the rest, and whose build() passes its current settings into
 * a Frame whose fields cannot be reassigned. equals and hashCode cover every field, comparing the
 * byte and stride arrays by content.
 */
package com.sensetime.belt;

import java.util.Arrays;

public final class Frame {
  private final VideoFormat format;
  private final byte[] data;
  private final int width;
  private final int height;
  private final int[] stride;
  private final Orientation orientation;
  private final boolean isMirror;
  private final Area2d targetRestrictArea;

  private Frame(
      VideoFormat format,
      byte[] data,
      int width,
      int height,
      int[] stride,
      Orientation orientation,
      boolean isMirror,
      Area2d targetRestrictArea) {
    this.format = format;
    this.data = data;
    this.width = width;
    this.height = height;
    this.stride = stride;
    this.orientation = orientation;
    this.isMirror = isMirror;
    this.targetRestrictArea = targetRestrictArea;
  }

  @Override
  public String toString() {
    // Prints every byte of data, so the output grows with the frame size.
    return "Frame{" +
        "format=" + format +
        ", data=" + Arrays.toString(data) +
        ", width=" + width +
        ", height=" + height +
        ", stride=" + Arrays.toString(stride) +
        ", orientation=" + orientation +
        ", isMirror=" + isMirror +
        ", targetRestrictArea=" + targetRestrictArea +
        '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Frame frame = (Frame) o;
    // Arrays are compared by content, not identity, matching the Arrays.hashCode calls in
    // hashCode.
    return width == frame.width &&
        height == frame.height &&
        isMirror == frame.isMirror &&
        format == frame.format &&
        Arrays.equals(data, frame.data) &&
        Arrays.equals(stride, frame.stride) &&
        orientation == frame.orientation &&
        targetRestrictArea.equals(frame.targetRestrictArea);
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier chain over the same fields equals compares, so equal frames hash
    // alike.
    int result = format.hashCode();
    result = 31 * result + Arrays.hashCode(data);
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + Arrays.hashCode(stride);
    result = 31 * result + orientation.hashCode();
    result = 31 * result + (isMirror ? 1 : 0);
    result = 31 * result + targetRestrictArea.hashCode();
    return result;
  }

  public static final class Builder {
    private final VideoFormat format;
    private final byte[] data;
    private final int width;
    private final int height;
    private int[] stride;
    private Orientation orientation;
    private boolean isMirror;
    private Area2d targetRestrictArea;

    public Builder(VideoFormat format, byte[] data, int width, int height) {
      this.format = format;
      this.data = data;
      this.width = width;
      this.height = height;
      // Defaults: no strides, no rotation, no mirroring, and a restrict area spanning from 0,0 to
      // the frame's width and height.
      stride = new int[]{};
      orientation = Orientation.CLOCKWISE_0;
      isMirror = false;
      targetRestrictArea = new Area2d(0, 0, width, height);
    }

    public Builder setStride(int[] stride) {
      this.stride = stride;
      return this;
    }

    public Builder setOrientation(Orientation orientation) {
      this.orientation = orientation;
      return this;
    }

    public Builder setIsMirror(boolean mirror) {
      isMirror = mirror;
      return this;
    }

    public Builder setTargetRestrictArea(Area2d targetRestrictArea) {
      this.targetRestrictArea = targetRestrictArea;
      return this;
    }

    /**
     * Setters return the builder for chaining; build can be called repeatedly, each call creating
     * a new Frame from the current values.
     */
    public Frame build() {
      return new Frame(
          format, data, width, height, stride, orientation, isMirror, targetRestrictArea);
    }
  }
}
