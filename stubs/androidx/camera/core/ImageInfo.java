// Stand-in for CameraX (androidx.camera 1.5.3, served but a camera device that cannot run on this JVM):
// what a frame says about itself.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
