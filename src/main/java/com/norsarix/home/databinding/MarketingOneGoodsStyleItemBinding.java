/*
 * Binds the marketing_one_goods_style_item layout: a LinearLayout root with an image view, name
 * and price text views, and an included sub-layout wrapped in VValueBinding. Either inflate
 * overload produces the view tree and passes its root to bind. bind looks up the four children in
 * a fixed order, nests a VValueBinding over the last one, and returns a binding whose public
 * fields are all final, so the view references stay fixed for the binding's lifetime.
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

public final class MarketingOneGoodsStyleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView markOneGoodsItemIm;

  @NonNull
  public final TextView markOneGoodsItemName;

  @NonNull
  public final TextView markOneGoodsItemPrice;

  @NonNull
  public final VValueBinding markOneGoodsItemValue;

  private MarketingOneGoodsStyleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView markOneGoodsItemIm, @NonNull TextView markOneGoodsItemName,
      @NonNull TextView markOneGoodsItemPrice, @NonNull VValueBinding markOneGoodsItemValue) {
    this.rootView = rootView;
    this.markOneGoodsItemIm = markOneGoodsItemIm;
    this.markOneGoodsItemName = markOneGoodsItemName;
    this.markOneGoodsItemPrice = markOneGoodsItemPrice;
    this.markOneGoodsItemValue = markOneGoodsItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingOneGoodsStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketingOneGoodsStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marketing_one_goods_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingOneGoodsStyleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's ability to reference concrete types.
    int id;
    // All four lookups share one exit. With mark_one_goods_item_name absent, the block breaks
    // before the price and value lookups, and the message reports that name ID.
    missingId: {
      id = R.id.mark_one_goods_item_im;
      ImageView markOneGoodsItemIm = ViewBindings.findChildViewById(rootView, id);
      if (markOneGoodsItemIm == null) {
        break missingId;
      }

      id = R.id.mark_one_goods_item_name;
      TextView markOneGoodsItemName = ViewBindings.findChildViewById(rootView, id);
      if (markOneGoodsItemName == null) {
        break missingId;
      }

      id = R.id.mark_one_goods_item_price;
      TextView markOneGoodsItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (markOneGoodsItemPrice == null) {
        break missingId;
      }

      id = R.id.mark_one_goods_item_value;
      View markOneGoodsItemValue = ViewBindings.findChildViewById(rootView, id);
      if (markOneGoodsItemValue == null) {
        break missingId;
      }
      // The included view is bound separately, so markOneGoodsItemValue exposes that sub-layout's
      // typed fields instead of a bare View.
      VValueBinding binding_markOneGoodsItemValue = VValueBinding.bind(markOneGoodsItemValue);

      // The root cast requires the inflated top element to be a LinearLayout; any other type
      // throws ClassCastException.
      return new MarketingOneGoodsStyleItemBinding((LinearLayout) rootView, markOneGoodsItemIm,
          markOneGoodsItemName, markOneGoodsItemPrice, binding_markOneGoodsItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
