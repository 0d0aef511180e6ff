/*
 * Binds the linear_view_dp10 layout, which has no child views to reference, so only its
 * LinearLayout root is kept. inflate creates it and optionally attaches it. bind checks for null
 * and casts the root.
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

public final class LinearViewDp10Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LinearViewDp10Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearViewDp10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearViewDp10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_view_dp10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearViewDp10Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if bind is handed a view that is not a LinearLayout, such
    // as a root from another layout.
    return new LinearViewDp10Binding((LinearLayout) rootView);
  }
}
