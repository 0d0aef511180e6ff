/*
 * Wraps the details_car_bubble layout, a RelativeLayout root holding one details_cart_num text
 * view. inflate builds the tree, and bind finds that view beneath the root and returns the holder
 * or throws with the missing ID's name.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class DetailsCarBubbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailsCartNum;

  private DetailsCarBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailsCartNum) {
    this.rootView = rootView;
    this.detailsCartNum = detailsCartNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsCarBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsCarBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflation; the addView below attaches when asked,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.details_car_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsCarBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.details_cart_num;
      TextView detailsCartNum = ViewBindings.findChildViewById(rootView, id);
      if (detailsCartNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DetailsCarBubbleBinding((RelativeLayout) rootView, detailsCartNum);
    }
    // Only details_cart_num can be named here, as it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
