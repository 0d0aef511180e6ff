package com.norsarix.home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 店铺页的三个Fragment（推荐、所有宝贝、商品分类）
 */
public class StoreFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;
    private Context mContext;

    public StoreFragmentAdapter(FragmentManager fm, List<Fragment> list, Context context) {
        super(fm);
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
