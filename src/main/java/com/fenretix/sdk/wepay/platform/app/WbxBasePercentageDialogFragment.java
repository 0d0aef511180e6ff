/*
 * DialogFragment base that sizes its window as fractions of the screen and places it with a
 * gravity. The defaults are 0.9 of the width and 0.618 of the height, centred.
 */
package com.fenretix.sdk.wepay.platform.app;

import android.util.DisplayMetrics;
import android.view.Gravity;

public abstract class WbxBasePercentageDialogFragment extends WbxBaseDialogFragment {
    private final float widthP, heightP;
    private final int gravity;

    public WbxBasePercentageDialogFragment() {
        this(0.9f, 0.618f, Gravity.CENTER);
    }

    public WbxBasePercentageDialogFragment(float widthP, float heightP) {
        this(widthP, heightP, Gravity.CENTER);
    }

    public WbxBasePercentageDialogFragment(float widthP, float heightP, int gravity) {
        this.widthP = widthP;
        this.heightP = heightP;
        this.gravity = gravity;
    }

    public WbxBasePercentageDialogFragment(int gravity) {
        this(0.9f, 0.618f, gravity);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sizes are the screen pixels times the fractions, truncated: a 1080x2340 screen with the
        // defaults gives 972x1446. This runs after super.onStart, once the dialog is shown and its
        // window exists.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * widthP), (int) (dm.heightPixels * heightP));
        getDialog().getWindow().setGravity(gravity);
    }
}
