/*
 * Gives typed access to the details_recommend_item layout: an image, three text views and one
 * nested layout, which is wrapped in its own GoodsNewBinding. inflate creates the view, optionally
 * attaches it, and hands it to bind. bind resolves the children in field order and stops at the
 * first missing one. The nested binding is built only after its container view has been found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class DetailsRecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView detailsRecommendItemImg;

  @NonNull
  public final TextView detailsRecommendName;

  @NonNull
  public final TextView detailsRecommendPrice;

  @NonNull
  public final TextView detailsSalevolume;

  /**
   * This holds a binding for a nested layout rather than a raw view. The nested layout's root is
   * the view found under details_show_new.
   */
  @NonNull
  public final GoodsNewBinding detailsShowNew;

  private DetailsRecommendItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView detailsRecommendItemImg, @NonNull TextView detailsRecommendName,
      @NonNull TextView detailsRecommendPrice, @NonNull TextView detailsSalevolume,
      @NonNull GoodsNewBinding detailsShowNew) {
    this.rootView = rootView;
    this.detailsRecommendItemImg = detailsRecommendItemImg;
    this.detailsRecommendName = detailsRecommendName;
    this.detailsRecommendPrice = detailsRecommendPrice;
    this.detailsSalevolume = detailsSalevolume;
    this.detailsShowNew = detailsShowNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the new layout, not the parent;
    // attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.details_recommend_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsRecommendItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.details_recommend_item_img;
      ImageView detailsRecommendItemImg = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecommendItemImg == null) {
        break missingId;
      }

      id = R.id.details_recommend_name;
      TextView detailsRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecommendName == null) {
        break missingId;
      }

      id = R.id.details_recommend_price;
      TextView detailsRecommendPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecommendPrice == null) {
        break missingId;
      }

      id = R.id.details_salevolume;
      TextView detailsSalevolume = ViewBindings.findChildViewById(rootView, id);
      if (detailsSalevolume == null) {
        break missingId;
      }

      id = R.id.details_show_new;
      // The lookup is typed as a plain View because this id marks the root of a nested layout. Its
      // children are resolved separately by GoodsNewBinding.bind.
      View detailsShowNew = ViewBindings.findChildViewById(rootView, id);
      if (detailsShowNew == null) {
        break missingId;
      }
      // Runs only after the null check above, so bind always receives a found view. Any failure
      // inside the nested binding comes from that call, not from this block.
      GoodsNewBinding binding_detailsShowNew = GoodsNewBinding.bind(detailsShowNew);

      // The binding keeps the nested GoodsNewBinding, not the raw view. The root must be a
      // LinearLayout for the cast.
      return new DetailsRecommendItemBinding((LinearLayout) rootView, detailsRecommendItemImg,
          detailsRecommendName, detailsRecommendPrice, detailsSalevolume, binding_detailsShowNew);
    }
    // The message names the first id in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
