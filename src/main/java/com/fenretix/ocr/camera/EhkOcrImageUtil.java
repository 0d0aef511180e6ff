package com.fenretix.ocr.camera;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class EhkOcrImageUtil {
    private EhkOcrImageUtil() {
    }

    /**
     * JPEG-compresses the bitmap, lowering the quality in steps of 10 until the result is no
     * longer than maxByteSize (or the quality reaches 10).
     */
    public static byte[] compressByQuality(Bitmap src, long maxByteSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxByteSize && quality > 10) {
            quality -= 10;
            out.reset();
            src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
