/*
 * Binds search_linear_layout, a RelativeLayout root, to its RecyclerView child
 * search_linear_recycler. Both inflate overloads end in bind, which resolves that one ID and
 * throws a NullPointerException with its resource name if the lookup returns null. The same ID
 * name also appears in SearchLinearNormalLayoutBinding, but each bind searches only under the root
 * passed to it.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class SearchLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView searchLinearRecycler;

  private SearchLinearLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView searchLinearRecycler) {
    this.rootView = rootView;
    this.searchLinearRecycler = searchLinearRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added to the parent only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.search_linear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLinearLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only one ID is checked, so a break means search_linear_recycler was not found under this
    // root.
    missingId: {
      id = R.id.search_linear_recycler;
      RecyclerView searchLinearRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchLinearRecycler == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a RelativeLayout throws ClassCastException.
      return new SearchLinearLayoutBinding((RelativeLayout) rootView, searchLinearRecycler);
    }
    // The ID is converted to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
