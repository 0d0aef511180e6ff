/*
 * Implements WidgetDecoration by combining a WidgetCate preset with optional overrides for the
 * background and the text color. Each constructor keeps an override only when it is usable and
 * otherwise takes the preset's value. On each call, the getters turn the stored values into a
 * drawable or a ColorStateList.
 */
package com.fenretix.sdk.wepay.platform.decoration.impl;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;

import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.WidgetDecoration;
import com.fenretix.utils.extentions.AndroidX;

public final class WidgetDecorationImpl implements WidgetDecoration {

  private final Drawable backgroundDrawable;
  private final String backgroundColor;
  private final String textColor;
  private final WidgetCate cate;

  /**
   * Only the drawable and the text color can be overridden here; the background color string
   * always comes from the preset.
   */
  public WidgetDecorationImpl(WidgetCate cate, Drawable background, String textColor) {
    this.cate = cate;
    backgroundDrawable = background == null ? cate.getDrawable() : background;
    this.backgroundColor = cate.getBackgroundColor();
    this.textColor = isColorStr(textColor) ? textColor : cate.getTextColor();
  }

  /**
   * Here the drawable always comes from the preset and only the colors can be overridden; a string
   * isColorStr rejects, such as "#00000000", falls back to the preset.
   */
  public WidgetDecorationImpl(WidgetCate cate, String backgroundColor, String textColor) {
    this.cate = cate;
    backgroundDrawable = cate.getDrawable();
    this.backgroundColor = isColorStr(backgroundColor) ? backgroundColor : cate.getBackgroundColor();
    this.textColor = isColorStr(textColor) ? textColor : cate.getTextColor();
  }

  public WidgetDecorationImpl(WidgetCate cate) {
    this(cate, cate.getDrawable(), cate.getTextColor());
  }


  @Override
  public Drawable getBackground() {

    // When a drawable is present it is returned as is, and backgroundColor is not used.
    if (backgroundDrawable != null) {

      return backgroundDrawable;

    }

    // Fallback: a rectangle filled with backgroundColor, with 4dp corners only for BUTTON on API
    // 24 and up.
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    WbxContext.getInstance().getApplicationContext();
    if (WidgetCate.BUTTON == cate && Build.VERSION.SDK_INT >= 24) {
      gradientDrawable.setCornerRadius(AndroidX.dp2px(4.0F));
    }

    gradientDrawable.setColor(Color.parseColor(backgroundColor));
    return gradientDrawable;
  }


  @Override
  public ColorStateList getTextColor() {
    // Enabled views get textColor, disabled views get white, and the empty set catches anything
    // else; the order matters because the first matching state set wins.
    int[] colors = new int[]{Color.parseColor(textColor),//有的
        Color.parseColor("#FFFFFFFF"),//没有
        Color.parseColor(textColor)};//其他
    int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled},
        new int[]{}
    };
    return new ColorStateList(states, colors);
  }

  @Override
  public WidgetCate getWidgetCate() {
    return this.cate;
  }

  /**
   * Accepts only non-empty strings that Color.parseColor can read and that do not resolve to 0, so
   * fully transparent black counts as no value. For example, "#FF666666" passes, while "#00000000"
   * and "blue2" fail.
   */
  public boolean isColorStr(String color) {
    if (TextUtils.isEmpty(color)) {
      return false;
    }
    int ret;
    try {
      ret = Color.parseColor(color);
    } catch (Exception e) {
      return false;
    }
    return ret != 0;
  }

}
