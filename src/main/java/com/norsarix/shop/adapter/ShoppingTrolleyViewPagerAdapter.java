/*
 * Pages a fixed list of ScrollViews, adding a page's view to the container when it is instantiated
 * and removing it when it is destroyed. Each page's view is its own key, so isViewFromObject is an
 * identity check. Titles come from a parallel string list at the same index.
 */
package com.norsarix.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ShoppingTrolleyViewPagerAdapter extends PagerAdapter{
    //要显示的页面容器
    private List<ScrollView> mViewList;
    /**
     * Must hold a title for every index of the view list, since getPageTitle indexes it directly.
     */
    private List<String> mStringList;
    public ShoppingTrolleyViewPagerAdapter(List<ScrollView> li,List<String> s) {
        this.mViewList = li;
        this.mStringList = s;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }
    @Override
    public int getCount() {
        // The count comes from the view list only, and a null list gives zero pages.
        return mViewList == null ? 0 : mViewList.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mStringList.get(position);
    }
}
