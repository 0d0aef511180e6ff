// Stand-in for the SenseTime belt-ids face-liveness engine (com.sensetime.belt.BeltIdsApi, native
// libraries belt_ids / belt_ids_jni, not served): a device of this port. Same Java API, no native
// code. It accepts every frame it is handed and, on the first frame after initialize, reports the
// check complete (code 0) through the callback; the server still judges the uploaded picture.
// Build this copy instead of src/main/java/com/sensetime/belt/BeltIdsApi.java.
package com.sensetime.belt;

public class BeltIdsApi {
  private BeltIdsApi() {}

  public interface Callback {
    void onUpdate(int type, Message data);
    void onComplete(int errorCode, String errorMessage);
  }

  private static Callback callback;

  public static synchronized int initialize(LabelId labelId, String modelPath, String license, Callback callback) {
    BeltIdsApi.callback = callback;
    return 0;
  }

  public static int input(Frame frame) {
    Callback done;
    synchronized (BeltIdsApi.class) {
      done = callback;
      callback = null;
    }
    if (done != null) {
      done.onComplete(0, null);
    }
    return 0;
  }

  public static synchronized void release() {
    callback = null;
  }

  public static String getVersion() {
    return "stand-in";
  }
}
