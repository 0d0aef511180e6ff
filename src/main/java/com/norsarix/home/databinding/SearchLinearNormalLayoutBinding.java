/*
 * Binds search_linear_normal_layout, a LinearLayout root, to two ImageViews, a TextView and a
 * RecyclerView. The inflate overloads inflate the layout unattached, optionally add it to a
 * parent, then call bind. bind resolves search_hot_icon, search_linear_img, search_linear_name and
 * search_linear_recycler in that order and throws a NullPointerException naming the first ID
 * missing. The resulting instance holds only these final references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class SearchLinearNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchHotIcon;

  @NonNull
  public final ImageView searchLinearImg;

  @NonNull
  public final TextView searchLinearName;

  /**
   * This uses the same ID name as the recycler in SearchLinearLayoutBinding, but the lookup is
   * scoped to this layout's root, so the two bindings refer to different view instances.
   */
  @NonNull
  public final RecyclerView searchLinearRecycler;

  private SearchLinearNormalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchHotIcon, @NonNull ImageView searchLinearImg,
      @NonNull TextView searchLinearName, @NonNull RecyclerView searchLinearRecycler) {
    this.rootView = rootView;
    this.searchHotIcon = searchHotIcon;
    this.searchLinearImg = searchLinearImg;
    this.searchLinearName = searchLinearName;
    this.searchLinearRecycler = searchLinearRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLinearNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLinearNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; with attachToParent true, addView below needs it
    // to be non-null.
    View root = inflater.inflate(R.layout.search_linear_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLinearNormalLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If search_linear_img is absent, the break leaves id at R.id.search_linear_img and the name
    // and recycler lookups never run, so the exception reports that ID even when those later views
    // are missing too.
    missingId: {
      id = R.id.search_hot_icon;
      ImageView searchHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchHotIcon == null) {
        break missingId;
      }

      id = R.id.search_linear_img;
      ImageView searchLinearImg = ViewBindings.findChildViewById(rootView, id);
      if (searchLinearImg == null) {
        break missingId;
      }

      id = R.id.search_linear_name;
      TextView searchLinearName = ViewBindings.findChildViewById(rootView, id);
      if (searchLinearName == null) {
        break missingId;
      }

      id = R.id.search_linear_recycler;
      RecyclerView searchLinearRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchLinearRecycler == null) {
        break missingId;
      }

      // The LinearLayout cast on the root throws ClassCastException for any other root type, and
      // only after all four lookups succeed.
      return new SearchLinearNormalLayoutBinding((LinearLayout) rootView, searchHotIcon,
          searchLinearImg, searchLinearName, searchLinearRecycler);
    }
    // getResourceName maps the ID back to its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
