package com.sensetime.belt;

/**
 * Rectangle of a frame, by its edges in pixels.
 */
public final class Area2d {
  private final int left;
  private final int top;
  private final int right;
  private final int bottom;

  public Area2d(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public int getLeft() { return left; }

  public int getTop() { return top; }

  public int getRight() { return right; }

  public int getBottom() { return bottom; }

  @Override
  public String toString() {
    return "Area2d{" +
        "left=" + left +
        ", top=" + top +
        ", right=" + right +
        ", bottom=" + bottom +
        '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Area2d area = (Area2d) o;
    return left == area.left && top == area.top && right == area.right && bottom == area.bottom;
  }

  @Override
  public int hashCode() {
    int result = left;
    result = 31 * result + top;
    result = 31 * result + right;
    result = 31 * result + bottom;
    return result;
  }
}
