/*
 * Binds the home_new_layout tree, a RelativeLayout root with five required ImageViews and one
 * SoulPlanetsView. Either inflate overload builds the tree and calls bind, which looks up the six
 * children beneath the root in the order they are declared. The first id not found stops the
 * search and is reported by resource name in a NullPointerException. When all six exist, the
 * binding keeps them in final fields and getRoot returns the root.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;
import com.norsarix.soulplanet.view.SoulPlanetsView;

public final class HomeNewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView newClassifyImg;

  @NonNull
  public final ImageView newQrCodeImg;

  @NonNull
  public final ImageView newSearchImg;

  /**
   * The view found at soulPlanetView is cast to this type on assignment, so a view of another
   * class at that id fails with ClassCastException.
   */
  @NonNull
  public final SoulPlanetsView soulPlanetView;

  private HomeNewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView homeLogo,
      @NonNull ImageView imageBg, @NonNull ImageView newClassifyImg,
      @NonNull ImageView newQrCodeImg, @NonNull ImageView newSearchImg,
      @NonNull SoulPlanetsView soulPlanetView) {
    this.rootView = rootView;
    this.homeLogo = homeLogo;
    this.imageBg = imageBg;
    this.newClassifyImg = newClassifyImg;
    this.newQrCodeImg = newQrCodeImg;
    this.newSearchImg = newSearchImg;
    this.soulPlanetView = soulPlanetView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, since the view is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.home_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each failed lookup leaves id at that view's id and jumps past the return. For example, if
    // home_logo and imageBg are found but new_classify_img is not, the message names
    // new_classify_img.
    missingId: {
      id = R.id.home_logo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.new_classify_img;
      ImageView newClassifyImg = ViewBindings.findChildViewById(rootView, id);
      if (newClassifyImg == null) {
        break missingId;
      }

      id = R.id.new_qr_code_img;
      ImageView newQrCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (newQrCodeImg == null) {
        break missingId;
      }

      id = R.id.new_search_img;
      ImageView newSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (newSearchImg == null) {
        break missingId;
      }

      id = R.id.soulPlanetView;
      SoulPlanetsView soulPlanetView = ViewBindings.findChildViewById(rootView, id);
      if (soulPlanetView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // RelativeLayout.
      return new HomeNewLayoutBinding((RelativeLayout) rootView, homeLogo, imageBg, newClassifyImg,
          newQrCodeImg, newSearchImg, soulPlanetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
