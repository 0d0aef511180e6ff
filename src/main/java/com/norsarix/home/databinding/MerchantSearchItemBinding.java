/*
 * Wraps the merchant_search_item layout, exposing its root RelativeLayout and five child views (a
 * LinearLayout, an ImageView and three TextViews) as final fields. Both inflate overloads end in
 * bind, which searches for the five children in a fixed order. It builds the object only when all
 * are found, so no field is null. The first missing child stops the search and raises a
 * NullPointerException naming its id.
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

/**
 * A view binding class for the view R.layout.merchant_search_item.
 */
public final class MerchantSearchItemBinding implements ViewBinding {
  /**
   * getRoot returns this view; it is the incoming view cast to RelativeLayout, and no child field
   * aliases it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llrS;

  @NonNull
  public final ImageView merchantCollectItemImg;

  @NonNull
  public final TextView merchantCollectItemName;

  @NonNull
  public final TextView merchantCollectNums;

  @NonNull
  public final TextView toMerchant;

  /**
   * Private, so only bind creates instances after every lookup has passed.
   */
  private MerchantSearchItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llrS,
      @NonNull ImageView merchantCollectItemImg, @NonNull TextView merchantCollectItemName,
      @NonNull TextView merchantCollectNums, @NonNull TextView toMerchant) {
    this.rootView = rootView;
    this.llrS = llrS;
    this.merchantCollectItemImg = merchantCollectItemImg;
    this.merchantCollectItemName = merchantCollectItemName;
    this.merchantCollectNums = merchantCollectNums;
    this.toMerchant = toMerchant;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent to resolve its layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters, and a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.merchant_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantSearchItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for reporting: the first id that cannot be found is the one named.
      id = R.id.llr_s;
      LinearLayout llrS = ViewBindings.findChildViewById(rootView, id);
      if (llrS == null) {
        break missingId;
      }

      id = R.id.merchant_collect_item_img;
      ImageView merchantCollectItemImg = ViewBindings.findChildViewById(rootView, id);
      if (merchantCollectItemImg == null) {
        break missingId;
      }

      id = R.id.merchant_collect_item_name;
      TextView merchantCollectItemName = ViewBindings.findChildViewById(rootView, id);
      if (merchantCollectItemName == null) {
        break missingId;
      }

      id = R.id.merchant_collect_nums;
      TextView merchantCollectNums = ViewBindings.findChildViewById(rootView, id);
      if (merchantCollectNums == null) {
        break missingId;
      }

      id = R.id.to_merchant;
      TextView toMerchant = ViewBindings.findChildViewById(rootView, id);
      if (toMerchant == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a wrong root type surfaces as a
      // ClassCastException, not as a missing-view error.
      return new MerchantSearchItemBinding((RelativeLayout) rootView, llrS, merchantCollectItemImg,
          merchantCollectItemName, merchantCollectNums, toMerchant);
    }
    // If merchant_collect_nums is absent, the first three lookups succeed, the break leaves id at
    // merchant_collect_nums, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
