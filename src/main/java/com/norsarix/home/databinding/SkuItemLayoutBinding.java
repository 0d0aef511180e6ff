/*
 * Gives typed access to the views of the sku_item_layout layout: a RelativeLayout root holding one
 * TextView and one ImageView. Both inflate overloads end in bind, and bind can also be called on a
 * view tree that already exists. bind finds every child before the private constructor runs, so
 * any instance holds non-null references to all three views.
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

public final class SkuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView specificationCheckBtns;

  @NonNull
  public final ImageView specificationStock;

  private SkuItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView specificationCheckBtns, @NonNull ImageView specificationStock) {
    this.rootView = rootView;
    this.specificationCheckBtns = specificationCheckBtns;
    this.specificationStock = specificationStock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached at inflation, so the call returns the layout's own root rather
    // than parent, and that root is what bind needs; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.sku_item_layout, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so a null parent is only allowed when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.specification_check_btns;
      TextView specificationCheckBtns = ViewBindings.findChildViewById(rootView, id);
      if (specificationCheckBtns == null) {
        break missingId;
      }

      id = R.id.specification_stock;
      ImageView specificationStock = ViewBindings.findChildViewById(rootView, id);
      if (specificationStock == null) {
        break missingId;
      }

      return new SkuItemLayoutBinding((RelativeLayout) rootView, specificationCheckBtns,
          specificationStock);
    }
    // Only a break reaches this line, and id still holds the lookup that failed: if
    // specification_check_btns is found but specification_stock is not, the message names
    // specification_stock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
