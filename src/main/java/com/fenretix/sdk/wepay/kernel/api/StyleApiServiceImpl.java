/*
 * Holds the SDK's visual settings: loading dialog class, toolbar back-icon color style with its
 * luminance limit, and per-category widget decorations. Each setting lives in a Delegates with a
 * predicate on current and next values; the decoration map also has a callback that restyles the
 * top activity's toolbar. Loading dialogs are built by reflection with a fallback to
 * LoadingDialog.
 */
package com.fenretix.sdk.wepay.kernel.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;

import com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.app.delegate.MixinActivityDelegateHelper;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.WidgetDecoration;
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationImpl;
import com.fenretix.sdk.wepay.widget.LoadingDialog;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.property.Delegates;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StyleApiServiceImpl implements StyleApiService {

    public final Delegates<Map<WidgetCate, WidgetDecoration>> widgetDecorations;

    {
        // The default map holds one WidgetDecorationImpl each for BUTTON and TITLE_BAR; the
        // predicate compares by reference, so only a different map instance passes it.
        widgetDecorations = new Delegates<Map<WidgetCate, WidgetDecoration>>(() -> MapX.toMap(
                new Pair<WidgetCate, WidgetDecoration>(WidgetCate.BUTTON, new WidgetDecorationImpl(WidgetCate.BUTTON)),
                new Pair<WidgetCate, WidgetDecoration>(WidgetCate.TITLE_BAR, new WidgetDecorationImpl(WidgetCate.TITLE_BAR))),
                (current, next) -> current != next,
                (after, before) -> {
                    // 刷新当前页面的标题栏样式
                    Activity activity = WbxContext.getInstance().peekActivity();
                    // With no activity on WbxContext's stack nothing is refreshed; otherwise the
                    // toolbar delegate is looked up and onToolbarDecoration runs through
                    // ObjectX.safeRun on the UI thread, since it touches views.
                    if (activity != null) {
                        activity.runOnUiThread(() -> ObjectX.safeRun(
                                (WbxSupportBarActivityDelegate) MixinActivityDelegateHelper.findDelegate(activity,
                                        activity.getClass(), WbxSupportBarActivityDelegateImpl.class),
                                WbxSupportBarActivityDelegate::onToolbarDecoration));
                    }
                });
    }


    public final Delegates<Class<? extends AlertDialog>> customLoadingClass =
            new Delegates<>(LoadingDialog.class, (current, next) -> current != next);

    public StyleApiServiceImpl() {}

    @Override
    public void setCustomLoading(Class<? extends AlertDialog> customLoadingClass) {
        this.customLoadingClass.set(customLoadingClass);
    }

    @Override
    public AlertDialog getCustomLoading(Context context) {
        AlertDialog customDialog = null;
        try {
            // The class needs a constructor taking a Context; setAccessible lets a non-public one
            // be used.
            Constructor<? extends AlertDialog> constructor = customLoadingClass.get().getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            customDialog = constructor.newInstance(context);
            constructor.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any reflection failure, such as a missing Context constructor, is logged and falls back
        // to a plain LoadingDialog, so callers never get null.
        return customDialog == null ? new LoadingDialog(context) : customDialog;
    }

    public final Delegates<ToolBarBackColorStyle> toolBarBackColorStyle =
            new Delegates<>(ToolBarBackColorStyle.AUTO, (current, next) -> current != next);

    /**
     * Default 0.618; the predicate accepts only a changed value from 0 to 1, so 1.5 or -0.1 make
     * it return false.
     */
    public final Delegates<Float> luminanceLimit =
            new Delegates<Float>(0.618f, (current, next) ->
                    !current.equals(next) && next >= 0 && next <= 1);

    @Override
    public void setToolBarBackImg(ToolBarBackColorStyle backColorStyle) {
        this.toolBarBackColorStyle.set(backColorStyle);
    }

    @Override
    public void setToolBarBackImg(ToolBarBackColorStyle backColorStyle, float limit) {
        // Style and limit are set separately, so a rejected limit does not stop the style change.
        this.toolBarBackColorStyle.set(backColorStyle);
        this.luminanceLimit.set(limit);
    }

    @Override
    public ToolBarBackColorStyle getToolBarBackColorStyle() {
        return toolBarBackColorStyle.get();
    }

    @Override
    public float getLuminanceLimit() {
        return luminanceLimit.get();
    }

    @Override
    public void setWidgetDecoration(List<? extends WidgetDecoration> decorations) {
        // Nulls are dropped and decorations keyed by their WidgetCate; an empty or all-null list
        // changes nothing.
        Map<WidgetCate, ? extends WidgetDecoration> target = MapX.associateBy(
                ListX.filterNotNull(decorations),
                WidgetDecoration::getWidgetCate);
        if (!target.isEmpty()) {
            Map<WidgetCate, WidgetDecoration> decorationMap = widgetDecorations.get();
            decorationMap.putAll(target);
            // The merged entries go into a new HashMap because the reference-comparing predicate
            // returns false for the same map instance; a new map passes it and lets the toolbar
            // refresh callback run.
            widgetDecorations.set(new HashMap<>(decorationMap));
        }
    }

    @Override
    public WidgetDecoration getWidgetDecoration(WidgetCate category) {
        return widgetDecorations.get().get(category);
    }
}
