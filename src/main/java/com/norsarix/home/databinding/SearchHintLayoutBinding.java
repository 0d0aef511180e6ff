/*
 * Binds search_hint_layout, a RelativeLayout root, to its single RecyclerView child
 * search_hint_recycler. inflate produces the root and passes it to bind. bind fails with a
 * NullPointerException naming the ID when the recycler is absent, so a returned instance always
 * holds a non-null recycler.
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

public final class SearchHintLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView searchHintRecycler;

  private SearchHintLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView searchHintRecycler) {
    this.rootView = rootView;
    this.searchHintRecycler = searchHintRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation, and it must be non-null when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.search_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHintLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup, a break always leaves id at R.id.search_hint_recycler, which the code after
    // the block turns into the exception text.
    missingId: {
      id = R.id.search_hint_recycler;
      RecyclerView searchHintRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchHintRecycler == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new SearchHintLayoutBinding((RelativeLayout) rootView, searchHintRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
