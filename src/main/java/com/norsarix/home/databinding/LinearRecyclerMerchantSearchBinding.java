/*
 * Binds the linear_recycler_merchant_search layout: a LinearLayout root containing one
 * RecyclerView, merchantSearchRecyclerView. inflate creates the tree and defers to bind, which
 * finds the RecyclerView by ID and throws NullPointerException if it is missing.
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

public final class LinearRecyclerMerchantSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView merchantSearchRecyclerView;

  private LinearRecyclerMerchantSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView merchantSearchRecyclerView) {
    this.rootView = rootView;
    this.merchantSearchRecyclerView = merchantSearchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearRecyclerMerchantSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearRecyclerMerchantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only added below when requested, so the returned
    // binding is the same whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.linear_recycler_merchant_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearRecyclerMerchantSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's ability to reference concrete types.
    int id;
    missingId: {
      id = R.id.merchant_search_recycler_view;
      // The generic findChildViewById is typed by the target variable. If the ID belonged to a
      // view that is not a RecyclerView, this assignment would throw ClassCastException rather
      // than yield null.
      RecyclerView merchantSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (merchantSearchRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new LinearRecyclerMerchantSearchBinding((LinearLayout) rootView,
          merchantSearchRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
