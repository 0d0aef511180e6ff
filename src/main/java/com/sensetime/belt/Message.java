/*
 * Immutable pair of an action type and a color, passed to the callback's onUpdate, and compared
 * and hashed by both values.
 */
package com.sensetime.belt;

public final class Message {
  private final int actionType;
  private final int color;

  /**
   * Private, so outside Java code cannot create instances.
   */
  private Message(int actionType, int color) {
    this.actionType = actionType;
    this.color = color;
  }

  public int getActionType() { return actionType; }

  public int getColor() { return color; }

  @Override
  public String toString() {
    return "Message{" +
        "actionType=" + actionType +
        ", color=" + color +
        '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Message message = (Message) o;
    return actionType == message.actionType &&
        color == message.color;
  }

  @Override
  public int hashCode() {
    // Action type 3 with color 4 hashes to 31*3+4 = 97.
    return 31 * actionType + color;
  }
}
