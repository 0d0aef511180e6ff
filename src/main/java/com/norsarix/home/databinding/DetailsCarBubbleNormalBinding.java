/*
 * Holds typed references to the root and the one text child of the details_car_bubble_normal
 * layout. Callers either inflate the layout, which hands the new view to bind, or pass an already
 * inflated root to bind directly. bind looks the child up by id and either returns a filled
 * instance or throws.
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

public final class DetailsCarBubbleNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailsCartNumNormal;

  private DetailsCarBubbleNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailsCartNumNormal) {
    this.rootView = rootView;
    this.detailsCartNumNormal = detailsCartNumNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsCarBubbleNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsCarBubbleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, because LayoutInflater
    // would otherwise return the parent rather than the new view. The parent is still passed so
    // the new root gets layout params that suit it.
    View root = inflater.inflate(R.layout.details_car_bubble_normal, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsCarBubbleNormalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.details_cart_num_normal;
      TextView detailsCartNumNormal = ViewBindings.findChildViewById(rootView, id);
      if (detailsCartNumNormal == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new DetailsCarBubbleNormalBinding((RelativeLayout) rootView, detailsCartNumNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
