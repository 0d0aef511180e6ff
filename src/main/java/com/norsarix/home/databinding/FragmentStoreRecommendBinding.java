/*
 * Holds typed references to the views of the fragment_store_recommend layout, so callers reach
 * them without repeated id lookups. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up each required child by id in a fixed order and builds the binding only when
 * all of them are found. If any child is absent, bind throws a NullPointerException naming the
 * first missing id. Otherwise every view is kept in a final field, the root among them, and
 * getRoot returns that root.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

/**
 * Instances come only from bind because the constructor is private, and every field is assigned
 * exactly once.
 */
public final class FragmentStoreRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shopCollectionImg;

  @NonNull
  public final LinearLayout shopCollectionLl;

  @NonNull
  public final TextView shopCollectionName;

  @NonNull
  public final TextView shopCollectionNum;

  @NonNull
  public final ImageView shopCollectionStar;

  @NonNull
  public final TextView shopCollectionTv;

  @NonNull
  public final LinearLayout storeAll;

  @NonNull
  public final RelativeLayout storeRecommendBack;

  /**
   * Not found by id lookup: bind stores the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout storeRecommendRl;

  @NonNull
  public final ImageView storeRecommendToShare;

  @NonNull
  public final ImageView storeRecommendToShop;

  @NonNull
  public final RatingBar storeRecommendToStar;

  @NonNull
  public final TextView storeRecommendToStarNum;

  @NonNull
  public final RelativeLayout storeRl;

  @NonNull
  public final ImageView storeToSearch;

  /**
   * Receives views that bind has already checked for null; it performs no checks of its own.
   */
  private FragmentStoreRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shopCollectionImg, @NonNull LinearLayout shopCollectionLl,
      @NonNull TextView shopCollectionName, @NonNull TextView shopCollectionNum,
      @NonNull ImageView shopCollectionStar, @NonNull TextView shopCollectionTv,
      @NonNull LinearLayout storeAll, @NonNull RelativeLayout storeRecommendBack,
      @NonNull RelativeLayout storeRecommendRl, @NonNull ImageView storeRecommendToShare,
      @NonNull ImageView storeRecommendToShop, @NonNull RatingBar storeRecommendToStar,
      @NonNull TextView storeRecommendToStarNum, @NonNull RelativeLayout storeRl,
      @NonNull ImageView storeToSearch) {
    this.rootView = rootView;
    this.shopCollectionImg = shopCollectionImg;
    this.shopCollectionLl = shopCollectionLl;
    this.shopCollectionName = shopCollectionName;
    this.shopCollectionNum = shopCollectionNum;
    this.shopCollectionStar = shopCollectionStar;
    this.shopCollectionTv = shopCollectionTv;
    this.storeAll = storeAll;
    this.storeRecommendBack = storeRecommendBack;
    this.storeRecommendRl = storeRecommendRl;
    this.storeRecommendToShare = storeRecommendToShare;
    this.storeRecommendToShop = storeRecommendToShop;
    this.storeRecommendToStar = storeRecommendToStar;
    this.storeRecommendToStarNum = storeRecommendToStarNum;
    this.storeRl = storeRl;
    this.storeToSearch = storeToSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done just below, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labeled block lets each failed lookup jump past the return to the throw below, with id
    // still holding the id that failed. Because of this, the lookup order decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.shop_collection_img;
      // findChildViewById searches only beneath the root, so the root's own id is never matched by
      // these lookups.
      ImageView shopCollectionImg = ViewBindings.findChildViewById(rootView, id);
      if (shopCollectionImg == null) {
        break missingId;
      }

      id = R.id.shop_collection_ll;
      LinearLayout shopCollectionLl = ViewBindings.findChildViewById(rootView, id);
      if (shopCollectionLl == null) {
        break missingId;
      }

      id = R.id.shop_collection_name;
      TextView shopCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (shopCollectionName == null) {
        break missingId;
      }

      id = R.id.shop_collection_num;
      TextView shopCollectionNum = ViewBindings.findChildViewById(rootView, id);
      if (shopCollectionNum == null) {
        break missingId;
      }

      id = R.id.shop_collection_star;
      ImageView shopCollectionStar = ViewBindings.findChildViewById(rootView, id);
      if (shopCollectionStar == null) {
        break missingId;
      }

      id = R.id.shop_collection_tv;
      TextView shopCollectionTv = ViewBindings.findChildViewById(rootView, id);
      if (shopCollectionTv == null) {
        break missingId;
      }

      id = R.id.store_all;
      LinearLayout storeAll = ViewBindings.findChildViewById(rootView, id);
      if (storeAll == null) {
        break missingId;
      }

      id = R.id.store_recommend_back;
      RelativeLayout storeRecommendBack = ViewBindings.findChildViewById(rootView, id);
      if (storeRecommendBack == null) {
        break missingId;
      }

      // The root is reused for this field instead of being looked up, so it needs no null check;
      // the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout storeRecommendRl = (RelativeLayout) rootView;

      id = R.id.store_recommend_to_share;
      ImageView storeRecommendToShare = ViewBindings.findChildViewById(rootView, id);
      if (storeRecommendToShare == null) {
        break missingId;
      }

      id = R.id.store_recommend_to_shop;
      ImageView storeRecommendToShop = ViewBindings.findChildViewById(rootView, id);
      if (storeRecommendToShop == null) {
        break missingId;
      }

      id = R.id.store_recommend_to_star;
      RatingBar storeRecommendToStar = ViewBindings.findChildViewById(rootView, id);
      if (storeRecommendToStar == null) {
        break missingId;
      }

      id = R.id.store_recommend_to_starNum;
      TextView storeRecommendToStarNum = ViewBindings.findChildViewById(rootView, id);
      if (storeRecommendToStarNum == null) {
        break missingId;
      }

      id = R.id.store_rl;
      RelativeLayout storeRl = ViewBindings.findChildViewById(rootView, id);
      if (storeRl == null) {
        break missingId;
      }

      id = R.id.store_to_search;
      ImageView storeToSearch = ViewBindings.findChildViewById(rootView, id);
      if (storeToSearch == null) {
        break missingId;
      }

      // Reached only after all fourteen child lookups have succeeded.
      return new FragmentStoreRecommendBinding((RelativeLayout) rootView, shopCollectionImg,
          shopCollectionLl, shopCollectionName, shopCollectionNum, shopCollectionStar,
          shopCollectionTv, storeAll, storeRecommendBack, storeRecommendRl, storeRecommendToShare,
          storeRecommendToShop, storeRecommendToStar, storeRecommendToStarNum, storeRl,
          storeToSearch);
    }
    // Example: if shop_collection_img is found but shop_collection_ll is not, id still equals
    // R.id.shop_collection_ll here. getResourceName then turns it into its full package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a plain NullPointerException, so any caller that handles it must
    // catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
