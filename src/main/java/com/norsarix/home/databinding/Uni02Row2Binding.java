/*
 * Holds typed references to the views of the uni02_row2 layout: three parallel groups of views
 * suffixed 3, 4 and 5, each with a LinearLayout, an image, name, price and sale text views, and a
 * nested VValueBinding. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up every child by id and either builds the holder or throws a NullPointerException naming
 * the first id it could not find. Callers keep the returned instance and reach the views through
 * its public final fields.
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

/**
 * Every field is assigned once in the private constructor, so an instance always reflects the tree
 * it was bound to; a different tree needs a new bind call.
 */
public final class Uni02Row2Binding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so the top element of the layout must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout uni02Ll3;

  @NonNull
  public final LinearLayout uni02Ll4;

  @NonNull
  public final LinearLayout uni02Ll5;

  @NonNull
  public final ImageView uni02RowIm3;

  @NonNull
  public final ImageView uni02RowIm4;

  @NonNull
  public final ImageView uni02RowIm5;

  @NonNull
  public final TextView uni02RowName3;

  @NonNull
  public final TextView uni02RowName4;

  @NonNull
  public final TextView uni02RowName5;

  @NonNull
  public final TextView uni02RowPrice3;

  @NonNull
  public final TextView uni02RowPrice4;

  @NonNull
  public final TextView uni02RowPrice5;

  @NonNull
  public final TextView uni02RowSale3;

  @NonNull
  public final TextView uni02RowSale4;

  @NonNull
  public final TextView uni02RowSale5;

  /**
   * Nested holders for the included value views, each built by VValueBinding.bind on the child
   * found under its id, so the text view inside each one is checked as well.
   */
  @NonNull
  public final VValueBinding uni02RowValue3;

  @NonNull
  public final VValueBinding uni02RowValue4;

  @NonNull
  public final VValueBinding uni02RowValue5;

  /**
   * Only bind calls this, and it does so after every lookup has returned non-null, which is what
   * the NonNull annotations rely on.
   */
  private Uni02Row2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout uni02Ll3,
      @NonNull LinearLayout uni02Ll4, @NonNull LinearLayout uni02Ll5,
      @NonNull ImageView uni02RowIm3, @NonNull ImageView uni02RowIm4,
      @NonNull ImageView uni02RowIm5, @NonNull TextView uni02RowName3,
      @NonNull TextView uni02RowName4, @NonNull TextView uni02RowName5,
      @NonNull TextView uni02RowPrice3, @NonNull TextView uni02RowPrice4,
      @NonNull TextView uni02RowPrice5, @NonNull TextView uni02RowSale3,
      @NonNull TextView uni02RowSale4, @NonNull TextView uni02RowSale5,
      @NonNull VValueBinding uni02RowValue3, @NonNull VValueBinding uni02RowValue4,
      @NonNull VValueBinding uni02RowValue5) {
    this.rootView = rootView;
    this.uni02Ll3 = uni02Ll3;
    this.uni02Ll4 = uni02Ll4;
    this.uni02Ll5 = uni02Ll5;
    this.uni02RowIm3 = uni02RowIm3;
    this.uni02RowIm4 = uni02RowIm4;
    this.uni02RowIm5 = uni02RowIm5;
    this.uni02RowName3 = uni02RowName3;
    this.uni02RowName4 = uni02RowName4;
    this.uni02RowName5 = uni02RowName5;
    this.uni02RowPrice3 = uni02RowPrice3;
    this.uni02RowPrice4 = uni02RowPrice4;
    this.uni02RowPrice5 = uni02RowPrice5;
    this.uni02RowSale3 = uni02RowSale3;
    this.uni02RowSale4 = uni02RowSale4;
    this.uni02RowSale5 = uni02RowSale5;
    this.uni02RowValue3 = uni02RowValue3;
    this.uni02RowValue4 = uni02RowValue4;
    this.uni02RowValue5 = uni02RowValue5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static Uni02Row2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Uni02Row2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. Attaching separately keeps the returned view as this layout's own
    // root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.uni02_row2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root whose subtree contains all eighteen ids checked below.
   */
  @NonNull
  public static Uni02Row2Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    // For example, if uni02_row_name4 is absent, the lookups from uni02_ll3 through
    // uni02_row_name3 succeed, id ends as R.id.uni02_row_name4, and the message names that entry.
    missingId: {
      id = R.id.uni02_ll3;
      LinearLayout uni02Ll3 = ViewBindings.findChildViewById(rootView, id);
      if (uni02Ll3 == null) {
        break missingId;
      }

      id = R.id.uni02_ll4;
      LinearLayout uni02Ll4 = ViewBindings.findChildViewById(rootView, id);
      if (uni02Ll4 == null) {
        break missingId;
      }

      id = R.id.uni02_ll5;
      LinearLayout uni02Ll5 = ViewBindings.findChildViewById(rootView, id);
      if (uni02Ll5 == null) {
        break missingId;
      }

      id = R.id.uni02_row_im3;
      ImageView uni02RowIm3 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowIm3 == null) {
        break missingId;
      }

      id = R.id.uni02_row_im4;
      ImageView uni02RowIm4 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowIm4 == null) {
        break missingId;
      }

      id = R.id.uni02_row_im5;
      ImageView uni02RowIm5 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowIm5 == null) {
        break missingId;
      }

      id = R.id.uni02_row_name3;
      TextView uni02RowName3 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowName3 == null) {
        break missingId;
      }

      id = R.id.uni02_row_name4;
      TextView uni02RowName4 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowName4 == null) {
        break missingId;
      }

      id = R.id.uni02_row_name5;
      TextView uni02RowName5 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowName5 == null) {
        break missingId;
      }

      id = R.id.uni02_row_price3;
      TextView uni02RowPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowPrice3 == null) {
        break missingId;
      }

      id = R.id.uni02_row_price4;
      TextView uni02RowPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowPrice4 == null) {
        break missingId;
      }

      id = R.id.uni02_row_price5;
      TextView uni02RowPrice5 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowPrice5 == null) {
        break missingId;
      }

      id = R.id.uni02_row_sale3;
      TextView uni02RowSale3 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowSale3 == null) {
        break missingId;
      }

      id = R.id.uni02_row_sale4;
      TextView uni02RowSale4 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowSale4 == null) {
        break missingId;
      }

      id = R.id.uni02_row_sale5;
      TextView uni02RowSale5 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowSale5 == null) {
        break missingId;
      }

      id = R.id.uni02_row_value3;
      // The included view is fetched as a plain View and then wrapped. If its own child is
      // missing, VValueBinding.bind throws its own NullPointerException naming R.id.value, which
      // bypasses the message below.
      View uni02RowValue3 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowValue3 == null) {
        break missingId;
      }
      VValueBinding binduni02RowValue3 = VValueBinding.bind(uni02RowValue3);

      id = R.id.uni02_row_value4;
      View uni02RowValue4 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowValue4 == null) {
        break missingId;
      }
      VValueBinding binduni02RowValue4 = VValueBinding.bind(uni02RowValue4);

      id = R.id.uni02_row_value5;
      View uni02RowValue5 = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowValue5 == null) {
        break missingId;
      }
      VValueBinding binduni02RowValue5 = VValueBinding.bind(uni02RowValue5);

      // The root is cast only after every lookup succeeds. A root of another type throws
      // ClassCastException here instead of the missing-id error.
      return new Uni02Row2Binding((LinearLayout) rootView, uni02Ll3, uni02Ll4, uni02Ll5,
          uni02RowIm3, uni02RowIm4, uni02RowIm5, uni02RowName3, uni02RowName4, uni02RowName5,
          uni02RowPrice3, uni02RowPrice4, uni02RowPrice5, uni02RowSale3, uni02RowSale4, uni02RowSale5,
          binduni02RowValue3, binduni02RowValue4, binduni02RowValue5);
    }
    // getResourceName returns the full package:type/entry name and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
