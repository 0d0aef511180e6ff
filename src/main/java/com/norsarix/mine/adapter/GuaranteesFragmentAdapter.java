package com.norsarix.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * 担保详情：基本信息/企业信息两页，带标题。
 */
public class GuaranteesFragmentAdapter extends EvaluationFragmentPagerAdapter {

    public GuaranteesFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, ArrayList<String> titleList) {
        super(fm, fragmentList, titleList);
    }
}
