/*
 * Binds the onecols layout, whose root is a CardView, to typed references for its button text,
 * image, name, price, sales count and show_new container. Both inflate overloads inflate the
 * layout unattached, optionally add it to the parent, then pass it to bind. bind resolves each
 * child by ID in a fixed order and fails on the first one absent. The resulting object only holds
 * these final references and keeps no other state.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class OnecolsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView oneColsBtn;

  /**
   * This is the same object that getRoot returns; bind takes it from the root view by cast, not by
   * ID lookup.
   */
  @NonNull
  public final CardView oneColsCardView;

  @NonNull
  public final ImageView oneColsImg;

  @NonNull
  public final TextView oneColsName;

  @NonNull
  public final TextView oneColsPrice;

  @NonNull
  public final TextView oneColsSalesNum;

  @NonNull
  public final RelativeLayout showNew;

  private OnecolsBinding(@NonNull CardView rootView, @NonNull TextView oneColsBtn,
      @NonNull CardView oneColsCardView, @NonNull ImageView oneColsImg,
      @NonNull TextView oneColsName, @NonNull TextView oneColsPrice,
      @NonNull TextView oneColsSalesNum, @NonNull RelativeLayout showNew) {
    this.rootView = rootView;
    this.oneColsBtn = oneColsBtn;
    this.oneColsCardView = oneColsCardView;
    this.oneColsImg = oneColsImg;
    this.oneColsName = oneColsName;
    this.oneColsPrice = oneColsPrice;
    this.oneColsSalesNum = oneColsSalesNum;
    this.showNew = showNew;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnecolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnecolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout parameters on
    // the root while leaving attachment to the flag; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.onecols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnecolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found, and later IDs are never looked up; for example, if oneCols_img is missing, id
    // equals R.id.oneCols_img when the block exits.
    missingId: {
      id = R.id.oneCols_btn;
      TextView oneColsBtn = ViewBindings.findChildViewById(rootView, id);
      if (oneColsBtn == null) {
        break missingId;
      }

      // The root itself is the card, so no lookup is needed; a root that is not a CardView fails
      // here with ClassCastException.
      CardView oneColsCardView = (CardView) rootView;

      id = R.id.oneCols_img;
      ImageView oneColsImg = ViewBindings.findChildViewById(rootView, id);
      if (oneColsImg == null) {
        break missingId;
      }

      id = R.id.oneCols_name;
      TextView oneColsName = ViewBindings.findChildViewById(rootView, id);
      if (oneColsName == null) {
        break missingId;
      }

      id = R.id.oneCols_price;
      TextView oneColsPrice = ViewBindings.findChildViewById(rootView, id);
      if (oneColsPrice == null) {
        break missingId;
      }

      id = R.id.oneCols_salesNum;
      TextView oneColsSalesNum = ViewBindings.findChildViewById(rootView, id);
      if (oneColsSalesNum == null) {
        break missingId;
      }

      id = R.id.show_new;
      RelativeLayout showNew = ViewBindings.findChildViewById(rootView, id);
      if (showNew == null) {
        break missingId;
      }

      return new OnecolsBinding((CardView) rootView, oneColsBtn, oneColsCardView, oneColsImg,
          oneColsName, oneColsPrice, oneColsSalesNum, showNew);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so the exception
    // text identifies which layout child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
