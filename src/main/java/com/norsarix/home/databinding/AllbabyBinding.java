/*
 * Binds an item layout with a LinearLayout root to an ImageView, three TextViews, and two included
 * layouts wrapped in GoodsNewBinding and VValueBinding. bind resolves the six children in a fixed
 * order, turning each include into its own binding. It throws a NullPointerException naming the
 * first id it cannot find. The inflate overloads only load the layout and delegate to bind.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class AllbabyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView allBabyItemIm;

  @NonNull
  public final TextView allBabyItemName;

  /**
   * Stored as the included layout's binding, built in bind from the found view.
   */
  @NonNull
  public final GoodsNewBinding allBabyItemNew;

  @NonNull
  public final TextView allBabyItemNum;

  @NonNull
  public final TextView allBabyItemPrice;

  /**
   * Also a nested binding for an include, created from the last view that bind looks up.
   */
  @NonNull
  public final VValueBinding allBabyItemV;

  /**
   * Private, so every field is a child that bind has already found.
   */
  private AllbabyBinding(@NonNull LinearLayout rootView, @NonNull ImageView allBabyItemIm,
      @NonNull TextView allBabyItemName, @NonNull GoodsNewBinding allBabyItemNew,
      @NonNull TextView allBabyItemNum, @NonNull TextView allBabyItemPrice,
      @NonNull VValueBinding allBabyItemV) {
    this.rootView = rootView;
    this.allBabyItemIm = allBabyItemIm;
    this.allBabyItemName = allBabyItemName;
    this.allBabyItemNew = allBabyItemNew;
    this.allBabyItemNum = allBabyItemNum;
    this.allBabyItemPrice = allBabyItemPrice;
    this.allBabyItemV = allBabyItemV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllbabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllbabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only gives the root matching layout parameters. Attaching is done by addView so
    // bind receives the root.
    View root = inflater.inflate(R.layout.allbaby, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllbabyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.allBaby_item_im;
      ImageView allBabyItemIm = ViewBindings.findChildViewById(rootView, id);
      if (allBabyItemIm == null) {
        break missingId;
      }

      id = R.id.allBaby_item_name;
      TextView allBabyItemName = ViewBindings.findChildViewById(rootView, id);
      if (allBabyItemName == null) {
        break missingId;
      }

      id = R.id.allBaby_item_new;
      View allBabyItemNew = ViewBindings.findChildViewById(rootView, id);
      if (allBabyItemNew == null) {
        break missingId;
      }
      // The include is found as a plain View first; a missing one is caught above, before it is
      // bound.
      GoodsNewBinding binding_allBabyItemNew = GoodsNewBinding.bind(allBabyItemNew);

      id = R.id.allBaby_item_num;
      TextView allBabyItemNum = ViewBindings.findChildViewById(rootView, id);
      if (allBabyItemNum == null) {
        break missingId;
      }

      id = R.id.allBaby_item_price;
      TextView allBabyItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (allBabyItemPrice == null) {
        break missingId;
      }

      id = R.id.allBaby_item_v;
      View allBabyItemV = ViewBindings.findChildViewById(rootView, id);
      if (allBabyItemV == null) {
        break missingId;
      }
      // The second include is wrapped the same way. It is the last lookup, so reaching it means
      // all five earlier children were found.
      VValueBinding binding_allBabyItemV = VValueBinding.bind(allBabyItemV);

      // A root that is not a LinearLayout throws ClassCastException here.
      return new AllbabyBinding((LinearLayout) rootView, allBabyItemIm, allBabyItemName,
          binding_allBabyItemNew, allBabyItemNum, allBabyItemPrice, binding_allBabyItemV);
    }
    // For example, if allBaby_item_price is missing, the image, name, new include and num are
    // bound first, id holds R.id.allBaby_item_price, and the message ends in
    // id/allBaby_item_price. The GoodsNewBinding built earlier is then dropped with the other
    // locals.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
