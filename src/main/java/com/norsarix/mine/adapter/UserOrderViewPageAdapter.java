/*
 * Supplies a ViewPager with pages that were built in advance. instantiateItem adds the page at an
 * index to the container and returns that same view as the page key, and destroyItem removes it
 * again. Because the key is the view itself, isViewFromObject is a plain identity comparison.
 */
package com.norsarix.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class UserOrderViewPageAdapter extends PagerAdapter {

    private List<LinearLayout> mViewList;
    /**
     * Titles exist only when the two-list constructor is used, and the list needs an entry for
     * every page index.
     */
    private List<String> mStringList;

    public UserOrderViewPageAdapter(List<LinearLayout> mViewList) {
        this.mViewList = mViewList;
    }
    public UserOrderViewPageAdapter(List<LinearLayout> mViewList, List<String> stringList) {
        this.mViewList = mViewList;
        this.mStringList = stringList;
    }


    /**
     * 移除一个给定位置的页面。适配器有责任从容器中删除这个视图。
     * 这是为了确保在finishUpdate(viewGroup)returns时视图能够被移除
     * @param container 容器
     * @param position 位置
     * @param object 要销毁的页
     */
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
        // A null page list is treated as zero pages rather than throwing.
        return mViewList == null ? 0 : mViewList.size();
    }

    /**
     * 判断页面视图是否就是instantiateItem返回的对象
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mStringList.get(position);
    }
}
