/*
 * Binds the linear_layout_text layout: its LinearLayout root, exposed both through getRoot and as
 * linearUcRv, and the linearUcText child. Inflation forwards to bind, which casts the root, looks
 * up the single text child and throws NullPointerException naming linear_uc_text if it is absent.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class LinearLayoutTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearUcRv;

  @NonNull
  public final TextView linearUcText;

  private LinearLayoutTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearUcRv, @NonNull TextView linearUcText) {
    this.rootView = rootView;
    this.linearUcRv = linearUcRv;
    this.linearUcText = linearUcText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearLayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_layout_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearLayoutTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's ability to reference concrete types.
    LinearLayout linearUcRv = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.linear_uc_text;
      // findChildViewById searches the root's descendants, so the text view may be nested at any
      // depth below it.
      TextView linearUcText = ViewBindings.findChildViewById(rootView, id);
      if (linearUcText == null) {
        break missingId;
      }

      return new LinearLayoutTextBinding((LinearLayout) rootView, linearUcRv, linearUcText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
