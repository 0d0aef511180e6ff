/*
 * Wraps the uni02top_item layout: a LinearLayout root holding an image, three text views and an
 * included view that is bound through GoodsNewBinding. Both inflate overloads create the tree and
 * delegate to bind. bind resolves each id in turn and either returns a fully populated holder or
 * throws a NullPointerException naming the first id it could not find.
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

public final class Uni02topItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by GoodsNewBinding.bind on the view found under show_new, so the included view is
   * reached through that nested binding rather than directly.
   */
  @NonNull
  public final GoodsNewBinding showNew;

  @NonNull
  public final ImageView uni02TopImg;

  @NonNull
  public final TextView uni02TopName;

  @NonNull
  public final TextView uni02TopPrice;

  @NonNull
  public final TextView uni02TopSalesNum;

  private Uni02topItemBinding(@NonNull LinearLayout rootView, @NonNull GoodsNewBinding showNew,
      @NonNull ImageView uni02TopImg, @NonNull TextView uni02TopName,
      @NonNull TextView uni02TopPrice, @NonNull TextView uni02TopSalesNum) {
    this.rootView = rootView;
    this.showNew = showNew;
    this.uni02TopImg = uni02TopImg;
    this.uni02TopName = uni02TopName;
    this.uni02TopPrice = uni02TopPrice;
    this.uni02TopSalesNum = uni02TopSalesNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Uni02topItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Uni02topItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so bind receives this
    // layout's root.
    View root = inflater.inflate(R.layout.uni02top_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Uni02topItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // The lookup order is show_new, image, name, price, then salesNum. id keeps the last id tried,
    // so a failed check leaves it pointing at the missing view for the message below.
    missingId: {
      id = R.id.show_new;
      View showNew = ViewBindings.findChildViewById(rootView, id);
      if (showNew == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so an exception from it surfaces
      // before later ids are checked.
      GoodsNewBinding bindshowNew = GoodsNewBinding.bind(showNew);

      id = R.id.uni02_top_img;
      ImageView uni02TopImg = ViewBindings.findChildViewById(rootView, id);
      if (uni02TopImg == null) {
        break missingId;
      }

      id = R.id.uni02_top_name;
      TextView uni02TopName = ViewBindings.findChildViewById(rootView, id);
      if (uni02TopName == null) {
        break missingId;
      }

      id = R.id.uni02_top_price;
      TextView uni02TopPrice = ViewBindings.findChildViewById(rootView, id);
      if (uni02TopPrice == null) {
        break missingId;
      }

      id = R.id.uni02_top_salesNum;
      TextView uni02TopSalesNum = ViewBindings.findChildViewById(rootView, id);
      if (uni02TopSalesNum == null) {
        break missingId;
      }

      // The root cast is not checked until this point; a root that is not a LinearLayout throws
      // ClassCastException.
      return new Uni02topItemBinding((LinearLayout) rootView, bindshowNew, uni02TopImg, uni02TopName,
          uni02TopPrice, uni02TopSalesNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
