/*
 * Binds R.layout.activity_goods_search, with a LinearLayout root, to a TextView, an EditText, a
 * LinearLayout and one nested binding. The nested binding, goodsSearchBack, is built by finding
 * its view and passing it to GoodsDetailsBackBinding.bind. inflate and bind follow the same order
 * as plain lookups: each id is tried in turn, and the first missing one ends the bind with an
 * exception.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class ActivityGoodsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView end;

  /**
   * Holds the nested binding object, not the looked-up view; callers go through this binding to
   * reach what it exposes.
   */
  @NonNull
  public final GoodsDetailsBackBinding goodsSearchBack;

  @NonNull
  public final EditText goodsSearchEdit;

  @NonNull
  public final LinearLayout linearSearchDetails;

  private ActivityGoodsSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView end,
      @NonNull GoodsDetailsBackBinding goodsSearchBack, @NonNull EditText goodsSearchEdit,
      @NonNull LinearLayout linearSearchDetails) {
    this.rootView = rootView;
    this.end = end;
    this.goodsSearchBack = goodsSearchBack;
    this.goodsSearchEdit = goodsSearchEdit;
    this.linearSearchDetails = linearSearchDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_goods_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.goods_search_back;
      // Looked up as a plain View, since the check here only needs the view to exist. The null
      // check runs first, so GoodsDetailsBackBinding.bind below never receives null from this
      // path.
      View goodsSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (goodsSearchBack == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If it throws, the later ids are never searched.
      GoodsDetailsBackBinding binding_goodsSearchBack = GoodsDetailsBackBinding.bind(goodsSearchBack);

      id = R.id.goods_search_edit;
      EditText goodsSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (goodsSearchEdit == null) {
        break missingId;
      }

      id = R.id.linear_search_details;
      LinearLayout linearSearchDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchDetails == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw view, in the goodsSearchBack position. The cast
      // requires a LinearLayout root.
      return new ActivityGoodsSearchBinding((LinearLayout) rootView, end, binding_goodsSearchBack,
          goodsSearchEdit, linearSearchDetails);
    }
    // id names whichever of the four lookups failed; for example, a missing end view gives a
    // message ending in id/end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
