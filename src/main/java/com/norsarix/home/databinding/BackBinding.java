/*
 * Wraps the back layout, whose LinearLayout root must contain a back_img image view. inflate
 * builds the tree, and bind looks up that single child, returning a holder or throwing with the
 * missing ID's name.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class BackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  private BackBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImg) {
    this.rootView = rootView;
    this.backImg = backImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and attaches by hand below; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_img;
      // This is the only required child, so the throw below is reached only when back_img is
      // absent under rootView.
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      return new BackBinding((LinearLayout) rootView, backImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
