/*
 * Integer result codes held as plain constants, zero for success and negative values for failures,
 * grouped into numeric bands.
 */
package com.sensetime.belt;

public final class ErrorCode {
  public final static int OK = 0;

  /**
   * General failures count down from -1.
   */
  public final static int HANDLE = -1;
  public final static int INVALID_ARGUMENT = -2;
  public final static int UNSAFE_ENVIRONMENT = -3;

  /**
   * Connection failures start at -65537, which is -(0x10000 + 1), one past the 0x10000 boundary.
   */
  public final static int CONNECTION_FAIL = -65537;
  public final static int CONNECTION_AUTH_INVALID = -65538;

  /**
   * Detection failures start at -131073, which is -(0x20000 + 1), and count down by one through
   * the face, ID card and bank card groups to -131101.
   */
  public final static int DETECT_EXCEPTION = -131073;
  public final static int DETECT_TIMEOUT = -131074;
  public final static int DETECT_UNSUPPORTED = -131075;

  public final static int NO_FACE = -131076;
  public final static int MULTIPLE_FACES = -131077;
  public final static int FACE_NOT_IN_ROI = -131078;
  public final static int FACE_TOO_SMALL = -131079;
  public final static int FACE_LOW_QUALITY = -131080;
  public final static int FACE_OCCLUSION = -131081;
  public final static int FACE_NOT_FORWARD = -131082;

  public final static int NO_ID_CARD = -131083;
  public final static int MULTIPLE_ID_CARDS = -131084;
  public final static int ID_CARD_NOT_IN_ROI = -131085;
  public final static int ID_CARD_TOO_SMALL = -131086;
  public final static int ID_CARD_NOT_ALIGNED = -131087;
  public final static int ID_CARD_NOT_REQUIRED_SIDE = -131088;
  public final static int ID_CARD_NOT_ORIGINAL = -131089;
  public final static int ID_CARD_OCCLUSION = -131090;
  public final static int ID_CARD_BRIGHT = -131091;
  public final static int ID_CARD_DARK = -131092;
  public final static int ID_CARD_BLUR = -131093;
  public final static int ID_CARD_CROPPED = -131094;
  public final static int ID_CARD_FIELD_INVALID = -131095;
  public final static int ID_CARD_TURN_SIDE = -131096;

  public final static int NO_BANK_CARD_DETECTED = -131097;
  public final static int MULTIPLE_BANK_CARDS = -131098;
  public final static int BANK_CARD_NOT_IN_ROI = -131099;
  public final static int BANK_CARD_TOO_SMALL = -131100;
  public final static int BANK_CARD_FIELD_INVALID = -131101;

  /**
   * Private so the class only serves as a holder for constants.
   */
  private ErrorCode() {}
}
