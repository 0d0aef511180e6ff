/*
 * Holds typed references to the details_tab_item layout: a plain View and a TextView under a
 * RelativeLayout root. inflate creates the view and passes it to bind, which finds both children
 * by id and returns the binding or throws, naming the first one it could not find.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class DetailsTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, not a subclass, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View detailsItemBorder;

  @NonNull
  public final TextView detailsItemText;

  private DetailsTabItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View detailsItemBorder, @NonNull TextView detailsItemText) {
    this.rootView = rootView;
    this.detailsItemBorder = detailsItemBorder;
    this.detailsItemText = detailsItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the new RelativeLayout, not the parent, is what gets bound.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.details_tab_item, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, raises a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsTabItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.details_item_border;
      // A View-typed lookup accepts any view class, so this step fails only when the id is absent.
      View detailsItemBorder = ViewBindings.findChildViewById(rootView, id);
      if (detailsItemBorder == null) {
        break missingId;
      }

      id = R.id.details_item_text;
      TextView detailsItemText = ViewBindings.findChildViewById(rootView, id);
      if (detailsItemText == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the root to be a RelativeLayout.
      return new DetailsTabItemBinding((RelativeLayout) rootView, detailsItemBorder,
          detailsItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
