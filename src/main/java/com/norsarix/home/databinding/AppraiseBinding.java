/*
 * Turns the appraise layout into a typed holder of its eight child views. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by ID. bind either returns a
 * holder of them all or throws naming the first ID it could not find. Callers fill the views
 * through the public fields and place the tree via getRoot.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class AppraiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appraiseContent;

  @NonNull
  public final TextView appraiseCreateTime;

  @NonNull
  public final TextView appraiseDistanceTime;

  @NonNull
  public final ImageView appraiseIcon;

  @NonNull
  public final TextView appraiseNickname;

  @NonNull
  public final ImageView appraisePics;

  @NonNull
  public final RatingBar appraiseStar;

  @NonNull
  public final TextView appraiseStarNum;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned a
   * view; no field is ever null.
   */
  private AppraiseBinding(@NonNull LinearLayout rootView, @NonNull TextView appraiseContent,
      @NonNull TextView appraiseCreateTime, @NonNull TextView appraiseDistanceTime,
      @NonNull ImageView appraiseIcon, @NonNull TextView appraiseNickname,
      @NonNull ImageView appraisePics, @NonNull RatingBar appraiseStar,
      @NonNull TextView appraiseStarNum) {
    this.rootView = rootView;
    this.appraiseContent = appraiseContent;
    this.appraiseCreateTime = appraiseCreateTime;
    this.appraiseDistanceTime = appraiseDistanceTime;
    this.appraiseIcon = appraiseIcon;
    this.appraiseNickname = appraiseNickname;
    this.appraisePics = appraisePics;
    this.appraiseStar = appraiseStar;
    this.appraiseStarNum = appraiseStarNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below; parent still
    // supplies layout params. With attachToParent true, parent must be non-null, since addView is
    // called on it unchecked.
    View root = inflater.inflate(R.layout.appraise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppraiseBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so when the block is left early the error names exactly
    // the missing view.
    int id;
    missingId: {
      id = R.id.appraise_content;
      // findChildViewById searches beneath rootView. Lookups run in this order and the first null
      // one ends the block, so later IDs go unchecked.
      TextView appraiseContent = ViewBindings.findChildViewById(rootView, id);
      if (appraiseContent == null) {
        break missingId;
      }

      id = R.id.appraise_createTime;
      TextView appraiseCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (appraiseCreateTime == null) {
        break missingId;
      }

      id = R.id.appraise_distance_time;
      TextView appraiseDistanceTime = ViewBindings.findChildViewById(rootView, id);
      if (appraiseDistanceTime == null) {
        break missingId;
      }

      id = R.id.appraise_icon;
      ImageView appraiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (appraiseIcon == null) {
        break missingId;
      }

      id = R.id.appraise_nickname;
      TextView appraiseNickname = ViewBindings.findChildViewById(rootView, id);
      if (appraiseNickname == null) {
        break missingId;
      }

      id = R.id.appraise_pics;
      ImageView appraisePics = ViewBindings.findChildViewById(rootView, id);
      if (appraisePics == null) {
        break missingId;
      }

      id = R.id.appraise_star;
      RatingBar appraiseStar = ViewBindings.findChildViewById(rootView, id);
      if (appraiseStar == null) {
        break missingId;
      }

      id = R.id.appraise_starNum;
      TextView appraiseStarNum = ViewBindings.findChildViewById(rootView, id);
      if (appraiseStarNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AppraiseBinding((LinearLayout) rootView, appraiseContent, appraiseCreateTime,
          appraiseDistanceTime, appraiseIcon, appraiseNickname, appraisePics, appraiseStar,
          appraiseStarNum);
    }
    // Reached only by a break: for example, with appraise_pics absent, id still holds
    // R.id.appraise_pics and its package-qualified name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
