package com.norsarix.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Fragment pages with a tab title each; title i belongs to fragment i.
 */
public class EvaluationFragmentPagerAdapter extends FragmentAdapter {

    private final ArrayList<String> titleList;

    public EvaluationFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, ArrayList<String> titleList) {
        super(fm, fragmentList);
        this.titleList = titleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
