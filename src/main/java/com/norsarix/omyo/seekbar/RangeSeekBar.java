package com.norsarix.omyo.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb seek bar over [min, max]. The part between the thumbs is drawn in the progress colour.
 * Value changes go to the OnRangeChangedListener, with isFromUser true only for drags.
 */
public class RangeSeekBar extends View {

    private float minValue = 0;
    private float maxValue = 100;
    private float leftValue = 0;
    private float rightValue = 100;
    private int progressColor = Color.parseColor("#00CC74");
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener listener;
    /**
     * Which thumb the current drag moves.
     */
    private boolean touchLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * New bounds; the current values are kept inside them.
     */
    public void setRange(float min, float max) {
        minValue = min;
        maxValue = max;
        leftValue = clamp(leftValue, min, max);
        rightValue = clamp(rightValue, leftValue, max);
        invalidate();
    }

    public void setProgress(float left, float right) {
        leftValue = clamp(left, minValue, maxValue);
        rightValue = clamp(right, leftValue, maxValue);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    private float toX(float value) {
        float span = maxValue - minValue;
        float width = getWidth() - 2 * radius;
        return radius + (span == 0 ? 0 : (value - minValue) / span * width);
    }

    private float toValue(float x) {
        float width = getWidth() - 2 * radius;
        return minValue + (width <= 0 ? 0 : (x - radius) / width * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = toX(leftValue);
        float right = toX(rightValue);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(progressColor);
        canvas.drawLine(left, y, right, y, paint);
        for (float x : new float[]{left, right}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, radius - 2, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(progressColor);
            canvas.drawCircle(x, y, radius - 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchLeft = Math.abs(x - toX(leftValue)) <= Math.abs(x - toX(rightValue));
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touchLeft);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (leftValue == rightValue) {
                    touchLeft = toValue(x) < leftValue;
                }
                if (touchLeft) {
                    leftValue = clamp(toValue(x), minValue, rightValue);
                } else {
                    rightValue = clamp(toValue(x), leftValue, maxValue);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, leftValue, rightValue, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, touchLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
