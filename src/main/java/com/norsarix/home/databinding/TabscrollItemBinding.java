/*
 * Binds the tabscroll_item layout: a LinearLayout root holding an image and a title TextView. The
 * inflate overloads inflate the layout and hand the root to bind, and bind can also run on a tree
 * built elsewhere. Both children are found before the binding exists.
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

public final class TabscrollItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView scrollImg;

  @NonNull
  public final TextView scrollTitle;

  private TabscrollItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView scrollImg,
      @NonNull TextView scrollTitle) {
    this.rootView = rootView;
    this.scrollImg = scrollImg;
    this.scrollTitle = scrollTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabscrollItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabscrollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the inflated root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.tabscroll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabscrollItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.scroll_img;
      // The ImageView type is inferred from the assignment, so a view with this id but of another
      // type fails with ClassCastException instead of the missing-view message.
      ImageView scrollImg = ViewBindings.findChildViewById(rootView, id);
      if (scrollImg == null) {
        break missingId;
      }

      id = R.id.scroll_title;
      // scroll_title is looked up only once scroll_img has been found; a failure here leaves id
      // set to scroll_title.
      TextView scrollTitle = ViewBindings.findChildViewById(rootView, id);
      if (scrollTitle == null) {
        break missingId;
      }

      return new TabscrollItemBinding((LinearLayout) rootView, scrollImg, scrollTitle);
    }
    // id is declared outside the labeled block, so after the break it still holds the id of the
    // failed lookup, and getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
