/*
 * Binds the fifteen required child views of the fragment_home layout, whose root is a
 * RelativeLayout, into public final fields. These include an AppBarLayout, a
 * CollapsingToolbarLayout, a TabLayout, a ViewPager, a ScrollView and a VpSwipeRefreshLayout. The
 * inflate overloads only create the tree and defer to bind. bind resolves every child against the
 * root and stops at the first missing ID with a NullPointerException naming it; otherwise it
 * builds the holder through the private constructor. The object holds nothing but these references
 * into the one tree returned by getRoot.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.home.R;
import com.norsarix.utils.VpSwipeRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appLayout;

  @NonNull
  public final CoordinatorLayout coorView;

  @NonNull
  public final LinearLayout homeAllView;

  @NonNull
  public final LinearLayout homeAllViewSecond;

  @NonNull
  public final ScrollView homeScrollviewSecond;

  @NonNull
  public final VpSwipeRefreshLayout homeSwipeRefresh;

  @NonNull
  public final RelativeLayout homeView;

  @NonNull
  public final ImageView logoIm;

  @NonNull
  public final CollapsingToolbarLayout pps;

  @NonNull
  public final ImageView qrCodeImg;

  @NonNull
  public final ImageView scanImg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout toolBackground;

  @NonNull
  public final RelativeLayout toolRl;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that only bind creates instances, after all fifteen lookups are non-null; the
   * parameter order here matches the argument order bind uses.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appLayout,
      @NonNull CoordinatorLayout coorView, @NonNull LinearLayout homeAllView,
      @NonNull LinearLayout homeAllViewSecond, @NonNull ScrollView homeScrollviewSecond,
      @NonNull VpSwipeRefreshLayout homeSwipeRefresh, @NonNull RelativeLayout homeView,
      @NonNull ImageView logoIm, @NonNull CollapsingToolbarLayout pps,
      @NonNull ImageView qrCodeImg, @NonNull ImageView scanImg, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout toolBackground, @NonNull RelativeLayout toolRl,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.coorView = coorView;
    this.homeAllView = homeAllView;
    this.homeAllViewSecond = homeAllViewSecond;
    this.homeScrollviewSecond = homeScrollviewSecond;
    this.homeSwipeRefresh = homeSwipeRefresh;
    this.homeView = homeView;
    this.logoIm = logoIm;
    this.pps = pps;
    this.qrCodeImg = qrCodeImg;
    this.scanImg = scanImg;
    this.tabLayout = tabLayout;
    this.toolBackground = toolBackground;
    this.toolRl = toolRl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed regardless of attachToParent, so the inflater returns the layout root
    // itself. The parent, when given, only shapes the root's layout params before the manual
    // addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the failure message after a break can name it.
    int id;
    // Every lookup searches beneath rootView rather than under a particular container, so a view
    // can be found wherever it sits in the tree. Lookups run in this order and the first missing
    // one ends the block: a layout lacking both tab_layout and view_pager reports tab_layout.
    missingId: {
      id = R.id.app_layout;
      AppBarLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.coor_view;
      CoordinatorLayout coorView = ViewBindings.findChildViewById(rootView, id);
      if (coorView == null) {
        break missingId;
      }

      id = R.id.home_all_view;
      LinearLayout homeAllView = ViewBindings.findChildViewById(rootView, id);
      if (homeAllView == null) {
        break missingId;
      }

      id = R.id.home_all_view_second;
      LinearLayout homeAllViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (homeAllViewSecond == null) {
        break missingId;
      }

      id = R.id.home_scrollview_second;
      ScrollView homeScrollviewSecond = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollviewSecond == null) {
        break missingId;
      }

      id = R.id.home_swipe_refresh;
      VpSwipeRefreshLayout homeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.home_view;
      RelativeLayout homeView = ViewBindings.findChildViewById(rootView, id);
      if (homeView == null) {
        break missingId;
      }

      id = R.id.logo_im;
      ImageView logoIm = ViewBindings.findChildViewById(rootView, id);
      if (logoIm == null) {
        break missingId;
      }

      id = R.id.pps;
      CollapsingToolbarLayout pps = ViewBindings.findChildViewById(rootView, id);
      if (pps == null) {
        break missingId;
      }

      id = R.id.qr_code_img;
      ImageView qrCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImg == null) {
        break missingId;
      }

      id = R.id.scan_img;
      ImageView scanImg = ViewBindings.findChildViewById(rootView, id);
      if (scanImg == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The resource ID is written toolBackground rather than in underscore form, so renaming it
      // in the layout must also change this reference.
      id = R.id.toolBackground;
      RelativeLayout toolBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolBackground == null) {
        break missingId;
      }

      id = R.id.tool_rl;
      RelativeLayout toolRl = ViewBindings.findChildViewById(rootView, id);
      if (toolRl == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException for any other root,
      // after all lookups have passed.
      return new FragmentHomeBinding((RelativeLayout) rootView, appLayout, coorView, homeAllView,
          homeAllViewSecond, homeScrollviewSecond, homeSwipeRefresh, homeView, logoIm, pps,
          qrCodeImg, scanImg, tabLayout, toolBackground, toolRl, viewPager);
    }
    // Only reached via a break; getResourceName converts the numeric ID into a readable
    // package:type/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
