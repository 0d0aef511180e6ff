/*
 * Defines two preset widget styles, each holding a background drawable plus a background color
 * string and a text color string, along with static helpers that build the drawables. BUTTON uses
 * a state list of solid fills with 4dp corners that turns lighter when pressed, and TITLE_BAR uses
 * a square solid fill. The drawables are built once, when the enum is initialized, and getDrawable
 * hands the same instances to every caller.
 */
package com.fenretix.sdk.wepay.platform.decoration;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import com.fenretix.utils.extentions.AndroidX;

//控件装饰参数
public enum WidgetCate {


  /**
   * The pressed fill is the same color with alpha 0xA0 (160 of 255), so pressing fades the button.
   * Each array repeats one color, which turns the gradient into a solid fill.
   */
  BUTTON(WidgetCate.getStateListDrawable(4,
      new int[]{0XFFEA6222, 0XFFEA6222},
      new int[]{0XA0EA6222, 0XA0EA6222}), "#FFEA6222", "#FFFFFFFF"),
  /**
   * A radius of 0 gives square corners on every API level.
   */
  TITLE_BAR(WidgetCate.getGradientDrawable(0, new int[]{0XFFF3F4F6, 0XFFF3F4F6}), "#FFF3F4F6", "#FF666666");

  private final Drawable drawable;
  private final String backgroundColor;
  private final String textColor;

  WidgetCate(Drawable drawable,
      String backgroundColor,
      String textColor) {
    this.drawable = drawable;
    this.backgroundColor = backgroundColor;
    this.textColor = textColor;
  }


  public String getBackgroundColor() {
    return backgroundColor;
  }

  public Drawable getDrawable() {
    return drawable;
  }

  public String getTextColor() {
    return textColor;
  }


  /**
   * Rounds each corner separately; the inputs are in dp and are converted to pixels.
   */
  public static Drawable getGradientDrawable(int topLeft, int topRight, int bottomRight, int bottomLeft, int[] color) {
    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color);
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    // Below API 24 no radii are set, so the corners stay square.
    if (Build.VERSION.SDK_INT >= 24) {
      float topLeftPx = AndroidX.dp2px(topLeft);
      float topRightPx = AndroidX.dp2px(topRight);
      float bottomRightPx = AndroidX.dp2px(bottomRight);
      float bottomLeftPx = AndroidX.dp2px(bottomLeft);
      // The array holds an x and a y radius for each corner, clockwise from top-left; both get the
      // same value, so the corners are circular.
      gradientDrawable.setCornerRadii(new float[]{
          topLeftPx, topLeftPx,
          topRightPx, topRightPx,
          bottomRightPx, bottomRightPx,
          bottomLeftPx, bottomLeftPx});
    }
    return gradientDrawable;
  }

  public static Drawable getGradientDrawable(int round, int[] color) {
    return WidgetCate.getGradientDrawable(round, round, round, round, color);
  }

  public static Drawable getStateListDrawable(int round, int[] defaultColor, int[] pressedColor) {
    StateListDrawable stateListDrawable = new StateListDrawable();
    stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
        getGradientDrawable(round, pressedColor));
    // The empty state set matches any state, so it must come after the pressed entry, because
    // StateListDrawable uses the first entry that matches.
    stateListDrawable.addState(new int[]{},
        getGradientDrawable(round, defaultColor));
    return stateListDrawable;

  }


}
