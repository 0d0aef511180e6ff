/*
 * Draws a centered horizontal row of dot images for a paged view, with one dot per page.
 * initIndicator builds the dots and marks the first one as selected. setSelectedPage then repaints
 * every dot, giving the selected drawable to the matching index and the unselected drawable to the
 * rest. Sizes are given in dp and converted to pixels once, in init.
 */
package com.norsarix.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norsarix.home.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout {

    private Context mContext = null;

    private int dotSize = 10;
    private int margins = 4;
    // 保存所有小圆点视图
    private List<View> indicatorViews = null;
    // 当前手机屏幕的density
    float scale = getContext().getResources().getDisplayMetrics().density;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        dotSize = (int) (dotSize * scale + 0.5f);
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 4 dp at density
        // 2.0 gives 8.5, stored as 8.
        margins = (int) (margins * scale + 0.5f);
    }

    public void initIndicator(int count) {
        // Calling this again drops the old dots from both the list and the layout, so the row
        // holds exactly count dots. A count of 0 leaves the row empty with no dot selected.
        if (null == indicatorViews) {
            indicatorViews = new ArrayList<View>();
        } else {
            indicatorViews.clear();
            removeAllViews();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margins, margins, margins, margins);
        // 创建小圆点视图
        for (int i = 0; i < count; i++) {
            view = new ImageView(mContext);
            view.setBackgroundResource(R.drawable.indicatorunselected);
            // 添加小圆点
            this.addView(view, params);
            indicatorViews.add(view);
        }
        // 默认指向第一页
        if (indicatorViews.size() > 0) {
            indicatorViews.get(0).setBackgroundResource(R.drawable.indicatorselected);
        }
    }

    ImageView view;

    /**
     * Needs initIndicator to have run first, because the list is created there. An index outside
     * 0..count-1 leaves every dot unselected.
     */
    public void setSelectedPage(int selectedPage) {
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i == selectedPage) {
                indicatorViews.get(i).setBackgroundResource(R.drawable.indicatorselected);
            } else {
                indicatorViews.get(i).setBackgroundResource(R.drawable.indicatorunselected);
            }
        }
    }

}
