package com.fenretix.sensebelt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Mask over the camera preview with a round window for the face. The mask colour follows the
 * engine's hints; the corners can be rounded when the view is a bottom sheet.
 */
public class EhkBaltIdsOverlayView extends View {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final float[] radii = new float[8];

    public EhkBaltIdsOverlayView(Context context) {
        this(context, null);
    }

    public EhkBaltIdsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(Color.WHITE);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setMaskColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    /**
     * Corner radii in px: top-left, top-right, bottom-right, bottom-left.
     */
    public void setRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    /**
     * The face window: a circle centred horizontally, in the upper part of the view.
     */
    public RectF getFaceRect() {
        float radius = Math.min(getWidth(), getHeight()) * 0.35f;
        float cx = getWidth() / 2f;
        float cy = Math.min(getHeight() * 0.4f, radius + getHeight() * 0.1f);
        return new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        canvas.drawOval(getFaceRect(), holePaint);
    }
}
