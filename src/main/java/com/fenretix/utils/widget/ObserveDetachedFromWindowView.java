/*
 * A plain View that tells an optional listener when it is detached from a window, at most once per
 * attachment. onAttachedToWindow clears a flag, and onDetachedFromWindow raises it before calling
 * the listener, so a second detach callback without a new attach does not notify again. The
 * listener can be passed to the constructor together with an x and y position, or set later.
 */
package com.fenretix.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretix.utils.extentions.ObjectX;

public class ObserveDetachedFromWindowView extends View {


    private OnDetachedFromWindowListener mOnDetachedFromWindowListener;
    /**
     * True once the listener has been notified for the current attachment; reset on each attach.
     */
    private boolean isTriggerOnDetachedFromWindowListener;

    public ObserveDetachedFromWindowView(Context context) {
        super(context);
    }

    public ObserveDetachedFromWindowView(Context context, float x, float y) {
        super(context);
        setX(x);
        setY(y);
    }

    public ObserveDetachedFromWindowView(Context context, float x, float y, OnDetachedFromWindowListener l) {
        super(context);
        mOnDetachedFromWindowListener = l;
        setX(x);
        setY(y);
    }

    public ObserveDetachedFromWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveDetachedFromWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ObserveDetachedFromWindowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public OnDetachedFromWindowListener getOnDetachedFromWindowListener() {
        return mOnDetachedFromWindowListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isTriggerOnDetachedFromWindowListener = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isTriggerOnDetachedFromWindowListener) {
            // Raised before the callback, so the flag is already set while the listener runs.
            isTriggerOnDetachedFromWindowListener = true;

            // ObjectX.safeRun receives the listener and a callback that reports this view.
            ObjectX.safeRun(mOnDetachedFromWindowListener, l -> {
                l.onDetachedFromWindow(ObserveDetachedFromWindowView.this);
            });
        }
    }

    public void setOnDetachedFromWindowListener(OnDetachedFromWindowListener onDetachedFromWindowListener) {
        mOnDetachedFromWindowListener = onDetachedFromWindowListener;
    }

    public interface OnDetachedFromWindowListener {
        void onDetachedFromWindow(View v);
    }
}
