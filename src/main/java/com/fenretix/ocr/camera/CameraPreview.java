package com.fenretix.ocr.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Shows the back camera's preview. The activity switches it on and off with addCallback /
 * onRestart / startPreview and removeCallback / onStop, and releases the camera when it finishes.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";

    private boolean surfaceDestroyed;
    private boolean useSensorPortrait = true;
    /**
     * 0 off, 1 auto, 2 on.
     */
    private int flashType;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSurfaceDestroyed() {
        return surfaceDestroyed;
    }

    public void setUseSensorPortrait(boolean useSensorPortrait) {
        this.useSensorPortrait = useSensorPortrait;
    }

    public void addCallback() {
        getHolder().addCallback(this);
    }

    public void removeCallback() {
        getHolder().removeCallback(this);
    }

    /**
     * Opens the camera again after onStop.
     */
    public void onRestart() {
        CameraUtils.openCamera();
    }

    public void onStop() {
        Camera camera = CameraUtils.getCamera();
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void startPreview() {
        Camera camera = CameraUtils.getCamera();
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.setDisplayOrientation(getCameraRotationDegrees());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot start preview", e);
        }
    }

    public void release() {
        CameraUtils.releaseCamera();
    }

    public void focus() {
        Camera camera = CameraUtils.getCamera();
        if (camera == null) {
            return;
        }
        try {
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            Log.w(TAG, "Focus failed", e);
        }
    }

    /**
     * Steps the flash off -> auto -> on -> off and returns the new type (0 off, 1 auto, 2 on).
     */
    public int switchFlashLight2() {
        Camera camera = CameraUtils.getCamera();
        if (camera == null) {
            return flashType;
        }
        int next = (flashType + 1) % 3;
        String mode = next == 1 ? Camera.Parameters.FLASH_MODE_AUTO
                : next == 2 ? Camera.Parameters.FLASH_MODE_TORCH
                : Camera.Parameters.FLASH_MODE_OFF;
        Camera.Parameters parameters = camera.getParameters();
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported == null || supported.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            flashType = next;
        }
        return flashType;
    }

    /**
     * Clockwise rotation that makes the back camera's image upright on the current display. A
     * camera whose info is unknown is taken as mounted at 90 degrees, as back cameras usually are.
     */
    public int getCameraRotationDegrees() {
        int orientation = 90;
        if (CameraUtils.getCameraId() >= 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(CameraUtils.getCameraId(), info);
            orientation = info.orientation;
        }
        int degrees = 0;
        if (getContext() instanceof Activity) {
            switch (((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        return (orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceDestroyed = false;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        onStop();
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceDestroyed = true;
        onStop();
    }
}
