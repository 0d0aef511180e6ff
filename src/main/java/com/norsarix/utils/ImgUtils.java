/*
 * Bitmap helpers: one downloads an image from a URL into memory and decodes it, and the other
 * scales a Bitmap down to a tenth of its width and height.
 */
package com.norsarix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImgUtils {
    /*
       返回图片的Bitmap
     */
    public static Bitmap returnBitMap(String url)  {
        // This is a blocking network read, which Android forbids on the main thread. Any
        // exception, including a bad URL or a failed connection, is printed and returns null.
        try {
            URL myFileUrl = null;
            Bitmap bitmap = null;
            myFileUrl = new URL(url);
            InputStream is = new BufferedInputStream(myFileUrl.openStream(), 1024);
            ByteArrayOutputStream out=new ByteArrayOutputStream();
            //将输入流转换为输出流
            BufferedOutputStream bos = new BufferedOutputStream(out,1024);
            try {
                copy(is, bos);
            } finally {
                // The input stream is closed even if copy throws; the byte streams hold only
                // memory.
                is.close();
            }
            // flush pushes the last buffered bytes (up to 1024) into out; without it, toByteArray
            // could miss the tail of the image.
            bos.flush();
            byte[] bs = out.toByteArray();
            // decodeByteArray returns null when the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.length);
            return bitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * Copies until read returns -1, writing only the d bytes read on each pass.
     */
    private static void copy(InputStream is, OutputStream os)
            throws IOException {
        int d;
        byte[] c = new byte[1024];
        while ((d = is.read(c)) != -1) {
            os.write(c, 0, d);
        }
    }

    /*
        图片宽高缩小为原来的十分之一
     */
    public static Bitmap ImageCropping(Bitmap bitmap) {
        Matrix m = new Matrix();
        float sx = (float) 1 / 10;
        float sy = (float) 1 / 10;
        m.setScale(sx, sy);
        // Scales by 0.1 on each axis with filtering, e.g. 1080×1920 becomes 108×192.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        // Integer division to megabytes, so small results log 0M: 108×192 at 4 bytes per pixel is
        // 82944 bytes, which shows as 0.
        Log.i("wechat", "压缩后图片的大小" + bitmap.getByteCount() / 1024 / 1024
                + "M宽度为" + bitmap.getWidth() + "高度为" + bitmap.getHeight());
        return bitmap;
    }

}
