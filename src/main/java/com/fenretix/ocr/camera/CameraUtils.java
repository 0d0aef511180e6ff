package com.fenretix.ocr.camera;

import android.hardware.Camera;
import android.util.Log;

/**
 * Holds the one camera the OCR screen uses: the back camera, opened on demand.
 */
public final class CameraUtils {
    private static Camera camera;
    private static int cameraId = -1;

    private CameraUtils() {
    }

    public static synchronized Camera getCamera() {
        return camera;
    }

    /**
     * Id of the open camera, or -1 when none is open or the device lists no back camera.
     */
    public static synchronized int getCameraId() {
        return cameraId;
    }

    /**
     * Opens the back camera unless it is already open; returns null when it cannot be opened.
     */
    public static synchronized Camera openCamera() {
        if (camera == null) {
            try {
                cameraId = -1;
                Camera.CameraInfo info = new Camera.CameraInfo();
                for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
                    Camera.getCameraInfo(id, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        cameraId = id;
                        break;
                    }
                }
                camera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
            } catch (RuntimeException e) {
                Log.e("CameraUtils", "Cannot open camera", e);
                camera = null;
            }
        }
        return camera;
    }

    public static synchronized void releaseCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            cameraId = -1;
        }
    }
}
