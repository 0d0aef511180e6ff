/*
 * Binds the ishaveimg layout, whose root LinearLayout is itself exposed as isHaveImgLl next to the
 * isHaveImgTv text view. inflate builds the tree and forwards to bind. bind casts the root, looks
 * up only the text view and throws if it is missing.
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

public final class IshaveimgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout isHaveImgLl;

  @NonNull
  public final TextView isHaveImgTv;

  private IshaveimgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout isHaveImgLl,
      @NonNull TextView isHaveImgTv) {
    this.rootView = rootView;
    this.isHaveImgLl = isHaveImgLl;
    this.isHaveImgTv = isHaveImgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IshaveimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IshaveimgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ishaveimg, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IshaveimgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's ability to reference concrete types.
    LinearLayout isHaveImgLl = (LinearLayout) rootView;

    int id;
    // Only one ID is searched, so the error path can only report isHaveImg_tv.
    missingId: {
      id = R.id.isHaveImg_tv;
      TextView isHaveImgTv = ViewBindings.findChildViewById(rootView, id);
      if (isHaveImgTv == null) {
        break missingId;
      }

      return new IshaveimgBinding((LinearLayout) rootView, isHaveImgLl, isHaveImgTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
