/*
 * Builds a two-tab page: the article and video fragments sit in a ViewPager, with tab titles and
 * an indicator drawn in the stored theme colour.
 */
package com.norsarix.information.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.norsarix.information.R;
import com.norsarix.information.adapter.InformationPagerAdapter;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.ArrayList;

public class InformationFragment extends Fragment {
    private ViewPager information_vp;
    private XTabLayout information_tl;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_information, viewGroup, false);
        this.information_tl = view.findViewById(R.id.information_tl);
        this.information_vp = view.findViewById(R.id.information_vp);
        // Color.parseColor throws IllegalArgumentException when the stored string is not a colour
        // it can parse, such as hex without a leading '#'; the default here includes the '#'.
        this.information_tl.setSelectedTabIndicatorColor(Color.parseColor(SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7")));
        // Titles and fragments are paired by index: title 0 labels the article page and title 1
        // the video page.
        ArrayList titles = new ArrayList();
        titles.add("文章");
        titles.add("视频");
        ArrayList fragments = new ArrayList();
        fragments.add(new InformationArticleFragment());
        fragments.add(new InformationVideoFragment());
        // The child fragment manager is used because the pages are nested inside this fragment.
        this.information_vp.setAdapter(new InformationPagerAdapter(getChildFragmentManager(), fragments, titles));
        // This runs after the adapter is set, so the tabs can be created from the adapter's pages
        // and titles.
        this.information_tl.setupWithViewPager(this.information_vp);
        return view;
    }
}
