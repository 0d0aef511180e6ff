/*
 * Binds the specification_check_item layout, whose RelativeLayout root holds a TextView and an
 * ImageView. Callers build it with inflate, which always passes the new view to bind, or by
 * calling bind on an inflated tree. Construction succeeds only after bind has found both children.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class SpecificationCheckItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView specificationCheckBtn;

  @NonNull
  public final ImageView specificationStock;

  private SpecificationCheckItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView specificationCheckBtn, @NonNull ImageView specificationStock) {
    this.rootView = rootView;
    this.specificationCheckBtn = specificationCheckBtn;
    this.specificationStock = specificationStock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecificationCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecificationCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root instead of parent, so bind always gets
    // this layout's own root; attaching to parent is done by hand on the next lines.
    View root = inflater.inflate(R.layout.specification_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecificationCheckItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.specification_check_btn;
      TextView specificationCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (specificationCheckBtn == null) {
        break missingId;
      }

      id = R.id.specification_stock;
      ImageView specificationStock = ViewBindings.findChildViewById(rootView, id);
      if (specificationStock == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new SpecificationCheckItemBinding((RelativeLayout) rootView, specificationCheckBtn,
          specificationStock);
    }
    // id is declared outside the labeled block so that it keeps the id of the failed lookup after
    // the break; getResourceName turns that id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
