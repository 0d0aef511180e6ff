package com.fenretix.sensebelt;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

public class EhkBaltIdsImages {
    /**
     * Packs a YUV_420_888 frame into a tightly packed NV21 array: the full Y plane, then
     * interleaved V and U. For 640x480 that is 307200 Y bytes plus 153600 chroma bytes, 460800 in
     * all.
     */
    public static ByteBuffer yuv420ToNv21(ImageProxy imageProxy) {
        int width = imageProxy.getWidth();
        int height = imageProxy.getHeight();
        ImageProxy.PlaneProxy plane = imageProxy.getPlanes()[0];
        ImageProxy.PlaneProxy plane2 = imageProxy.getPlanes()[1];
        ImageProxy.PlaneProxy plane3 = imageProxy.getPlanes()[2];
        ByteBuffer buffer = plane.getBuffer();
        ByteBuffer buffer2 = plane2.getBuffer();
        ByteBuffer buffer3 = plane3.getBuffer();
        int i = width * height;
        byte[] bArr = new byte[((int) ((((float) i) * 3.0f) / 2.0f))];
        int i2 = width / 2;
        int i3 = height / 2;
        // The V plane is read with the U plane's row and pixel stride, so both chroma planes must
        // share a layout.
        int rowStride = plane2.getRowStride();
        int pixelStride = plane2.getPixelStride();
        int rowStride2 = plane.getRowStride();
        int pixelStride2 = plane.getPixelStride();
        int i4 = i;
        int i5 = 0;
        // Absolute get(index) is used, so the plane buffers' positions are never moved.
        for (int i6 = 0; i6 < height; i6++) {
            int i7 = i6 * rowStride2;
            int i8 = i6 * rowStride;
            for (int i9 = 0; i9 < width; i9++) {
                bArr[i5] = buffer.get((i9 * pixelStride2) + i7);
                i5++;
                // NV21 chroma: V sample followed by U sample
                if (i6 < i3 && i9 < i2) {
                    int i10 = i8 + (i9 * pixelStride);
                    bArr[i4] = buffer3.get(i10);
                    i4++;
                    bArr[i4] = buffer2.get(i10);
                    i4++;
                }
            }
        }
        return ByteBuffer.wrap(bArr);
    }
}
