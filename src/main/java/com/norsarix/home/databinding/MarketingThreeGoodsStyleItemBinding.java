/*
 * Binds the marketing_three_goods_style_item layout, which has the same shape as the one-goods
 * item: a LinearLayout root with an image view, name and price text views, and an included
 * sub-layout held as a VValueBinding. inflate creates the tree and attaches it to parent only when
 * asked. bind resolves the children by ID before building a binding whose fields are final.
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

public final class MarketingThreeGoodsStyleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView markThreeGoodsItemIm;

  @NonNull
  public final TextView markThreeGoodsItemName;

  @NonNull
  public final TextView markThreeGoodsItemPrice;

  @NonNull
  public final VValueBinding markThreeGoodsItemValue;

  private MarketingThreeGoodsStyleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView markThreeGoodsItemIm, @NonNull TextView markThreeGoodsItemName,
      @NonNull TextView markThreeGoodsItemPrice, @NonNull VValueBinding markThreeGoodsItemValue) {
    this.rootView = rootView;
    this.markThreeGoodsItemIm = markThreeGoodsItemIm;
    this.markThreeGoodsItemName = markThreeGoodsItemName;
    this.markThreeGoodsItemPrice = markThreeGoodsItemPrice;
    this.markThreeGoodsItemValue = markThreeGoodsItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingThreeGoodsStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketingThreeGoodsStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned view pointing at this
    // layout's root; inflating with attachment would return the parent instead.
    View root = inflater.inflate(R.layout.marketing_three_goods_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingThreeGoodsStyleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's ability to reference concrete types.
    int id;
    // id is reassigned before each lookup, so on any failed check the code after the block can
    // report which view was missing. For example, it reports mark_three_goods_item_price when the
    // image and name were found but the price was not.
    missingId: {
      id = R.id.mark_three_goods_item_im;
      ImageView markThreeGoodsItemIm = ViewBindings.findChildViewById(rootView, id);
      if (markThreeGoodsItemIm == null) {
        break missingId;
      }

      id = R.id.mark_three_goods_item_name;
      TextView markThreeGoodsItemName = ViewBindings.findChildViewById(rootView, id);
      if (markThreeGoodsItemName == null) {
        break missingId;
      }

      id = R.id.mark_three_goods_item_price;
      TextView markThreeGoodsItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (markThreeGoodsItemPrice == null) {
        break missingId;
      }

      id = R.id.mark_three_goods_item_value;
      // Declared as View because only the included root is needed here; its inner views are
      // resolved by VValueBinding.bind below.
      View markThreeGoodsItemValue = ViewBindings.findChildViewById(rootView, id);
      if (markThreeGoodsItemValue == null) {
        break missingId;
      }
      VValueBinding binding_markThreeGoodsItemValue = VValueBinding.bind(markThreeGoodsItemValue);

      return new MarketingThreeGoodsStyleItemBinding((LinearLayout) rootView,
          markThreeGoodsItemIm, markThreeGoodsItemName, markThreeGoodsItemPrice,
          binding_markThreeGoodsItemValue);
    }
    // Reached only through a break. The NullPointerException message is the fixed prefix followed
    // by the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
