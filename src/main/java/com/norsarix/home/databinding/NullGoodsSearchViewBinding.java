/*
 * Wraps the inflated null_goods_search_view layout, whose root is a LinearLayout, and exposes only
 * that root, since the class keeps no child view references. Callers either inflate through one of
 * the two inflate overloads, which both end in bind, or call bind on a view they already have.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsarix.home.R;

public final class NullGoodsSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NullGoodsSearchViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NullGoodsSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NullGoodsSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the parent only supplies layout
    // parameters; attaching is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.null_goods_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NullGoodsSearchViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root of any type other than LinearLayout
    // fails instead with a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NullGoodsSearchViewBinding((LinearLayout) rootView);
  }
}
