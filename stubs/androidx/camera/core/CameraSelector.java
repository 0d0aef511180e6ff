// Stand-in for CameraX (androidx.camera 1.5.3, served but a camera device that cannot run on this JVM):
// only the members the wallet SDK's face check calls.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
