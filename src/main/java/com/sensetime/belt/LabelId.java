/*
 * Kinds of target to recognize, each tied to a fixed integer.
 */
package com.sensetime.belt;

public enum LabelId {
  ID_CARD_FRONT(1),
  ID_CARD_BACK(2),
  ID_CARD_BOTH_SIDES(3),
  FACE(10),
  BANK_CARD(20);

  private final int value;

  private LabelId(int value) {
    this.value = value;
  }
}
