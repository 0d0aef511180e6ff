/*
 * Binds the goods_null_linears layout, a LinearLayout root holding one required RecyclerView.
 * inflate builds the view tree and passes it to bind. bind finds bottom_normal_recycler beneath
 * the root and returns the binding, or throws a NullPointerException naming that id if it is
 * absent.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class GoodsNullLinearsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomNormalRecycler;

  private GoodsNullLinearsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomNormalRecycler) {
    this.rootView = rootView;
    this.bottomNormalRecycler = bottomNormalRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsNullLinearsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNullLinearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. The view is attached by
    // hand below when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.goods_null_linears, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsNullLinearsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Breaking out leaves id set to the lookup that failed, and the code after the block turns it
    // into a readable resource name.
    missingId: {
      id = R.id.bottom_normal_recycler;
      RecyclerView bottomNormalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomNormalRecycler == null) {
        break missingId;
      }

      return new GoodsNullLinearsBinding((LinearLayout) rootView, bottomNormalRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
