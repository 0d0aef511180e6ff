/*
 * Base activity that shows a CameraX preview and feeds frames to an analyzer supplied by a
 * subclass, which also supplies the view, the camera selector and the reaction to a missing camera
 * permission. onCreate finishes the activity when the permission is missing. onAttachedToWindow
 * requests the camera provider and, once it is ready, runs bindCameraRunnable on the main thread.
 * That runnable reposts itself every 50 ms until the view has a display. It then builds both use
 * cases through cameraConfig and binds them to this activity's lifecycle. When finishing, onPause
 * drops pending retries, unbinds and cancels the provider request.
 */
package com.fenretix.sensebelt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class EhkBaltIdsPreviewActivity extends AppCompatActivity {
    /**
     * Main-looper handler used for the bind retries, so onPause can clear them all with
     * removeCallbacksAndMessages(null).
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until onAttachedToWindow; the bind runnable treats null as not ready and retries.
     */
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture = null;
    public EhkBaltIdsCameraConfig cameraConfig = new EhkBaltIdsCameraConfig();
    public final Runnable bindCameraRunnable = new Runnable() {

        @Override
        public void run() {
            PreviewView previewView = EhkBaltIdsPreviewActivity.this.getPreviewView();
            if (!EhkBaltIdsPreviewActivity.this.isFinishing() && previewView != null) {
                Display display = previewView.getDisplay();
                if (display == null || EhkBaltIdsPreviewActivity.this.cameraProviderFuture == null) {
                    // Retry until the view is attached and the provider is requested
                    EhkBaltIdsPreviewActivity.this.mainHandler.postDelayed(this, 50);
                    return;
                }
                int rotation = display.getRotation();
                Preview preview = EhkBaltIdsPreviewActivity.this.cameraConfig.options(new Preview.Builder()).build();
                preview.setTargetRotation(rotation);
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                ImageAnalysis.Builder options = EhkBaltIdsPreviewActivity.this.cameraConfig.options(new ImageAnalysis.Builder());
                options.setOutputImageFormat(1);
                options.setTargetRotation(rotation);
                ImageAnalysis imageAnalysis = options.build();
                // The analyzer runs on the main executor, so each frame's analysis shares the UI
                // thread with the preview.
                imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(EhkBaltIdsPreviewActivity.this), EhkBaltIdsPreviewActivity.this.createAnalyzer(previewView));
                try {
                    // Unbinding first lets this runnable run again without binding a second copy
                    // of the use cases.
                    EhkBaltIdsPreviewActivity.this.cameraProviderFuture.get().unbindAll();
                    EhkBaltIdsPreviewActivity.this.cameraProviderFuture.get().bindToLifecycle(EhkBaltIdsPreviewActivity.this, EhkBaltIdsPreviewActivity.this.getCameraSelector(), imageAnalysis, preview);
                } catch (Exception e) {
                    // A failed bind is only printed; nothing here schedules another attempt.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Called on each bind, with the same view the preview renders into.
     */
    public abstract ImageAnalysis.Analyzer createAnalyzer(PreviewView previewView);

    public abstract CameraSelector getCameraSelector();

    public abstract PreviewView getPreviewView();

    /**
     * Called from onCreate, before finish(), when the camera permission is not granted.
     */
    public abstract void onCameraPermissionDenied();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        this.cameraProviderFuture.addListener(this.bindCameraRunnable, ContextCompat.getMainExecutor(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without the camera permission the subclass is told first, then
        // the activity finishes, and the isFinishing check stops any later bind.
        if (PermissionChecker.checkSelfPermission(this, "android.permission.CAMERA") != PermissionChecker.PERMISSION_GRANTED) {
            onCameraPermissionDenied();
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            this.mainHandler.removeCallbacksAndMessages(null);
            try {
                this.cameraProviderFuture.get().unbindAll();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.cameraProviderFuture.cancel(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
