/*
 * Binds search_hint_item_layout, a LinearLayout root holding a plain View border and a TextView,
 * to typed references. The inflate overloads inflate without attaching, optionally add the root to
 * the parent, and call bind. bind locates both children by ID and throws a NullPointerException
 * naming the first one it cannot find.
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

public final class SearchHintItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View searchHintBorder;

  @NonNull
  public final TextView searchHintItemText;

  private SearchHintItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View searchHintBorder, @NonNull TextView searchHintItemText) {
    this.rootView = rootView;
    this.searchHintBorder = searchHintBorder;
    this.searchHintItemText = searchHintItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHintItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHintItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only contributes layout parameters; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.search_hint_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHintItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // search_hint_border is looked up first, so if both children are absent the message names
    // search_hint_border; id is reassigned before each lookup to keep that true.
    missingId: {
      id = R.id.search_hint_border;
      View searchHintBorder = ViewBindings.findChildViewById(rootView, id);
      if (searchHintBorder == null) {
        break missingId;
      }

      id = R.id.search_hint_item_text;
      TextView searchHintItemText = ViewBindings.findChildViewById(rootView, id);
      if (searchHintItemText == null) {
        break missingId;
      }

      // The root type is checked only by this cast, after both lookups succeed.
      return new SearchHintItemLayoutBinding((LinearLayout) rootView, searchHintBorder,
          searchHintItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
