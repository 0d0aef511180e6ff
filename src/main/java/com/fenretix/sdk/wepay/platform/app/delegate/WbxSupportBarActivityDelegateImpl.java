/*
 * Styles an AppCompat toolbar and a status-bar strip from the style service's title-bar
 * decoration. onActivityCreated binds the activity and makes the status bar transparent.
 * onActivityInitView then finds the toolbar and label, lays a status-bar-height view over the top
 * of the decor view and calls onToolbarDecoration. That method paints the strip, toolbar, label
 * and app bar, and picks the back icon. Outside AUTO mode the icon comes from a fixed style. In
 * AUTO mode it is chosen after layout by sampling the background's luminance, which also sets the
 * status-bar icon colour. The listener hears when decoration ends, which may be asynchronous.
 * Resume and pause toggle whether business code may access the page.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.WidgetDecoration;
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationDelegate;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Supplier;
import com.google.android.material.appbar.AppBarLayout;

public class WbxSupportBarActivityDelegateImpl extends WbxActivityLifecycleDelegateAdapter implements WbxSupportBarActivityDelegate {
    /**
     * 当前绑定的activity
     */
    private Activity mActivity;
    /**
     * toolbar
     */
    private Toolbar mToolbar;
    /**
     * toolbar的文字展示控件
     */
    private TextView mToolbarLabelTv;
    /**
     * toolbar装饰器
     */
    private WidgetDecorationDelegate mTitleBarDecoration;
    /**
     * 上次返回导航的时间，规定一个时间值防止频繁触发返回
     */
    private long mPrevTime = 0L;
    /**
     * toolbar装饰回调监听
     */
    private OnToolbarDecorationListener mOnToolbarDecorationListener;
    /**
     * 是否允许业务访问
     */
    private boolean mAllowBizAccessing;

    /**
     * 覆盖在状态栏区域、使用标题栏背景的视图
     */
    private View mStatusBarView;

    /**
     * 禁用Indicator，不改变默认样式
     */
    private boolean disableHomeAsUpIndicator = false;

    /**
     * 允许对toolbar背景装饰
     */
    private boolean isToolbarDecoration = false;

    /**
     * Depends on mTitleBarDecoration being set by onToolbarDecoration. When there is no background
     * it also sets the black indicator and reports a light bar.
     */
    private boolean isDarkAppBarBackground(ActionBar actionBar) {
        boolean isDark = false;

        Drawable background = mTitleBarDecoration.getBackground();
        if (null == background) {
            // 默认
            setHomeAsUpIndicator(actionBar, ToolBarBackColorStyle.BLACK.getIndicatorIcon());
            return isDark;
        }

        // Fallback colour, kept for drawable types not sampled below and for a gradient render
        // that fails.
        int color = 0xff;
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        } else if (background instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
            // Samples the left edge at half the toolbar height, clamped to the last bitmap row,
            // e.g. toolbar 168 px and bitmap 100 rows gives min(84, 99) = 84.
            color = bitmap.getPixel(0, Math.min(mToolbar.getMeasuredHeight() / 2, bitmap.getHeight() - 1));
        } else if (background instanceof GradientDrawable) {
            Bitmap bitmap = null;
            try {
                // An unmeasured toolbar has zero size, so createBitmap throws and the fallback
                // colour stays.
                bitmap = Bitmap.createBitmap(mToolbar.getMeasuredWidth(), mToolbar.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                background.draw(canvas);

                color = bitmap.getPixel(0, canvas.getHeight() / 2);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Frees the temporary bitmap whether or not rendering succeeded.
                ObjectX.safeRun(bitmap, Bitmap::recycle);
            }
        }
        // calculateLuminance yields 0 to 1, and anything under the configured limit counts as
        // dark.
        if (ColorUtils.calculateLuminance(color) < ServiceManager.getStyleApi().getLuminanceLimit()) {
            isDark = true;
        }

        return isDark;
    }

    /**
     * 获取toolbar背景样式，背景颜色亮度小于配置的限值时赋予白色图标，否则赋予黑色图标
     */
    private void postAutoBackImgByBackgroundColor(View decorView, ActionBar actionBar) {
        // Without a toolbar there is nothing to sample, so completion is reported right away.
        if (null == mToolbar) {
            ObjectX.safeRun(mOnToolbarDecorationListener, OnToolbarDecorationListener::onToolbarDecorationCompleted);
            return;
        }

        // The light status bar flag needs Android 6.0, so older devices always get the black icon.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 6.0以下
            setHomeAsUpIndicator(actionBar, ToolBarBackColorStyle.BLACK.getIndicatorIcon());

            ObjectX.safeRun(mOnToolbarDecorationListener, OnToolbarDecorationListener::onToolbarDecorationCompleted);
            return;
        }

        // Posted so the toolbar has been measured before its background is rendered and sampled.
        mToolbar.post(() -> {
            boolean isDark = isDarkAppBarBackground(actionBar);
            setHomeAsUpIndicator(actionBar,
                    isDark ? ToolBarBackColorStyle.WHITE.getIndicatorIcon() : ToolBarBackColorStyle.BLACK.getIndicatorIcon());

            // A light background gets LIGHT_STATUS_BAR, giving dark status icons, and a dark one
            // clears it.
            int flags = isDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            // setSystemUiVisibility replaces every flag, so only the ones computed here stay set.
            decorView.setSystemUiVisibility(flags);

            ObjectX.safeRun(mOnToolbarDecorationListener, OnToolbarDecorationListener::onToolbarDecorationCompleted);
        });
    }

    /**
     * Once disableHomeAsUpIndicator was called, every icon change here is ignored, including those
     * posted later.
     */
    private void setHomeAsUpIndicator(ActionBar actionBar, int resId) {
        if (disableHomeAsUpIndicator) {
            return;
        }

        actionBar.setHomeAsUpIndicator(resId);
    }

    @Override
    public void allowToolbarDecorationBackground() {
        this.isToolbarDecoration = true;
    }

    @Override
    public void disableHomeAsUpIndicator() {
        disableHomeAsUpIndicator = true;
    }

    @Override
    public TextView getLabelTextView() {
        return mToolbarLabelTv;
    }

    @Override
    public WidgetDecorationDelegate getToolbarDecoration() {
        return mTitleBarDecoration;
    }

    @Override
    public boolean isAllowBizAccessing() {
        return mAllowBizAccessing;
    }

    @Override
    public boolean isDarkAppBarBackground() {
        // Reports false when no activity is bound, it is finishing, it is not an AppCompatActivity
        // or it has no support action bar.
        if (null == mActivity || mActivity.isFinishing()) {
            return false;
        }

        if (!(mActivity instanceof AppCompatActivity)) {
            return false;
        }
        AppCompatActivity activity = (AppCompatActivity) mActivity;
        ActionBar actionBar = activity.getSupportActionBar();
        if (null == actionBar) {
            return false;
        }

        return isDarkAppBarBackground(actionBar);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
        mActivity.getWindow().setStatusBarColor(0);//透明
    }

    @Override
    public void onActivityInitView(Activity activity) {
        mToolbar = activity.findViewById(R.id.wbx_toolbar);
        mToolbarLabelTv = activity.findViewById(R.id.webox_toolbar_name);

        mStatusBarView = new View(activity);
        // Full width and exactly the status bar height, placed at the top of the decor view, which
        // is a FrameLayout.
        mStatusBarView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidX.getStatusBarHeight()));
        ((ViewGroup) (activity.getWindow().getDecorView())).addView(mStatusBarView);
        // allowToolbarDecorationBackground, disableHomeAsUpIndicator and the listener must be set
        // before this point to take effect.
        onToolbarDecoration();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Business access is allowed only between onActivityResumed and onActivityPaused.
        mAllowBizAccessing = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mAllowBizAccessing = true;
    }

    @Override
    public boolean onSupportNavigateUp(AppCompatActivity activity, Supplier<Boolean> supplier) {
        long currentTime = System.currentTimeMillis();
        // Throttles up-navigation to one per 600 ms, e.g. taps at 0 ms and 400 ms send the second
        // to the supplier.
        if (currentTime - mPrevTime > 600) {
            mPrevTime = currentTime;
            // Activities on the screen-adapt exemption list do not go back while a LoadingTip is
            // showing on them.
            boolean any = ListX.any(ServiceManager.getBizApi().notRequiredScreenAdaptList(), c -> c == activity.getClass());
            if (!any) {
                activity.onBackPressed();
                return true;
            } else if (!LoadingTip.getInstance().isShowing(activity)) {
                activity.onBackPressed();
                return true;
            }
        }

        // Reached when throttled or blocked by the loading tip, and the caller's supplier decides
        // the result.
        return supplier.get();
    }

    @Override
    public void onToolbarDecoration() {
        if (null == mActivity || mActivity.isFinishing()) {
            ObjectX.safeRun(mOnToolbarDecorationListener, OnToolbarDecorationListener::onToolbarDecorationCompleted);
            return;
        }
        if (!(mActivity instanceof AppCompatActivity)) {
            ObjectX.safeRun(mOnToolbarDecorationListener, OnToolbarDecorationListener::onToolbarDecorationCompleted);
            return;
        }

        final AppCompatActivity activity = (AppCompatActivity) this.mActivity;

        WidgetDecoration titleBarDecoration = ServiceManager.getStyleApi().getWidgetDecoration(WidgetCate.TITLE_BAR);
        // The strip exists only after onActivityInitView has run.
        if (null != mStatusBarView) {
            // 状态栏背景去掉圆角
            mStatusBarView.setBackground(new WidgetDecorationDelegate(titleBarDecoration) {
                @Override
                public Drawable getBackground() {
                    Drawable background = super.getBackground();
                    if (background instanceof GradientDrawable
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((GradientDrawable) background).setCornerRadius(0);
                    }

                    return background;
                }
            }.getBackground());

            Drawable originalBackground = titleBarDecoration.getBackground();
            if (originalBackground instanceof GradientDrawable) {
                GradientDrawable.Orientation orientation = ((GradientDrawable) originalBackground).getOrientation();
                // For a vertical gradient the strip gets the gradient's top colour as a solid
                // fill, so it runs on into the toolbar.
                if (GradientDrawable.Orientation.TOP_BOTTOM == orientation || GradientDrawable.Orientation.BOTTOM_TOP == orientation) {
                    // 纵向渐变时取顶部像素颜色作为状态栏的纯色背景
                    mStatusBarView.post(() -> {
                        Bitmap bitmap = null;
                        try {
                            bitmap = Bitmap.createBitmap(mStatusBarView.getMeasuredWidth(), mStatusBarView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

                            Canvas canvas = new Canvas(bitmap);
                            originalBackground.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            originalBackground.draw(canvas);

                            int color = bitmap.getPixel(0, 0);
                            mStatusBarView.setBackground(new ColorDrawable(color));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            ObjectX.safeRun(bitmap, Bitmap::recycle);
                        }
                    });
                }
            }
        }

        // Stored for isDarkAppBarBackground and getToolbarDecoration.
        mTitleBarDecoration = new WidgetDecorationDelegate(titleBarDecoration);

        AppBarLayout appBarLayout = activity.findViewById(R.id.wbx_appbar);

        activity.setSupportActionBar(mToolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);//设置显示返回按钮
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            ToolBarBackColorStyle toolBarBackColorStyle = ServiceManager.getStyleApi().getToolBarBackColorStyle();
            // AUTO picks the icon asynchronously after layout, and any other style sets its fixed
            // icon and reports completion at once.
            if (ToolBarBackColorStyle.AUTO == toolBarBackColorStyle) {
                postAutoBackImgByBackgroundColor(activity.getWindow().getDecorView(), actionBar);
            } else {
                setHomeAsUpIndicator(actionBar, toolBarBackColorStyle.getIndicatorIcon());
                ObjectX.safeRun(mOnToolbarDecorationListener, OnToolbarDecorationListener::onToolbarDecorationCompleted);
            }

            mToolbar.setTitle("   ");//设置title为空白
            // The toolbar gets the decoration background only when
            // allowToolbarDecorationBackground was called beforehand.
            if (isToolbarDecoration) {
                mToolbar.setBackground(mTitleBarDecoration.getBackground());
            }
            mToolbarLabelTv.setTextColor(mTitleBarDecoration.getTextColor());

            // The app bar is optional in the layout and is painted only when present.
            if (null != appBarLayout) {
                appBarLayout.setBackground(mTitleBarDecoration.getBackground());
            }
        }
    }

    @Override
    public void setOnToolbarDecorationListener(OnToolbarDecorationListener onToolbarDecorationListener) {
        // Set before onActivityInitView to receive completion from the first decoration.
        this.mOnToolbarDecorationListener = onToolbarDecorationListener;
    }

    @FunctionalInterface
    public interface OnToolbarDecorationListener {
        void onToolbarDecorationCompleted();
    }
}
