/*
 * Gives typed access to the two text views of the banner_bigim_indicatorview layout, big_allSize
 * and big_CurrentLocation, under a LinearLayout root. inflate builds the tree and passes its root
 * to bind. bind looks both views up in that order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class BannerBigimIndicatorviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigAllSize;

  @NonNull
  public final TextView bigCurrentLocation;

  /**
   * Private; reached only from bind after both lookups succeed, so both fields are non-null.
   */
  private BannerBigimIndicatorviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bigAllSize, @NonNull TextView bigCurrentLocation) {
    this.rootView = rootView;
    this.bigAllSize = bigAllSize;
    this.bigCurrentLocation = bigCurrentLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBigimIndicatorviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBigimIndicatorviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the addView below when asked.
    View root = inflater.inflate(R.layout.banner_bigim_indicatorview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBigimIndicatorviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.big_allSize;
      TextView bigAllSize = ViewBindings.findChildViewById(rootView, id);
      if (bigAllSize == null) {
        break missingId;
      }

      // Checked only after big_allSize was found, so if both are missing the message names
      // big_allSize.
      id = R.id.big_CurrentLocation;
      TextView bigCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (bigCurrentLocation == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new BannerBigimIndicatorviewBinding((LinearLayout) rootView, bigAllSize,
          bigCurrentLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
