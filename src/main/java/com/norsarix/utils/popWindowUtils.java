/*
 * A lazily created singleton that holds one PopupWindow at a time. A make method builds a
 * full-width popup around the given view and returns the singleton, so showLocationWithAnimation
 * can be chained onto it. Showing the popup dims the host activity's window to half opacity, and a
 * dismiss listener sets it back to full opacity. A make method must run before showing or
 * dismissing, because until then mPopupWindow is null.
 */
package com.norsarix.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * pop单例工具类
 */
public class popWindowUtils {

    /**
     * Created on the first getInstance call, with double-checked locking on the class.
     */
    private static popWindowUtils instance = null;
    /**
     * Only the latest popup is kept; each make call replaces it, and the earlier one is no longer
     * reachable from here.
     */
    private PopupWindow mPopupWindow;

    private popWindowUtils() {
    }


    public static popWindowUtils getInstance() {
        if (instance == null) {
            synchronized (popWindowUtils.class) {
                if (instance == null) {
                    instance = new popWindowUtils();
                }
            }
        }
        return instance;
    }

    /**
     * pop创建工具类
     *
     * @param context
     * @param popView
     * @return
     */
    public popWindowUtils makePopupWindow(Context context, View popView) {
        mPopupWindow = new PopupWindow(context);

        // A background drawable is set so that outside touches can dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The popup is as wide as the whole screen in pixels.
        mPopupWindow.setWidth(context.getResources().getDisplayMetrics().widthPixels);
        // A fixed height of 230dp, converted to pixels through DisplayUtils.dp2px.
        mPopupWindow.setHeight(DisplayUtils.dp2px(context, 230));
        mPopupWindow.setContentView(popView);

        // Being focusable, touchable and outside-touchable together lets the popup take key input
        // and close when the user taps outside it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        // Returns the singleton rather than a new object, so calls can be chained.
        return instance;
    }

    /**
     * pop创建工具类，只有高度的设置
     *
     * @param context
     * @param popView
     * @return
     */
    public popWindowUtils makePopupWindowJustHeight(Context context, View popView, int height, Drawable window) {
        mPopupWindow = new PopupWindow(context);
        // The caller's drawable is used as the background; the caller also gives the height in
        // pixels, not dp.
        mPopupWindow.setBackgroundDrawable(window);
        mPopupWindow.setWidth(context.getResources().getDisplayMetrics().widthPixels);
        mPopupWindow.setHeight(height);
        mPopupWindow.setContentView(popView);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        return instance;
    }

    /**
     * pop展示
     *
     * @param context
     * @param anchor
     * @param xoff
     * @param yoff
     * @return
     */
    public PopupWindow showLocationWithAnimation(Context context, View anchor, int xoff, int yoff, int style) {
        //pop点击动画
        mPopupWindow.setAnimationStyle(style);

        //点击阴影
        Activity activity = ((Activity) context);
        // The context must be an Activity, otherwise the cast throws ClassCastException. The whole
        // activity window is dimmed to alpha 0.5 while the popup is showing.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);

        // The offsets, which are relative to the anchor, are passed to showAsDropDown as its x and
        // y offsets.
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);

        // The listener is set after showing. It sets the window alpha back to 1 however the popup
        // closes, whether by an outside tap, the back key or OnDissmiss.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });

        // The underlying PopupWindow is returned so the caller can work with it directly.
        return mPopupWindow;
    }

    /**
     * pop销毁
     */
    public void OnDissmiss() {
        // Throws NullPointerException if no make method has run yet. Dismissing fires the
        // listener, which clears the dim.
        mPopupWindow.dismiss();
    }
}
