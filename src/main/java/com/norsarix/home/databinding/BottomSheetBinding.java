/*
 * Binds the bottom_sheet layout, a RelativeLayout root holding buy and cart buttons and the
 * ll_list and ll_operation linear layouts. inflate builds the tree and passes it to bind. bind
 * looks up the four children in that order and throws naming the first one absent; rlBottom is the
 * root itself.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buy;

  @NonNull
  public final Button cart;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llOperation;

  /**
   * Refers to the same RelativeLayout as rootView, not to a child.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  private BottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull Button buy,
      @NonNull Button cart, @NonNull LinearLayout llList, @NonNull LinearLayout llOperation,
      @NonNull RelativeLayout rlBottom) {
    this.rootView = rootView;
    this.buy = buy;
    this.cart = cart;
    this.llList = llList;
    this.llOperation = llOperation;
    this.rlBottom = rlBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params at inflation; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buy;
      Button buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.cart;
      Button cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      // Taken from the root by cast, not looked up, so it is never reported missing. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlBottom = (RelativeLayout) rootView;

      // rootView is passed twice, once as the root and once as rlBottom.
      return new BottomSheetBinding((RelativeLayout) rootView, buy, cart, llList, llOperation,
          rlBottom);
    }
    // At this point id names the first of buy, cart, ll_list or ll_operation that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
