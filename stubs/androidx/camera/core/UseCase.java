// Stand-in for CameraX (androidx.camera 1.5.3, served but a camera device that cannot run on this JVM):
// base of the use cases that are bound to a lifecycle.
package androidx.camera.core;

public abstract class UseCase {
    private int targetRotation;

    public void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }
}
