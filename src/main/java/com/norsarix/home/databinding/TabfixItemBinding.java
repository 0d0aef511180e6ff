/*
 * Binds the tabfix_item layout: a LinearLayout root holding an ImageView and a TextView. Callers
 * use inflate, which always ends in bind, or call bind on an existing tree. bind fills both child
 * fields before the constructor runs, so none of them is ever null.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class TabfixItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabImg;

  @NonNull
  public final TextView tabTitle;

  private TabfixItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabImg,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabImg = tabImg;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabfixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabfixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; the attachToParent flag
    // is applied by hand below.
    View root = inflater.inflate(R.layout.tabfix_item, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so parent cannot be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabfixItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tab_img;
      ImageView tabImg = ViewBindings.findChildViewById(rootView, id);
      if (tabImg == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new TabfixItemBinding((LinearLayout) rootView, tabImg, tabTitle);
    }
    // If tab_img is present but tab_title is not, id holds the tab_title id and the message names
    // tab_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
