/*
 * Binds the goods_search_result_normal_layout tree, a LinearLayout root holding a required
 * TabLayout and ViewPager. inflate creates the tree and passes it to bind, which looks up
 * goods_search_tab and then goods_search_view_pager beneath the root. bind throws a
 * NullPointerException naming the first id it cannot find. Otherwise it returns a binding that
 * keeps both views in final fields.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norsarix.home.R;

public final class GoodsSearchResultNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout goodsSearchTab;

  @NonNull
  public final ViewPager goodsSearchViewPager;

  private GoodsSearchResultNormalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout goodsSearchTab, @NonNull ViewPager goodsSearchViewPager) {
    this.rootView = rootView;
    this.goodsSearchTab = goodsSearchTab;
    this.goodsSearchViewPager = goodsSearchViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsSearchResultNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsSearchResultNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.goods_search_result_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsSearchResultNormalLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order matters for errors: when both views are missing, the tab id is the one
    // reported, because the block is left at the first failure.
    missingId: {
      id = R.id.goods_search_tab;
      TabLayout goodsSearchTab = ViewBindings.findChildViewById(rootView, id);
      if (goodsSearchTab == null) {
        break missingId;
      }

      id = R.id.goods_search_view_pager;
      ViewPager goodsSearchViewPager = ViewBindings.findChildViewById(rootView, id);
      if (goodsSearchViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new GoodsSearchResultNormalLayoutBinding((LinearLayout) rootView, goodsSearchTab,
          goodsSearchViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
