package com.fenretix.sdk.wepay.kernel.api;

import android.app.AlertDialog;
import android.content.Context;

import com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle;
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.WidgetDecoration;

import java.util.List;

/**
 * The SDK's look: loading dialog, toolbar back arrow, button and title bar decorations.
 */
public interface StyleApiService {
    void setCustomLoading(Class<? extends AlertDialog> customLoadingClass);

    AlertDialog getCustomLoading(Context context);

    void setToolBarBackImg(ToolBarBackColorStyle backColorStyle);

    void setToolBarBackImg(ToolBarBackColorStyle backColorStyle, float luminanceLimit);

    ToolBarBackColorStyle getToolBarBackColorStyle();

    float getLuminanceLimit();

    void setWidgetDecoration(List<? extends WidgetDecoration> decorations);

    WidgetDecoration getWidgetDecoration(WidgetCate category);
}
