package com.norsarix.omyo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * OMYO首页底部标签页：每个 fragment 一页
 */
public class OMYOFragmentPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragmentList;

    public OMYOFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
