/*
 * Supplies a ViewPager with pages from a fixed list of views: each page is added to the container
 * when it is instantiated and removed when it is destroyed, and the view itself serves as the page
 * key.
 */
package com.norsarix.omyo.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * viewpager 的适配器
 */
public class OMYOViewPagerAdapter extends PagerAdapter {

    private List<View> viewLists;

    public OMYOViewPagerAdapter(List<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override

    public void destroyItem(ViewGroup container, int position, Object object) {
        //移除页卡

        container.removeView(viewLists.get(position));
    }

    @Override

    public Object instantiateItem(ViewGroup container, int position) {
        //页卡添加进来

        container.addView(viewLists.get(position));

        // Returning the view itself as the key lets isViewFromObject match pages by identity.
        return viewLists.get(position);

    }

    @Override

    public int getCount() {
        return viewLists != null ? viewLists.size() : 0;

    }

    @Override

    public boolean isViewFromObject(View view, Object object) {
        return view == object ? true : false;

    }

}
