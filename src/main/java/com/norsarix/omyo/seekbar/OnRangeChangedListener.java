/*
 * Receives a RangeSeekBar's left and right value changes, plus the start and stop of touch
 * tracking.
 */
package com.norsarix.omyo.seekbar;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
