/*
 * Binds the textview_layout layout: a RelativeLayout root holding one TextView with id
 * text_view_tab. Both inflate overloads end in bind, which builds the binding only once that
 * TextView is found.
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

public final class TextviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewTab;

  private TextviewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView textViewTab) {
    this.rootView = rootView;
    this.textViewTab = textViewTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's root instead of parent; parent still provides layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.textview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.text_view_tab;
      // This is the only required child; a view with this id that is not a TextView fails with
      // ClassCastException rather than with the missing-view message.
      TextView textViewTab = ViewBindings.findChildViewById(rootView, id);
      if (textViewTab == null) {
        break missingId;
      }

      return new TextviewLayoutBinding((RelativeLayout) rootView, textViewTab);
    }
    // Only the text_view_tab lookup can break out of the block, so the message always names
    // text_view_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
