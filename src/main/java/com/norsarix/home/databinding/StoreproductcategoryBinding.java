/*
 * Binds the storeproductcategory layout and exposes its RelativeLayout root a second time as
 * detailRl, next to the product_tv TextView. The inflate overloads create the view tree and pass
 * it to bind. bind casts the root first and then looks up the single child.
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

public final class StoreproductcategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout detailRl;

  @NonNull
  public final TextView productTv;

  private StoreproductcategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout detailRl, @NonNull TextView productTv) {
    this.rootView = rootView;
    this.detailRl = detailRl;
    this.productTv = productTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreproductcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreproductcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Called with false so that it returns this layout's root and not parent; when attachToParent
    // is true, parent receives the root by hand below.
    View root = inflater.inflate(R.layout.storeproductcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreproductcategoryBinding bind(@NonNull View rootView) {
    // The root layout itself is the detailRl view.
    RelativeLayout detailRl = (RelativeLayout) rootView;

    // The cast above runs before this lookup, so a root of the wrong type throws
    // ClassCastException before any missing-view check. Because of that cast, detailRl and
    // rootView always end up as the same object.
    int id;
    missingId: {
      id = R.id.product_tv;
      TextView productTv = ViewBindings.findChildViewById(rootView, id);
      if (productTv == null) {
        break missingId;
      }

      return new StoreproductcategoryBinding((RelativeLayout) rootView, detailRl, productTv);
    }
    // Only a failed product_tv lookup can get here, so the message always names product_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
