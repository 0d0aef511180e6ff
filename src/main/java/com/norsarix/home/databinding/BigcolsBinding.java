/*
 * Binds the bigcols layout, whose root is itself a CardView, to typed fields for its text, image
 * and button views, plus a nested binding for show_new. inflate builds the tree and passes its
 * root to bind. bind looks up each child in field order, reuses the root for bigColsCardView, and
 * hands the show_new view to GoodsNewBinding.bind before building the holder. Any absent child
 * makes bind throw with that child's ID name.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class BigcolsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bigColsBtn;

  /**
   * Same object as rootView: bind assigns the root here rather than finding a child.
   */
  @NonNull
  public final CardView bigColsCardView;

  @NonNull
  public final ImageView bigColsImg;

  @NonNull
  public final TextView bigColsName;

  @NonNull
  public final TextView bigColsPrice;

  @NonNull
  public final TextView bigColsRenMinBi;

  @NonNull
  public final TextView bigColsSalesNum;

  /**
   * Not a view, but the binding wrapped around the view found under show_new.
   */
  @NonNull
  public final GoodsNewBinding showNew;

  private BigcolsBinding(@NonNull CardView rootView, @NonNull TextView bigColsBtn,
      @NonNull CardView bigColsCardView, @NonNull ImageView bigColsImg,
      @NonNull TextView bigColsName, @NonNull TextView bigColsPrice,
      @NonNull TextView bigColsRenMinBi, @NonNull TextView bigColsSalesNum,
      @NonNull GoodsNewBinding showNew) {
    this.rootView = rootView;
    this.bigColsBtn = bigColsBtn;
    this.bigColsCardView = bigColsCardView;
    this.bigColsImg = bigColsImg;
    this.bigColsName = bigColsName;
    this.bigColsPrice = bigColsPrice;
    this.bigColsRenMinBi = bigColsRenMinBi;
    this.bigColsSalesNum = bigColsSalesNum;
    this.showNew = showNew;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BigcolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigcolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false. If attachToParent is true, parent must be non-null,
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.bigcols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigcolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bigCols_btn;
      TextView bigColsBtn = ViewBindings.findChildViewById(rootView, id);
      if (bigColsBtn == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches below the root, and this field is the root
      // itself, so it is taken by cast and can never be reported missing. The cast throws
      // ClassCastException if the root is not a CardView.
      CardView bigColsCardView = (CardView) rootView;

      id = R.id.bigCols_img;
      ImageView bigColsImg = ViewBindings.findChildViewById(rootView, id);
      if (bigColsImg == null) {
        break missingId;
      }

      id = R.id.bigCols_name;
      TextView bigColsName = ViewBindings.findChildViewById(rootView, id);
      if (bigColsName == null) {
        break missingId;
      }

      id = R.id.bigCols_price;
      TextView bigColsPrice = ViewBindings.findChildViewById(rootView, id);
      if (bigColsPrice == null) {
        break missingId;
      }

      id = R.id.bigCols_RenMinBi;
      TextView bigColsRenMinBi = ViewBindings.findChildViewById(rootView, id);
      if (bigColsRenMinBi == null) {
        break missingId;
      }

      id = R.id.bigCols_salesNum;
      TextView bigColsSalesNum = ViewBindings.findChildViewById(rootView, id);
      if (bigColsSalesNum == null) {
        break missingId;
      }

      id = R.id.show_new;
      // Fetched as a plain View and then passed to GoodsNewBinding.bind; only its presence is
      // checked here.
      View showNew = ViewBindings.findChildViewById(rootView, id);
      if (showNew == null) {
        break missingId;
      }
      // Runs only after every lookup above has succeeded. Anything GoodsNewBinding.bind throws
      // propagates directly rather than through the missingId path below.
      GoodsNewBinding binding_showNew = GoodsNewBinding.bind(showNew);

      return new BigcolsBinding((CardView) rootView, bigColsBtn, bigColsCardView, bigColsImg,
          bigColsName, bigColsPrice, bigColsRenMinBi, bigColsSalesNum, binding_showNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
