package com.norsarix.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-screen overlay over a page that cannot be used; only its own views take taps.
 */
public class MaskView {

    private static MaskView instance;
    private PopupWindow mPopupWindow;

    private MaskView() {
    }

    public static synchronized MaskView getInstance() {
        if (instance == null) {
            instance = new MaskView();
        }
        return instance;
    }

    public void makePopupWindow(Context context, View maskView) {
        mPopupWindow = new PopupWindow(maskView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not focusable: Back still reaches the page behind, which closes it.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
    }

    public void showLocationWithAnimation(Context context, View parent, int x, int y, int style) {
        mPopupWindow.setAnimationStyle(style);
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }

    public void OnDissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
