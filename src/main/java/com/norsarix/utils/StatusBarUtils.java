package com.norsarix.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StatusBarUtils {

    /**
     * Colours the status bar with the colour resource; dark icons when isDark.
     */
    public static void setStatusBarMode(Activity activity, boolean isDark, int colorId) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        setLightStatusBar(window, isDark, 0);
    }

    /**
     * Content is drawn under a transparent status bar; dark icons when isDark.
     */
    public static void setImmersiveStatusBar(Activity activity, boolean isDark) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setLightStatusBar(window, isDark, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Translucent status bar, which the system tints grey.
     */
    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Fully transparent status bar over the content, without the grey tint.
     */
    public static void setTranslucentStatusNoGray(Activity activity) {
        setImmersiveStatusBar(activity, false);
    }

    private static void setLightStatusBar(Window window, boolean isDark, int layoutFlags) {
        View decorView = window.getDecorView();
        int flags = layoutFlags;
        if (isDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
