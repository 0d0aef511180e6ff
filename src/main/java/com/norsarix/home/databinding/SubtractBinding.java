/*
 * Wraps the LinearLayout root of the subtract layout and holds no child views. Both inflate
 * overloads inflate the layout and pass the result to bind.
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

public final class SubtractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SubtractBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root; parent only provides
    // layout params unless attachToParent triggers the manual addView.
    View root = inflater.inflate(R.layout.subtract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtractBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException whose message is "rootView"; a root that is not a
    // LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SubtractBinding((LinearLayout) rootView);
  }
}
