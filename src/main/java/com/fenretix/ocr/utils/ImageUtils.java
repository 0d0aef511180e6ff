package com.fenretix.ocr.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    /**
     * temp must hold an NV21 frame of the given width and height. The frame is encoded to JPEG at
     * quality 100 and decoded back into a new bitmap. Returns null when JPEG compression fails.
     */
    public static Bitmap getBitmapFromByte(byte[] temp, int previewSizeWidth, int previewSizeHeight) {
        final YuvImage image = new YuvImage(temp, ImageFormat.NV21, previewSizeWidth, previewSizeHeight, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream(temp.length);
        if (!image.compressToJpeg(new Rect(0, 0, previewSizeWidth, previewSizeHeight), 100, stream)) {
            return null;
        }
        byte[] fdata = stream.toByteArray();
        Bitmap bmp = BitmapFactory.decodeByteArray(fdata, 0, fdata.length);
        return bmp;
    }

    private static boolean isEmptyBitmap(final Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * Return the rotated bitmap.
     *
     * @param src        The source of bitmap.
     * @param degrees    The number of degrees.
     * @return the rotated bitmap
     */
    public static Bitmap rotateBitmap(final Bitmap src,
                                      int degrees) {
        // A single +360 maps -90 to 270. A value like -450 only becomes -90, so it is returned
        // unrotated.
        if (degrees < 0) {
            degrees += 360;
        }

        int width;
        int height;
        width = src.getWidth();
        height = src.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, width / 2f, height / 2f);
        float deltaX = 0f, deltaY = width;
        // Only 90, 180 and 270 rotate; 0, 360 and any other value return src itself, not a copy.
        // Case 90 falls through to 270 so both swap width and height, while 90 keeps its own
        // offsets.
        switch (degrees) {
            case 90:
                deltaX = height;
                deltaY = 0f;
            case 270:
                width = src.getHeight();
                height = src.getWidth();
                break;
            case 180:
                deltaX = width;
                deltaY = height;
                break;
            default:
                return src;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // Moves the point where the source origin lands (values[2], values[5]) to (deltaX,
        // deltaY). For a 100x50 source at 90 degrees the origin ends at (50, 0) on a 50x100
        // canvas. At 270 it ends at (0, 100), and at 180 at (100, 50).
        matrix.postTranslate(deltaX - values[2], deltaY - values[5]);
        // The output is always ARGB_8888 whatever config src uses, and src is not recycled.
        Bitmap ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(ret);
        canvas.drawBitmap(src, matrix, paint);
        return ret;
    }

    /**
     * Save the bitmap.
     *
     * @param src             The source of bitmap.
     * @param file            The file.
     * @param format          The format of the image.
     *
     * @return {@code true}: success<br>{@code false}: fail
     */
    public static boolean save(final Bitmap src, final File file, final Bitmap.CompressFormat format) {
        return save(src, file, format, false);
    }

    /**
     * Save the bitmap.
     *
     * @param src             The source of bitmap.
     * @param file            The file.
     * @param format          The format of the image.
     * @param recycle         True to recycle the source of bitmap, false otherwise.
     *
     * @return {@code true}: success<br>{@code false}: fail
     */
    public static boolean save(final Bitmap src, final File file, final Bitmap.CompressFormat format, final boolean recycle) {
        // Fails for a null or zero-sized bitmap and when the file cannot be created.
        if (isEmptyBitmap(src) || !FileUtils.createOrExistsFile(file)) {
            return false;
        }
        System.out.println(src.getWidth() + ", " + src.getHeight());
        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            ret = src.compress(format, 100, os);
            // Recycling happens only after compress has run. If the file cannot be opened, src
            // stays usable.
            if (recycle && !src.isRecycled()) src.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including a failed open.
            FileUtils.closeIO(os);
        }
        return ret;
    }

    /**
     * Save the bitmap.
     *
     * @param src             The source of bitmap.
     * @param filePath        The path of file.
     * @param format          The format of the image.
     *
     * @return {@code true}: success<br>{@code false}: fail
     */
    public static boolean save(final Bitmap src, final String filePath, final Bitmap.CompressFormat format) {
        return save(src, FileUtils.getFileByPath(filePath), format, false);
    }

    /**
     * Save the bitmap.
     *
     * @param src             The source of bitmap.
     * @param filePath        The path of file.
     * @param format          The format of the image.
     *
     * @return {@code true}: success<br>{@code false}: fail
     */
    public static boolean save(final Bitmap src, final String filePath, final Bitmap.CompressFormat format, final boolean recycle) {
        return save(src, FileUtils.getFileByPath(filePath), format, recycle);
    }

}
