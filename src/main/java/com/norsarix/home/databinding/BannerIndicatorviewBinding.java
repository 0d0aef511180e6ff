/*
 * Holds the two text views of the banner_indicatorview layout, CurrentLocation and allSize, under
 * a LinearLayout root. bind looks them up in that order beneath the root and builds the holder
 * only when both exist. Otherwise it throws with the name of the first ID not found.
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

public final class BannerIndicatorviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CurrentLocation;

  @NonNull
  public final TextView allSize;

  private BannerIndicatorviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView CurrentLocation, @NonNull TextView allSize) {
    this.rootView = rootView;
    this.CurrentLocation = CurrentLocation;
    this.allSize = allSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerIndicatorviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerIndicatorviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The attach, if asked, happens next through parent.addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.banner_indicatorview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerIndicatorviewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception after the block names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.CurrentLocation;
      TextView CurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (CurrentLocation == null) {
        break missingId;
      }

      id = R.id.allSize;
      TextView allSize = ViewBindings.findChildViewById(rootView, id);
      if (allSize == null) {
        break missingId;
      }

      // Both views were found. The root itself is cast to LinearLayout, which throws if the
      // layout's root is another type.
      return new BannerIndicatorviewBinding((LinearLayout) rootView, CurrentLocation, allSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
