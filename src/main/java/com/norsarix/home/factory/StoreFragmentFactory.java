/*
 * Hands out the store page fragments for tab positions 0, 1 and 2. Each fragment is built on its
 * first request and kept in a static SparseArray, so later calls for the same position return the
 * same instance.
 */
package com.norsarix.home.factory;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.norsarix.home.view.fragment.StoreAllBabyFragment;
import com.norsarix.home.view.fragment.StoreProductCategoryFragment;
import com.norsarix.home.view.fragment.StoreRecommendFragment;

/**
 * 类说明：Fragment工厂
 */
public class StoreFragmentFactory {

    /**
     * Static cache keyed by position; it lives as long as the class, so every caller shares its
     * entries.
     */
    private static SparseArray<Fragment> mFragments = new SparseArray<>();

    //根据position创建对应fragment
    public static Fragment createFragment(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                //推荐
                case 0:
                    fragment = new StoreRecommendFragment();
                    break;
                //所有宝贝
                case 1:
                    fragment = new StoreAllBabyFragment();
                    break;
                //商品分类
                case 2:
                    fragment = new StoreProductCategoryFragment();
                    break;
            }
            // Positions outside 0 to 2 leave fragment null, so nothing is cached and null is
            // returned: createFragment(3) yields null on every call.
            if (fragment != null) {
                mFragments.put(position, fragment);
            }
        }
        return fragment;
    }
}
