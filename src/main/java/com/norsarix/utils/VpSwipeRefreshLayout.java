/*
 * Adds to SwipeRefreshLayout so that horizontal swipes, such as paging a ViewPager child, are left
 * to the child instead of starting a refresh. On each gesture it records where ACTION_DOWN
 * happened. Once a move drifts sideways more than vertically and beyond the touch slop, it stops
 * intercepting for the rest of that gesture. Otherwise it lets the parent decide as usual.
 */
package com.norsarix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Where the current gesture started, recorded on ACTION_DOWN.
     */
    private float startX, startY;
    /**
     * The system touch slop in pixels for this device's density, below which a movement does not
     * count as a drag.
     */
    private final int mTouchSlop;
    /**
     * True once the current gesture counts as horizontal; it is cleared on the next down, up or
     * cancel.
     */
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                // Each new gesture starts unclassified, so the last gesture's horizontal flag is
                // not carried over.
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, it is never intercepted again, even if it
                // later moves mostly up or down.
                if (mIsVpDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // 横向滑动交给子控件处理，不拦截
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }

        // Down events and moves that are vertical or still within the slop go to
        // SwipeRefreshLayout's own interception logic.
        return super.onInterceptTouchEvent(ev);
    }
}
