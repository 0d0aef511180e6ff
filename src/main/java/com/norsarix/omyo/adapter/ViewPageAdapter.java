/*
 * Supplies a ViewPager with pages from a list of LinearLayouts, adding each one to the container
 * when shown and removing it when destroyed. The optional second list gives the page titles at the
 * same positions.
 */
package com.norsarix.omyo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {
    private List<LinearLayout> mViewList;
    private List<String> mStringList;

    public ViewPageAdapter(List<LinearLayout> viewList) {
        mViewList = viewList;
    }

    public ViewPageAdapter(List<LinearLayout> viewList, List<String> titleList) {
        mViewList = viewList;
        mStringList = titleList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        // The layout itself is the page key, and isViewFromObject compares it by identity.
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of an exception.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mStringList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
