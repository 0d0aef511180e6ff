/*
 * Static entry point to a native recognition library: the class loads its native libraries when
 * first used, and every method is implemented natively.
 */
package com.sensetime.belt;

public class BeltIdsApi {
  private BeltIdsApi() {}

  static {
    System.loadLibrary("belt_ids");
    System.loadLibrary("belt_ids_jni");
  }

  public interface Callback {
    void onUpdate(int type, Message data);
    void onComplete(int errorCode, String errorMessage);
  }

  public native static int initialize(LabelId labelId, String modelPath, String license, Callback callback);

  public native static int input(Frame frame);

  public native static void release();

  public native static String getVersion();
}
