/*
 * Repacks a three-plane 4:2:0 camera frame into one NV21 byte array: the full luma plane row by
 * row, then the chroma as interleaved V/U pairs. Row and pixel strides are applied on every read,
 * so padded or interleaved planes copy correctly.
 */
package com.fenretix.sensebelt;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

public class EhkBaltIdsImages {
    public static ByteBuffer yuv420ToNv21(ImageProxy imageProxy) {
        int width = imageProxy.getWidth();
        int height = imageProxy.getHeight();
        ImageProxy.PlaneProxy yPlane = imageProxy.getPlanes()[0];
        ImageProxy.PlaneProxy uPlane = imageProxy.getPlanes()[1];
        ImageProxy.PlaneProxy vPlane = imageProxy.getPlanes()[2];
        ByteBuffer yBuffer = yPlane.getBuffer();
        ByteBuffer uBuffer = uPlane.getBuffer();
        ByteBuffer vBuffer = vPlane.getBuffer();
        int ySize = width * height;
        // Sized for full-resolution luma plus quarter-size V and U planes. For example, 640x480
        // gives 307200 + 153600 = 460800 bytes. With odd sizes, halving rounds down and any
        // trailing bytes stay zero.
        byte[] nv21 = new byte[((int) ((((float) ySize) * 3.0f) / 2.0f))];
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        int uvRowStride = uPlane.getRowStride();
        int uvPixelStride = uPlane.getPixelStride();
        int yRowStride = yPlane.getRowStride();
        int yPixelStride = yPlane.getPixelStride();
        int uvIndex = ySize;
        int yIndex = 0;
        for (int row = 0; row < height; row++) {
            int yRowOffset = row * yRowStride;
            // Chroma row r is read while luma row r is copied, so only the first halfHeight rows
            // add chroma, halfWidth pairs each; for even sizes this exactly fills the rest of the
            // array.
            int uvRowOffset = row * uvRowStride;
            for (int column = 0; column < width; column++) {
                nv21[yIndex] = yBuffer.get((column * yPixelStride) + yRowOffset);
                yIndex++;
                // NV21 chroma: V sample followed by U sample
                if (row < halfHeight && column < halfWidth) {
                    // V is read with the U plane's strides, so both chroma planes must share one
                    // layout.
                    int uvOffset = uvRowOffset + (column * uvPixelStride);
                    nv21[uvIndex] = vBuffer.get(uvOffset);
                    uvIndex++;
                    nv21[uvIndex] = uBuffer.get(uvOffset);
                    uvIndex++;
                }
            }
        }
        return ByteBuffer.wrap(nv21);
    }
}
