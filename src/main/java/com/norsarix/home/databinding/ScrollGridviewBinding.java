/*
 * Wraps the scroll_gridview layout, whose root is itself a GridView, and exposes it both through
 * getRoot and the gridView field. Both inflate overloads route to bind, which only checks for null
 * and casts.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsarix.home.R;

public final class ScrollGridviewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  /**
   * This holds the same object as rootView, because the layout's GridView is its root rather than
   * a child.
   */
  @NonNull
  public final GridView gridView;

  private ScrollGridviewBinding(@NonNull GridView rootView, @NonNull GridView gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollGridviewBinding bind(@NonNull View rootView) {
    // A null root fails with the message rootView; a root that is not a GridView fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GridView gridView = (GridView) rootView;

    return new ScrollGridviewBinding((GridView) rootView, gridView);
  }
}
