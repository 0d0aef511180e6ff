/*
 * Gives typed access to the details_specification layout: two images, two text views and a
 * LinearLayout inside a RelativeLayout root. Both inflate overloads inflate the layout, optionally
 * attach it, and pass it to bind. bind checks each child by id in declaration order and constructs
 * the binding only when all five are present; otherwise it throws with the missing id's resource
 * name.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class DetailsSpecificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shutdown;

  @NonNull
  public final TextView specificationChoose;

  @NonNull
  public final ImageView specificationIm;

  /**
   * The only child kept as a container rather than a leaf widget, so callers can add to or inspect
   * its children.
   */
  @NonNull
  public final LinearLayout specificationLinear;

  @NonNull
  public final TextView specificationPrice;

  private DetailsSpecificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shutdown, @NonNull TextView specificationChoose,
      @NonNull ImageView specificationIm, @NonNull LinearLayout specificationLinear,
      @NonNull TextView specificationPrice) {
    this.rootView = rootView;
    this.shutdown = shutdown;
    this.specificationChoose = specificationChoose;
    this.specificationIm = specificationIm;
    this.specificationLinear = specificationLinear;
    this.specificationPrice = specificationPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the RelativeLayout root instead of the parent. The
    // parent is used only to build layout params until it is attached below.
    View root = inflater.inflate(R.layout.details_specification, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsSpecificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Order matters for error reporting. If shutdown and specification_choose are found but
    // specification_im is missing, the block exits with id set to specification_im, and later
    // children are never searched.
    missingId: {
      id = R.id.shutdown;
      ImageView shutdown = ViewBindings.findChildViewById(rootView, id);
      if (shutdown == null) {
        break missingId;
      }

      id = R.id.specification_choose;
      TextView specificationChoose = ViewBindings.findChildViewById(rootView, id);
      if (specificationChoose == null) {
        break missingId;
      }

      id = R.id.specification_im;
      ImageView specificationIm = ViewBindings.findChildViewById(rootView, id);
      if (specificationIm == null) {
        break missingId;
      }

      id = R.id.specification_linear;
      // The view's type is inferred from this declaration, so a child with this id that is not a
      // LinearLayout fails with a ClassCastException rather than returning null.
      LinearLayout specificationLinear = ViewBindings.findChildViewById(rootView, id);
      if (specificationLinear == null) {
        break missingId;
      }

      id = R.id.specification_price;
      TextView specificationPrice = ViewBindings.findChildViewById(rootView, id);
      if (specificationPrice == null) {
        break missingId;
      }

      // Reached only after all five checks pass. The root must be a RelativeLayout for the cast.
      return new DetailsSpecificationBinding((RelativeLayout) rootView, shutdown,
          specificationChoose, specificationIm, specificationLinear, specificationPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
