/*
 * Binds the threecols layout: a LinearLayout root holding an included block, a Button, an
 * ImageView and three TextViews. The inflate overloads pass the new root to bind. bind first finds
 * the included block's root and wraps it in its own GoodsNewBinding, then looks up the remaining
 * five children in order. Only when every lookup succeeds is the binding built, with the nested
 * binding in place of the raw view.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class ThreecolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included block is held as its own binding, not as a view, so callers reach its children
   * through this field.
   */
  @NonNull
  public final GoodsNewBinding showNew;

  @NonNull
  public final Button threeColsBtn;

  @NonNull
  public final ImageView threeColsImg;

  @NonNull
  public final TextView threeColsName;

  @NonNull
  public final TextView threeColsPrice;

  @NonNull
  public final TextView threeColsSalesNum;

  private ThreecolsBinding(@NonNull LinearLayout rootView, @NonNull GoodsNewBinding showNew,
      @NonNull Button threeColsBtn, @NonNull ImageView threeColsImg,
      @NonNull TextView threeColsName, @NonNull TextView threeColsPrice,
      @NonNull TextView threeColsSalesNum) {
    this.rootView = rootView;
    this.showNew = showNew;
    this.threeColsBtn = threeColsBtn;
    this.threeColsImg = threeColsImg;
    this.threeColsName = threeColsName;
    this.threeColsPrice = threeColsPrice;
    this.threeColsSalesNum = threeColsSalesNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreecolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreecolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the threecols root itself; parent only provides layout params
    // unless attachToParent leads to the manual addView.
    View root = inflater.inflate(R.layout.threecols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreecolsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.show_new;
      // The include's root is taken as a plain View, because only its presence is checked here and
      // its typed wrapping happens next.
      View showNew = ViewBindings.findChildViewById(rootView, id);
      if (showNew == null) {
        break missingId;
      }
      // This nested bind runs before the threeCols_* lookups, so anything it throws propagates
      // before those children are checked. The missing-view message below can only name show_new
      // when the included root itself is absent.
      GoodsNewBinding binding_showNew = GoodsNewBinding.bind(showNew);

      id = R.id.threeCols_btn;
      // The remaining lookups run in the order button, image, name, price, sales count; the first
      // one that is missing sets the id reported below.
      Button threeColsBtn = ViewBindings.findChildViewById(rootView, id);
      if (threeColsBtn == null) {
        break missingId;
      }

      id = R.id.threeCols_img;
      ImageView threeColsImg = ViewBindings.findChildViewById(rootView, id);
      if (threeColsImg == null) {
        break missingId;
      }

      id = R.id.threeCols_name;
      TextView threeColsName = ViewBindings.findChildViewById(rootView, id);
      if (threeColsName == null) {
        break missingId;
      }

      id = R.id.threeCols_price;
      TextView threeColsPrice = ViewBindings.findChildViewById(rootView, id);
      if (threeColsPrice == null) {
        break missingId;
      }

      id = R.id.threeCols_salesNum;
      TextView threeColsSalesNum = ViewBindings.findChildViewById(rootView, id);
      if (threeColsSalesNum == null) {
        break missingId;
      }

      return new ThreecolsBinding((LinearLayout) rootView, binding_showNew, threeColsBtn,
          threeColsImg, threeColsName, threeColsPrice, threeColsSalesNum);
    }
    // For example, if show_new, the button and the image are all present but threeCols_name is
    // missing, the break leaves id at threeCols_name and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
