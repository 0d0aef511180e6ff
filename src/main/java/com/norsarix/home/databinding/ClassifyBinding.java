/*
 * Binds the classify layout, a LinearLayout root with graphic_img and graphic_title, to typed
 * fields. inflate builds the tree and passes it to bind. bind looks up the image and then the
 * title beneath the root, and either returns the holder or throws a NullPointerException naming
 * the first missing ID.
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

public final class ClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView graphicImg;

  @NonNull
  public final TextView graphicTitle;

  private ClassifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView graphicImg,
      @NonNull TextView graphicTitle) {
    this.rootView = rootView;
    this.graphicImg = graphicImg;
    this.graphicTitle = graphicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false and attached by hand; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.graphic_img;
      ImageView graphicImg = ViewBindings.findChildViewById(rootView, id);
      if (graphicImg == null) {
        break missingId;
      }

      // Checked only after graphic_img was found, so with both absent the message names
      // graphic_img.
      id = R.id.graphic_title;
      TextView graphicTitle = ViewBindings.findChildViewById(rootView, id);
      if (graphicTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ClassifyBinding((LinearLayout) rootView, graphicImg, graphicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
