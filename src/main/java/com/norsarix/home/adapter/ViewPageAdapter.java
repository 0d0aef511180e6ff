/*
 * Pages through a fixed list of prebuilt LinearLayouts, using each layout itself as its page key.
 * instantiateItem adds the layout at that position to the container and returns it. destroyItem
 * removes it, and isViewFromObject matches a page by reference. Page titles are read from a second
 * list that only the two-argument constructor sets.
 */
package com.norsarix.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 通用ViewPager适配器
 */
public class ViewPageAdapter extends PagerAdapter {
    private List<LinearLayout> mViewList;
    private List<String> mStringList ;

    public ViewPageAdapter(List<LinearLayout> mViewList) {
        this.mViewList = mViewList;
    }
    public ViewPageAdapter(List<LinearLayout> mViewList, List<String> mStringList) {
        this.mViewList = mViewList;
        this.mStringList = mStringList;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mViewList.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        // A null view list counts as zero pages, so the pager shows nothing instead of throwing.
        if (mViewList == null){
            return 0;
        }
        return mViewList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title at a position comes from the same index as its view, so the lists must line up
        // entry by entry.
        return  mStringList.get(position);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the view itself as the key object.
        return view == object;
    }
}
