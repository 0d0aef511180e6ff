/*
 * Binds the v_view layout, whose RelativeLayout root holds one text view under v_details_text.
 * Both inflate overloads feed the new root to bind, which either returns the holder or throws a
 * NullPointerException naming the missing id.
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

public final class VViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView vDetailsText;

  private VViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView vDetailsText) {
    this.rootView = rootView;
    this.vDetailsText = vDetailsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params, and
    // bind still receives the layout's own root. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.v_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VViewBinding bind(@NonNull View rootView) {
    // The one required child; its full resource name appears in the error if it is absent.
    int id = R.id.v_details_text;
    TextView vDetailsText = ViewBindings.findChildViewById(rootView, id);
    if (vDetailsText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens after the lookup, so a non-RelativeLayout root passes the id check and then
    // throws ClassCastException.
    return new VViewBinding((RelativeLayout) rootView, vDetailsText);
  }
}
