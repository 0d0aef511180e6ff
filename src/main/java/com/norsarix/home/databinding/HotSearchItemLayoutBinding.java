/*
 * Binds the hot_search_item_layout view tree, a RelativeLayout root holding an image view and a
 * text view, to typed final fields. inflate creates the tree and may attach it to a parent. bind
 * takes an existing root, finds both children by ID in a fixed order and returns a binding whose
 * fields never change afterwards.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class HotSearchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hotSearchItemImg;

  @NonNull
  public final TextView hotSearchItemText;

  private HotSearchItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hotSearchItemImg, @NonNull TextView hotSearchItemText) {
    this.rootView = rootView;
    this.hotSearchItemImg = hotSearchItemImg;
    this.hotSearchItemText = hotSearchItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the layout's root element are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hot_search_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSearchItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's ability to reference concrete types.
    int id;
    // The image is looked up before the text, so if both are absent the error names
    // hot_search_item_img, because the block exits on the first null.
    missingId: {
      id = R.id.hot_search_item_img;
      ImageView hotSearchItemImg = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchItemImg == null) {
        break missingId;
      }

      id = R.id.hot_search_item_text;
      TextView hotSearchItemText = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchItemText == null) {
        break missingId;
      }

      return new HotSearchItemLayoutBinding((RelativeLayout) rootView, hotSearchItemImg,
          hotSearchItemText);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    // It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
