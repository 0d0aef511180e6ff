/*
 * Pages through a fixed list of prebuilt views, using each view itself as the page key so that
 * isViewFromObject can match pages by identity.
 */
package com.norsarix.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ScrollViewPagerAdapter extends PagerAdapter {
    private List<View> viewLists;

    public ScrollViewPagerAdapter(List<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view for this position; instantiateItem adds the same view again when the
        // page comes back.
        container.removeView(viewLists.get(position));
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);//返回该view对象，作为key
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return viewLists != null ? viewLists.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
