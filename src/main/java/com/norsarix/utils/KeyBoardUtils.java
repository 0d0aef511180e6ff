/*
 * Shows or hides the soft keyboard for a given view through InputMethodManager, chosen by an int
 * state.
 */
package com.norsarix.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 显示和隐藏键盘
 */
public class KeyBoardUtils {

    /**
     * These constants are private, so callers pass 1 to hide and 2 to show; any other value does
     * nothing.
     */
    private final int HIDE_KEYBOARD = 1;
    private final int SHOW_KEYBOARD = 2;

    /**
     * 关闭或打开键盘
     * @param activity
     * @param keyboardState 开关键盘
     * @param view 焦点所在的View
     */
    public void setKeyboardState(Context activity, int keyboardState, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (keyboardState == HIDE_KEYBOARD) {//关闭键盘
                // Hiding needs only the window token, so view can be any view attached to the
                // target window.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else if (keyboardState == SHOW_KEYBOARD) {//打开键盘
                // The view takes focus first, because showSoftInput acts on the focused view;
                // without it the keyboard may not appear.
                view.requestFocus();
                imm.showSoftInput(view, 0);
            }
        }
    }
}
