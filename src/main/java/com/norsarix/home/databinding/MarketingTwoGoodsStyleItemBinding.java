/*
 * Wraps the marketing_two_goods_style_item layout in an object whose final fields hold its root
 * RelativeLayout and six child views, one of which is an included layout wrapped in a nested
 * VValueBinding. Both inflate overloads end in bind, and callers with an existing view tree can
 * call bind directly. Bind resolves every child before it builds the object, so a returned
 * instance never holds a null view. A missing child instead raises a NullPointerException that
 * names the id of the view it was looking for.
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

/**
 * A view binding class for the view R.layout.marketing_two_goods_style_item.
 */
public final class MarketingTwoGoodsStyleItemBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts its argument to RelativeLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView markOneGoodsItemDescription;

  @NonNull
  public final TextView markOneGoodsItemName;

  @NonNull
  public final TextView markOneGoodsItemPrice;

  /**
   * Holds a nested binding rather than a bare view, so the included layout's own children are
   * reached through this field.
   */
  @NonNull
  public final VValueBinding markOneGoodsItemValue;

  @NonNull
  public final TextView markTwoGoodsItemBtn;

  @NonNull
  public final ImageView markTwoGoodsItemIm;

  /**
   * Private, so bind is the only way to get an instance, and by then every argument has passed its
   * null check.
   */
  private MarketingTwoGoodsStyleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView markOneGoodsItemDescription, @NonNull TextView markOneGoodsItemName,
      @NonNull TextView markOneGoodsItemPrice, @NonNull VValueBinding markOneGoodsItemValue,
      @NonNull TextView markTwoGoodsItemBtn, @NonNull ImageView markTwoGoodsItemIm) {
    this.rootView = rootView;
    this.markOneGoodsItemDescription = markOneGoodsItemDescription;
    this.markOneGoodsItemName = markOneGoodsItemName;
    this.markOneGoodsItemPrice = markOneGoodsItemPrice;
    this.markOneGoodsItemValue = markOneGoodsItemValue;
    this.markTwoGoodsItemBtn = markTwoGoodsItemBtn;
    this.markTwoGoodsItemIm = markTwoGoodsItemIm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingTwoGoodsStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent to resolve its layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketingTwoGoodsStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching by hand afterwards keeps the parent only as
    // the source of layout parameters, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.marketing_two_goods_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingTwoGoodsStyleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mark_one_goods_item_description;
      TextView markOneGoodsItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (markOneGoodsItemDescription == null) {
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
      // The included view is wrapped only after its null check, so VValueBinding.bind never
      // receives null.
      VValueBinding binding_markOneGoodsItemValue = VValueBinding.bind(markOneGoodsItemValue);

      id = R.id.mark_two_goods_item_btn;
      TextView markTwoGoodsItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (markTwoGoodsItemBtn == null) {
        break missingId;
      }

      id = R.id.mark_two_goods_item_im;
      ImageView markTwoGoodsItemIm = ViewBindings.findChildViewById(rootView, id);
      if (markTwoGoodsItemIm == null) {
        break missingId;
      }

      return new MarketingTwoGoodsStyleItemBinding((RelativeLayout) rootView,
          markOneGoodsItemDescription, markOneGoodsItemName, markOneGoodsItemPrice,
          binding_markOneGoodsItemValue, markTwoGoodsItemBtn, markTwoGoodsItemIm);
    }
    // Reached only through a break, while id still holds the failed lookup; if the name view is
    // absent, the description lookup succeeds, id is left at mark_one_goods_item_name, and
    // getResourceName turns that int into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
