/*
 * Binds the three_goods_details_item layout: a LinearLayout root holding a name TextView, an
 * ImageView and a price TextView. The inflate overloads create the tree and pass its root to bind.
 * bind checks the three children in a fixed order and builds the binding only when all are found.
 * Any instance therefore holds non-null references to every view.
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

public final class ThreeGoodsDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailsGoodsName;

  @NonNull
  public final ImageView goodsDetailsGoodsImg;

  @NonNull
  public final TextView priceDetails;

  private ThreeGoodsDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailsGoodsName, @NonNull ImageView goodsDetailsGoodsImg,
      @NonNull TextView priceDetails) {
    this.rootView = rootView;
    this.detailsGoodsName = detailsGoodsName;
    this.goodsDetailsGoodsImg = goodsDetailsGoodsImg;
    this.priceDetails = priceDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeGoodsDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeGoodsDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because it is not told to attach; the addView
    // below does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.three_goods_details_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null whenever that flag is
      // set.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeGoodsDetailsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The lookups run in the order name, image, price, and the first one that fails decides the
      // id in the error message.
      id = R.id.details_goods_name;
      TextView detailsGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (detailsGoodsName == null) {
        break missingId;
      }

      id = R.id.goods_details_goods_img;
      ImageView goodsDetailsGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailsGoodsImg == null) {
        break missingId;
      }

      // Reached only after the name and image are found. If only price_details is absent, id holds
      // its id when the break happens.
      id = R.id.price_details;
      TextView priceDetails = ViewBindings.findChildViewById(rootView, id);
      if (priceDetails == null) {
        break missingId;
      }

      return new ThreeGoodsDetailsItemBinding((LinearLayout) rootView, detailsGoodsName,
          goodsDetailsGoodsImg, priceDetails);
    }
    // Example: with details_goods_name present and goods_details_goods_img missing, the break
    // happens at the second lookup, so the message names goods_details_goods_img even if
    // price_details is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
