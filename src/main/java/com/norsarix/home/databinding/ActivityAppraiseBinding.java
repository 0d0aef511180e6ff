/*
 * Holds typed references to the LinearLayout root of R.layout.activity_appraise and to eight views
 * inside it, so callers reach them through fields instead of repeated lookups. Both inflate
 * overloads create the layout and pass its root to bind. bind can also be called on a view that is
 * already inflated. It looks up each required id in a fixed order and builds an instance only when
 * all eight are found.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAppraiseBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appraiseBack;

  @NonNull
  public final SmartRefreshLayout appraiseSmartRefresh;

  @NonNull
  public final LinearLayout isAllLl;

  @NonNull
  public final TextView isAllTv;

  @NonNull
  public final RecyclerView isHaveImgItemRv;

  @NonNull
  public final LinearLayout isHaveImgLl;

  @NonNull
  public final TextView isHaveImgTv;

  @NonNull
  public final LinearLayout noReviewsLl;

  private ActivityAppraiseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appraiseBack,
      @NonNull SmartRefreshLayout appraiseSmartRefresh, @NonNull LinearLayout isAllLl,
      @NonNull TextView isAllTv, @NonNull RecyclerView isHaveImgItemRv,
      @NonNull LinearLayout isHaveImgLl, @NonNull TextView isHaveImgTv,
      @NonNull LinearLayout noReviewsLl) {
    this.rootView = rootView;
    this.appraiseBack = appraiseBack;
    this.appraiseSmartRefresh = appraiseSmartRefresh;
    this.isAllLl = isAllLl;
    this.isAllTv = isAllTv;
    this.isHaveImgItemRv = isHaveImgItemRv;
    this.isHaveImgLl = isHaveImgLl;
    this.isHaveImgTv = isHaveImgTv;
    this.noReviewsLl = noReviewsLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and without parent-derived
    // layout params, and the caller must place it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Any parent given here only supplies layout params
    // for the root. Attaching is done below with addView, because attaching through the inflater
    // would return the parent, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.activity_appraise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppraiseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in the shared id variable before searching. A break out of this
    // labeled block therefore leaves id naming the first view not found, and the return inside is
    // reached only when every lookup succeeded.
    missingId: {
      id = R.id.appraise_back;
      LinearLayout appraiseBack = ViewBindings.findChildViewById(rootView, id);
      if (appraiseBack == null) {
        break missingId;
      }

      id = R.id.appraise_smartRefresh;
      SmartRefreshLayout appraiseSmartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (appraiseSmartRefresh == null) {
        break missingId;
      }

      id = R.id.isAll_ll;
      LinearLayout isAllLl = ViewBindings.findChildViewById(rootView, id);
      if (isAllLl == null) {
        break missingId;
      }

      id = R.id.isAll_tv;
      TextView isAllTv = ViewBindings.findChildViewById(rootView, id);
      if (isAllTv == null) {
        break missingId;
      }

      id = R.id.isHaveImg_item_rv;
      RecyclerView isHaveImgItemRv = ViewBindings.findChildViewById(rootView, id);
      if (isHaveImgItemRv == null) {
        break missingId;
      }

      id = R.id.isHaveImg_ll;
      LinearLayout isHaveImgLl = ViewBindings.findChildViewById(rootView, id);
      if (isHaveImgLl == null) {
        break missingId;
      }

      id = R.id.isHaveImg_tv;
      TextView isHaveImgTv = ViewBindings.findChildViewById(rootView, id);
      if (isHaveImgTv == null) {
        break missingId;
      }

      id = R.id.no_reviews_ll;
      LinearLayout noReviewsLl = ViewBindings.findChildViewById(rootView, id);
      if (noReviewsLl == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityAppraiseBinding((LinearLayout) rootView, appraiseBack, appraiseSmartRefresh,
          isAllLl, isAllTv, isHaveImgItemRv, isHaveImgLl, isHaveImgTv, noReviewsLl);
    }
    // getResourceName turns the int into the full resource name. For example, if appraise_back is
    // absent, the message ends with id/appraise_back, telling the maintainer which view to
    // restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
