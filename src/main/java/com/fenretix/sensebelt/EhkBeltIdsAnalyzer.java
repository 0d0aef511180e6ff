package com.fenretix.sensebelt;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.PreviewView;

import com.sensetime.belt.Frame;
import com.sensetime.belt.Orientation;
import com.sensetime.belt.VideoFormat;

import java.io.ByteArrayOutputStream;

/**
 * Turns camera frames into NV21 frames for the engine, and hands the same picture as JPEG bytes
 * to the activity, which keeps the last one.
 */
public class EhkBeltIdsAnalyzer implements ImageAnalysis.Analyzer {
    public final EhkBaltIdsApi api;
    public final PreviewView previewView;
    public final EhkBaltIdsOverlayView overlayView;
    public volatile boolean analyzing = true;

    public EhkBeltIdsAnalyzer(EhkBaltIdsApi api, PreviewView previewView, EhkBaltIdsOverlayView overlayView) {
        this.api = api;
        this.previewView = previewView;
        this.overlayView = overlayView;
    }

    public void startAnalyze() {
        analyzing = true;
    }

    public void stopAnalyze() {
        analyzing = false;
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        try {
            if (!analyzing || api.isFinishing()) {
                return;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            byte[] nv21 = EhkBaltIdsImages.yuv420ToNv21(image).array();
            Frame frame = new Frame.Builder(VideoFormat.NV21, nv21, width, height)
                    .setOrientation(toOrientation(image.getImageInfo().getRotationDegrees()))
                    .setIsMirror(true)
                    .build();
            api.onInputFrame(toJpeg(nv21, width, height), frame);
        } finally {
            image.close();
        }
    }

    public static Orientation toOrientation(int degrees) {
        switch (degrees) {
            case 90:
                return Orientation.CLOCKWISE_90;
            case 180:
                return Orientation.CLOCKWISE_180;
            case 270:
                return Orientation.CLOCKWISE_270;
            default:
                return Orientation.CLOCKWISE_0;
        }
    }

    public static byte[] toJpeg(byte[] nv21, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, out);
        return out.toByteArray();
    }
}
