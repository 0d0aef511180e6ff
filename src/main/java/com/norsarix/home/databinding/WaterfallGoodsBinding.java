/*
 * Holds the views of the waterfall_goods layout, a CardView root with an image, four text views
 * and a RelativeLayout under show_new. It follows the same lookup order and failure handling as
 * WaterfallBinding but inflates a different layout. Both inflate overloads hand the root to bind,
 * which returns a complete holder or throws a NullPointerException naming the first missing id.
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

public final class WaterfallGoodsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Stored directly as a RelativeLayout; its children are not checked during bind.
   */
  @NonNull
  public final RelativeLayout showNew;

  @NonNull
  public final TextView waterfallBtn;

  /**
   * Aliases rootView: bind assigns it from the root by cast, so both fields refer to one card.
   */
  @NonNull
  public final CardView waterfallCardView;

  @NonNull
  public final ImageView waterfallImg;

  @NonNull
  public final TextView waterfallName;

  @NonNull
  public final TextView waterfallPrice;

  @NonNull
  public final TextView waterfallSalesNum;

  private WaterfallGoodsBinding(@NonNull CardView rootView, @NonNull RelativeLayout showNew,
      @NonNull TextView waterfallBtn, @NonNull CardView waterfallCardView,
      @NonNull ImageView waterfallImg, @NonNull TextView waterfallName,
      @NonNull TextView waterfallPrice, @NonNull TextView waterfallSalesNum) {
    this.rootView = rootView;
    this.showNew = showNew;
    this.waterfallBtn = waterfallBtn;
    this.waterfallCardView = waterfallCardView;
    this.waterfallImg = waterfallImg;
    this.waterfallName = waterfallName;
    this.waterfallPrice = waterfallPrice;
    this.waterfallSalesNum = waterfallSalesNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterfallGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterfallGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout params from parent but does not attach, so the returned view is
    // this layout's root. That root is what bind must receive.
    View root = inflater.inflate(R.layout.waterfall_goods, parent, false);
    // Calls addView on parent directly, so a null parent with attachToParent set to true fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterfallGoodsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // Each lookup first stores its id, so leaving the block through break carries the failing id
    // to the message. For example, a missing waterfall_salesNum is reported only after the five
    // earlier checks pass.
    missingId: {
      id = R.id.show_new;
      RelativeLayout showNew = ViewBindings.findChildViewById(rootView, id);
      if (showNew == null) {
        break missingId;
      }

      id = R.id.waterfall_btn;
      TextView waterfallBtn = ViewBindings.findChildViewById(rootView, id);
      if (waterfallBtn == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root of another type throws ClassCastException here, ahead
      // of the image, name, price and salesNum checks.
      CardView waterfallCardView = (CardView) rootView;

      id = R.id.waterfall_img;
      ImageView waterfallImg = ViewBindings.findChildViewById(rootView, id);
      if (waterfallImg == null) {
        break missingId;
      }

      id = R.id.waterfall_name;
      TextView waterfallName = ViewBindings.findChildViewById(rootView, id);
      if (waterfallName == null) {
        break missingId;
      }

      id = R.id.waterfall_price;
      TextView waterfallPrice = ViewBindings.findChildViewById(rootView, id);
      if (waterfallPrice == null) {
        break missingId;
      }

      id = R.id.waterfall_salesNum;
      TextView waterfallSalesNum = ViewBindings.findChildViewById(rootView, id);
      if (waterfallSalesNum == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as waterfallCardView.
      return new WaterfallGoodsBinding((CardView) rootView, showNew, waterfallBtn, waterfallCardView,
          waterfallImg, waterfallName, waterfallPrice, waterfallSalesNum);
    }
    // The name comes from the same resources as the view. getResourceName throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
