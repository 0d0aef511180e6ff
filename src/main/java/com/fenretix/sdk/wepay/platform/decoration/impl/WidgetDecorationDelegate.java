package com.fenretix.sdk.wepay.platform.decoration.impl;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.WidgetDecoration;

/**
 * Hands on to a decoration; subclasses adjust what they need. A null decoration gives nulls.
 */
public class WidgetDecorationDelegate implements WidgetDecoration {
    private final WidgetDecoration decoration;

    public WidgetDecorationDelegate(WidgetDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public WidgetCate getWidgetCate() {
        return decoration != null ? decoration.getWidgetCate() : null;
    }

    @Override
    public Drawable getBackground() {
        return decoration != null ? decoration.getBackground() : null;
    }

    @Override
    public ColorStateList getTextColor() {
        return decoration != null ? decoration.getTextColor() : null;
    }
}
