/*
 * Binds the markeringstyle_item layout: a RelativeLayout root holding two image views, a
 * LinearLayout, a price text view and an included sub-layout wrapped in its own VValueBinding.
 * inflate creates the tree and forwards to bind. bind resolves the five children by ID in
 * declaration order, passes the included view to VValueBinding.bind, and only then constructs the
 * binding. A missing child at any step throws NullPointerException naming that child's ID, and no
 * partial binding is returned.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class MarkeringstyleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView markItemIm;

  @NonNull
  public final ImageView markItemLabel;

  @NonNull
  public final LinearLayout markItemLl;

  @NonNull
  public final TextView markItemPrice;

  /**
   * Holds a nested binding rather than a View, so the sub-layout's own views are reached through
   * this field's members.
   */
  @NonNull
  public final VValueBinding markItemValue;

  private MarkeringstyleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView markItemIm, @NonNull ImageView markItemLabel,
      @NonNull LinearLayout markItemLl, @NonNull TextView markItemPrice,
      @NonNull VValueBinding markItemValue) {
    this.rootView = rootView;
    this.markItemIm = markItemIm;
    this.markItemLabel = markItemLabel;
    this.markItemLl = markItemLl;
    this.markItemPrice = markItemPrice;
    this.markItemValue = markItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkeringstyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkeringstyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.markeringstyle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkeringstyleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's ability to reference concrete types.
    int id;
    // Lookups run im, label, ll, price, value, and the first null stops the chain. If mark_item_ll
    // and mark_item_price were both missing, the message would name mark_item_ll.
    missingId: {
      id = R.id.mark_item_im;
      ImageView markItemIm = ViewBindings.findChildViewById(rootView, id);
      if (markItemIm == null) {
        break missingId;
      }

      id = R.id.mark_item_label;
      ImageView markItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (markItemLabel == null) {
        break missingId;
      }

      id = R.id.mark_item_ll;
      LinearLayout markItemLl = ViewBindings.findChildViewById(rootView, id);
      if (markItemLl == null) {
        break missingId;
      }

      id = R.id.mark_item_price;
      TextView markItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (markItemPrice == null) {
        break missingId;
      }

      id = R.id.mark_item_value;
      // Typed as plain View because this view is handed to another binding instead of being stored
      // directly.
      View markItemValue = ViewBindings.findChildViewById(rootView, id);
      if (markItemValue == null) {
        break missingId;
      }
      // This runs after the null check, so VValueBinding.bind always receives a view that exists.
      // Any exception thrown inside it propagates out of this bind.
      VValueBinding binding_markItemValue = VValueBinding.bind(markItemValue);

      return new MarkeringstyleItemBinding((RelativeLayout) rootView, markItemIm, markItemLabel,
          markItemLl, markItemPrice, binding_markItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
