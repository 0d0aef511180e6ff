package com.fenretix.sdk.wepay.utlis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * JPEG bytes of the image, quality lowered in steps of 10 until they fit maxByteSize (or the
     * quality reaches 10). Null for a null bitmap.
     */
    public static byte[] compressByQuality(Bitmap src, long maxByteSize) {
        if (src == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxByteSize && quality > 10) {
            out.reset();
            quality -= 10;
            src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * The image file at path as JPEG bytes within 100 KiB (FileConfig.MAX_FILE_LENGTH). Null when
     * the file cannot be decoded.
     */
    public static byte[] compressImage(String path) {
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        return compressByQuality(bitmap, com.fenretix.sdk.wepay.WbxSdkConstants.FileConfig.MAX_FILE_LENGTH);
    }

    /**
     * Base64 (no line breaks) of the bytes; null for null.
     */
    public static String imageToBase64(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
