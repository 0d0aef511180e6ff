// Stand-in for XTabLayout (com.androidkun:XTabLayout, not served): hands on to material 1.2.1's TabLayout, which has
// the setSelectedTabIndicatorColor and setupWithViewPager the app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
