/*
 * Binds the bottom_sheet_group layout, a RelativeLayout root with a recycler_bottom RecyclerView
 * and a tv_title text view. inflate creates the tree, and bind finds both children in that order,
 * returning the holder or throwing with the name of the first one missing.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class BottomSheetGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerBottom;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after both lookups have returned views, so neither field is null.
   */
  private BottomSheetGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerBottom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerBottom = recyclerBottom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root keeps no parent layout params, and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_bottom;
      RecyclerView recyclerBottom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBottom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new BottomSheetGroupBinding((RelativeLayout) rootView, recyclerBottom, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
