/*
 * Binds the home_bottom_recycler_normal_item_layout tree, a LinearLayout root with a required
 * ImageView and TextView. The inflate overloads create the tree and hand it to bind, which looks
 * up no_goods_img and then no_goods_text beneath the root. A missing view ends the search and is
 * reported by its id name in a NullPointerException. Otherwise both views are kept in final
 * fields.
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

public final class HomeBottomRecyclerNormalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noGoodsImg;

  @NonNull
  public final TextView noGoodsText;

  private HomeBottomRecyclerNormalItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView noGoodsImg, @NonNull TextView noGoodsText) {
    this.rootView = rootView;
    this.noGoodsImg = noGoodsImg;
    this.noGoodsText = noGoodsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomRecyclerNormalItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomRecyclerNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params from it;
    // attachToParent set to true then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_bottom_recycler_normal_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomRecyclerNormalItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.no_goods_img;
      ImageView noGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (noGoodsImg == null) {
        break missingId;
      }

      id = R.id.no_goods_text;
      TextView noGoodsText = ViewBindings.findChildViewById(rootView, id);
      if (noGoodsText == null) {
        break missingId;
      }

      return new HomeBottomRecyclerNormalItemLayoutBinding((LinearLayout) rootView, noGoodsImg,
          noGoodsText);
    }
    // Example: with no_goods_img present and no_goods_text absent, id holds R.id.no_goods_text
    // here, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
