/*
 * Binds the real name authentication screen: a LinearLayout root holding a back bar, a TabLayout
 * and a ViewPager. bind finds the three views in that order and wraps the back bar's subtree in
 * its own BackBinding, so the header's views are reached through a nested binding rather than
 * through fields here. The inflate overloads only create the tree and delegate to bind.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norsarix.home.R;

public final class ActivityRealNameAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackBinding realNameAuthenticationBack;

  @NonNull
  public final TabLayout realNameTabLayout;

  @NonNull
  public final ViewPager realNameViewPager;

  private ActivityRealNameAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull BackBinding realNameAuthenticationBack, @NonNull TabLayout realNameTabLayout,
      @NonNull ViewPager realNameViewPager) {
    this.rootView = rootView;
    this.realNameAuthenticationBack = realNameAuthenticationBack;
    this.realNameTabLayout = realNameTabLayout;
    this.realNameViewPager = realNameViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only shapes layout parameters,
    // and the addView below attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_real_name_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.real_name_authentication_back;
      View realNameAuthenticationBack = ViewBindings.findChildViewById(rootView, id);
      if (realNameAuthenticationBack == null) {
        break missingId;
      }
      // The null check above runs first, so BackBinding.bind is only reached with a found view,
      // and its result, not the raw view, is what the constructor stores.
      BackBinding binding_realNameAuthenticationBack = BackBinding.bind(realNameAuthenticationBack);

      id = R.id.real_name_tab_layout;
      TabLayout realNameTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (realNameTabLayout == null) {
        break missingId;
      }

      id = R.id.real_name_view_pager;
      ViewPager realNameViewPager = ViewBindings.findChildViewById(rootView, id);
      if (realNameViewPager == null) {
        break missingId;
      }

      return new ActivityRealNameAuthenticationBinding((LinearLayout) rootView,
          binding_realNameAuthenticationBack, realNameTabLayout, realNameViewPager);
    }
    // id still holds the last value assigned, which belongs to the view whose lookup returned
    // null; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
