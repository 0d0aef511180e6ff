/*
 * Serves a fixed list of prebuilt LinearLayout pages to a ViewPager, with optional page titles.
 * Each page's view is its own key. instantiateItem attaches the view and returns it,
 * isViewFromObject compares by identity, and destroyItem detaches the view again.
 */
package com.norsarix.omyo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MerchantDetailViewPageAdapter extends PagerAdapter {
    private List<LinearLayout>mViewList;
    private List<String>mStringList;

    public MerchantDetailViewPageAdapter(List<LinearLayout>mViewList){
        this.mViewList=mViewList;
    }

    public MerchantDetailViewPageAdapter( List<LinearLayout>mViewList,List<String>mStringList){
        this.mViewList = mViewList;
        this.mStringList =mStringList;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page must be removed here because a view that still has a parent cannot be added
        // again when the pager re-creates that position.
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
        // A null page list counts as zero pages.
        return mViewList==null?0:mViewList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // Titles come only from the two-argument constructor, and the list needs an entry for
        // every page index.
        return mStringList.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }
}
