/*
 * Wraps the banner_num_indicator layout: a LinearLayout root with two text views,
 * banner_num_indicator_allNum and banner_num_indicator_nowNum. inflate creates the view tree and
 * hands it to bind. bind finds both children in that order and returns a holder, or stops at the
 * first absent one and throws a NullPointerException carrying its resource name.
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

public final class BannerNumIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bannerNumIndicatorAllNum;

  @NonNull
  public final TextView bannerNumIndicatorNowNum;

  /**
   * Private; only bind calls it, after both lookups succeed.
   */
  private BannerNumIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bannerNumIndicatorAllNum, @NonNull TextView bannerNumIndicatorNowNum) {
    this.rootView = rootView;
    this.bannerNumIndicatorAllNum = bannerNumIndicatorAllNum;
    this.bannerNumIndicatorNowNum = bannerNumIndicatorNowNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerNumIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerNumIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_num_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerNumIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_num_indicator_allNum;
      TextView bannerNumIndicatorAllNum = ViewBindings.findChildViewById(rootView, id);
      if (bannerNumIndicatorAllNum == null) {
        break missingId;
      }

      // Looked up only once allNum is found, so if both are missing the error reports allNum.
      id = R.id.banner_num_indicator_nowNum;
      TextView bannerNumIndicatorNowNum = ViewBindings.findChildViewById(rootView, id);
      if (bannerNumIndicatorNowNum == null) {
        break missingId;
      }

      return new BannerNumIndicatorBinding((LinearLayout) rootView, bannerNumIndicatorAllNum,
          bannerNumIndicatorNowNum);
    }
    // getResourceName gives the package-qualified name of the ID held in id at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
