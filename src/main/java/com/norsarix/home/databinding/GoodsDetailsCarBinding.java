/*
 * Wraps the goods_details_car layout, exposing only its LinearLayout root. There are no child
 * lookups, so bind can never fail for a missing id.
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

public final class GoodsDetailsCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GoodsDetailsCarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailsCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailsCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_details_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailsCarBinding bind(@NonNull View rootView) {
    // With no child to look up, this explicit check is the only place a null root is reported, as
    // a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast.
    return new GoodsDetailsCarBinding((LinearLayout) rootView);
  }
}
