/*
 * Binds the tab_text_layout layout: a RelativeLayout root holding an indicator view and a
 * TextView. Both inflate overloads pass the inflated root to bind. bind looks up the two children
 * in order and builds the binding only when both are present.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class TabTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View omyoIndicatorView;

  @NonNull
  public final TextView textViewTab;

  private TabTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View omyoIndicatorView, @NonNull TextView textViewTab) {
    this.rootView = rootView;
    this.omyoIndicatorView = omyoIndicatorView;
    this.textViewTab = textViewTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Called with false so it returns the layout root, not parent; parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.tab_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTextLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.omyo_indicator_view;
      // The indicator is typed as a plain View, so any view type with this id is accepted and no
      // cast can fail.
      View omyoIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (omyoIndicatorView == null) {
        break missingId;
      }

      id = R.id.text_view_tab;
      // This lookup runs only after the indicator is found. If both children are missing, the
      // message names omyo_indicator_view, because that lookup breaks out first.
      TextView textViewTab = ViewBindings.findChildViewById(rootView, id);
      if (textViewTab == null) {
        break missingId;
      }

      return new TabTextLayoutBinding((RelativeLayout) rootView, omyoIndicatorView, textViewTab);
    }
    // id keeps the id of whichever lookup broke out; getResourceName converts that id into the
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
