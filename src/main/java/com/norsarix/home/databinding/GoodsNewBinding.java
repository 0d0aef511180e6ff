/*
 * Wraps the goods_new layout, whose RelativeLayout root is its only view. That root is exposed
 * both through getRoot and through the goodsNew field.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsarix.home.R;

public final class GoodsNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout goodsNew;

  private GoodsNewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout goodsNew) {
    this.rootView = rootView;
    this.goodsNew = goodsNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, since the view is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.goods_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsNewBinding bind(@NonNull View rootView) {
    // The null check is the only failure bind reports itself; a root that is not a RelativeLayout
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout goodsNew = (RelativeLayout) rootView;

    return new GoodsNewBinding((RelativeLayout) rootView, goodsNew);
  }
}
