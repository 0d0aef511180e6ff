/*
 * Builds a notice bar in code: a horizontal row that holds an icon and a single-line text
 * scrolling as a marquee, styled from the notice style and content beans. Each getNoticeView call
 * creates fresh views and returns the row, and the fields only keep the views and params of the
 * latest call. TranslationTextView always reports itself focused, which keeps the marquee running
 * without real focus.
 */
package com.norsarix.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.norsarix.home.R;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.ColorUtils;
import com.norsarix.utils.GlideLoadUtils;

/**
 * 通知
 */
public class NoticeView {
    LinearLayout linearLayout;
    ImageView imageView;
    TranslationTextView translationTextView;
    LinearLayout.LayoutParams layoutParams;
    LinearLayout.LayoutParams imgLayoutParams;
    LinearLayout.LayoutParams textLayoutParams;

    public NoticeView() {

    }

    /**
     * All sizes and margins here are raw pixels, not dp.
     */
    public LinearLayout getNoticeView(Context context, HomeEntity.DataBean.PagesBean.ComponentListBean.NoticeContentBean noticeContentBean, HomeEntity.DataBean.PagesBean.ComponentListBean.NoticeStylesBean noticeStylesBean) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is the screen width minus 24 px, matching the 12 px left and right margins set
        // below. On a 1080 px screen the row is 1056 px wide and 100 px high.
        int screanWidth = dm.widthPixels - 24;
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        layoutParams = new LinearLayout.LayoutParams(screanWidth, 100);
        if (noticeStylesBean.getCmpBackground() != null) {
            // The returned elements are used as alpha, red, green and blue in index order.
            int[] cmpBackgroundColor = ColorUtils.getIntArgb(noticeStylesBean.getCmpBackground().toString());
            Drawable drawable = context.getResources().getDrawable(R.drawable.noticestyle);
            drawable.setTint(Color.argb(cmpBackgroundColor[0], cmpBackgroundColor[1], cmpBackgroundColor[2], cmpBackgroundColor[3]));
            linearLayout.setBackground(drawable);
        }
        layoutParams.setMargins(12, 0, 12, 12);
        linearLayout.setLayoutParams(layoutParams);
        imageView = new ImageView(context);
        imgLayoutParams = new LinearLayout.LayoutParams(60, 60);
        imgLayoutParams.setMargins(20, 0, 0, 0);
        if (noticeContentBean.getIcon() != null) {
            GlideLoadUtils.loadImage(context, noticeContentBean.getIcon().toString(), imageView);
        }
        translationTextView = new TranslationTextView(context);
        textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.setMargins(20, 5, 0, 10);
        // Unlike the background, the font colour is not null-checked, so getFontColor() must be
        // non-null.
        int[] fontColor = ColorUtils.getIntArgb(noticeStylesBean.getFontColor().toString());
        translationTextView.setText(noticeContentBean.getText());
        translationTextView.setTextColor(Color.argb(fontColor[0], fontColor[1], fontColor[2], fontColor[3]));
        translationTextView.setTextSize(12);
        translationTextView.setSingleLine(true);
        translationTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit. The marquee scrolls only while the view counts as
        // focused, which the isFocused override supplies.
        translationTextView.setMarqueeRepeatLimit(-1);
        translationTextView.setFocusable(true);
        translationTextView.setFocusableInTouchMode(true);
        imageView.setLayoutParams(imgLayoutParams);
        translationTextView.setLayoutParams(textLayoutParams);
        linearLayout.addView(imageView);
        linearLayout.addView(translationTextView);
        return linearLayout;
    }

    /**
     * This is an inner, non-static class, so each instance needs an enclosing NoticeView, as
     * getNoticeView provides.
     */
    public class TranslationTextView extends AppCompatTextView {

        public TranslationTextView(Context context) {
            super(context);
        }

        public TranslationTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TranslationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        // 始终视为获得焦点，使跑马灯持续滚动
        @Override
        public boolean isFocused() {
            return true;
        }
    }
}
