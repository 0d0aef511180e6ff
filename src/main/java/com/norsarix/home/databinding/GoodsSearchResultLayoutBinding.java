/*
 * Binds the goods_search_result_layout tree: a LinearLayout root with two RecyclerViews and a
 * SmartRefreshLayout, all of them required. The inflate overloads create the tree and call bind,
 * which looks up the three children beneath the root in a fixed order. The first missing one stops
 * the search and is reported by name in a NullPointerException. When all three are found, the
 * binding keeps them in final fields.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class GoodsSearchResultLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView goodsSearchResultRecycler;

  @NonNull
  public final RecyclerView goodsSearchTitleRecycler;

  @NonNull
  public final SmartRefreshLayout smart;

  private GoodsSearchResultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView goodsSearchResultRecycler,
      @NonNull RecyclerView goodsSearchTitleRecycler, @NonNull SmartRefreshLayout smart) {
    this.rootView = rootView;
    this.goodsSearchResultRecycler = goodsSearchResultRecycler;
    this.goodsSearchTitleRecycler = goodsSearchTitleRecycler;
    this.smart = smart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, because the view is added to it after
    // inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.goods_search_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsSearchResultLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if both recyclers exist but smart does not, id equals R.id.smart when the block is
    // left, so smart is the name in the exception message.
    missingId: {
      id = R.id.goods_search_result_recycler;
      RecyclerView goodsSearchResultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (goodsSearchResultRecycler == null) {
        break missingId;
      }

      id = R.id.goods_search_title_recycler;
      RecyclerView goodsSearchTitleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (goodsSearchTitleRecycler == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new GoodsSearchResultLayoutBinding((LinearLayout) rootView, goodsSearchResultRecycler,
          goodsSearchTitleRecycler, smart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
