/*
 * Binds the store screen: a RelativeLayout root with a bottom navigation view, a chat image and a
 * ViewPager. bind looks up the three child views, reuses the root itself as storeRl, and throws
 * naming the first id it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsarix.home.R;

public final class ActivityStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView storeBottomNavigationView;

  /**
   * Same object as rootView, since bind assigns the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout storeRl;

  @NonNull
  public final ImageView storeToChat;

  @NonNull
  public final ViewPager storeVp;

  private ActivityStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView storeBottomNavigationView, @NonNull RelativeLayout storeRl,
      @NonNull ImageView storeToChat, @NonNull ViewPager storeVp) {
    this.rootView = rootView;
    this.storeBottomNavigationView = storeBottomNavigationView;
    this.storeRl = storeRl;
    this.storeToChat = storeToChat;
    this.storeVp = storeVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.store_BottomNavigationView;
      BottomNavigationView storeBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (storeBottomNavigationView == null) {
        break missingId;
      }

      // findChildViewById never returns the view it searches from, so the root is assigned
      // directly; this step sets no id and cannot trigger the missing-view error.
      RelativeLayout storeRl = (RelativeLayout) rootView;

      id = R.id.store_to_chat;
      ImageView storeToChat = ViewBindings.findChildViewById(rootView, id);
      if (storeToChat == null) {
        break missingId;
      }

      id = R.id.store_vp;
      ViewPager storeVp = ViewBindings.findChildViewById(rootView, id);
      if (storeVp == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts yield the same RelativeLayout
      // instance.
      return new ActivityStoreBinding((RelativeLayout) rootView, storeBottomNavigationView, storeRl,
          storeToChat, storeVp);
    }
    // Reached only through a break; id then belongs to store_BottomNavigationView, store_to_chat
    // or store_vp, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
