/*
 * A Glide BitmapTransformation that center-crops a bitmap to the requested output size and then
 * paints it into a rounded rectangle, leaving the corners transparent. The corner radius is fixed
 * in pixels when the object is constructed, from a dp value times the system display density.
 * transform first crops, then roundCrop draws the crop into a bitmap taken from Glide's pool.
 */
package com.norsarix.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, set once by the constructor.
     */
    private float radius = 0f;

    public GlideRoundTransform() {
        // Defaults to 4 dp.
        this(4);
    }

    public GlideRoundTransform(int dp) {
        super();
        // E.g. 4 dp at density 2.75 gives 11 px. Resources.getSystem() reads the system display
        // metrics rather than a Context's.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // centerCrop first makes the bitmap exactly outWidth×outHeight, so the rounded rect covers
        // the whole output.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // ARGB_8888 keeps an alpha channel, so areas outside the rounded corners stay transparent.
        // pool.get returns a cleared bitmap of this size when one is free; otherwise a new one is
        // created.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints source pixels through whatever shape is drawn. The rect matches the
        // source size, so CLAMP only affects the edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Filling the rect through the shader copies the image and cuts each corner to a
        // quarter-circle of radius px.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
