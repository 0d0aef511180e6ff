/*
 * Wraps the views of the activity_store_detail layout in one object, so callers reach its
 * twenty-one named child views as typed fields instead of repeated lookups. Callers go through
 * inflate, which builds the view tree from the layout, or through bind with a tree they already
 * have; both paths end in bind. bind finds every required child and only then calls the private
 * constructor, so a binding never holds a missing view. The first absent id stops bind with a
 * NullPointerException naming that id, and later ids are not checked.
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

public final class ActivityStoreDetailBinding implements ViewBinding {
  /**
   * The top of the tree that bind was given, kept private and exposed through getRoot; its type is
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout storeDetailBack;

  @NonNull
  public final TextView storeDetailCollection;

  @NonNull
  public final ImageView storeDetailIm;

  @NonNull
  public final TextView storeDetailIntroduction;

  @NonNull
  public final TextView storeDetailIntroductionLeft;

  @NonNull
  public final LinearLayout storeDetailLl;

  @NonNull
  public final TextView storeDetailLocation;

  @NonNull
  public final RelativeLayout storeDetailMsg;

  @NonNull
  public final TextView storeDetailName;

  @NonNull
  public final TextView storeDetailNum;

  @NonNull
  public final TextView storeDetailPhone;

  @NonNull
  public final RelativeLayout storeDetailQr;

  @NonNull
  public final RatingBar storeDetailRatingbar1;

  @NonNull
  public final RatingBar storeDetailRatingbar2;

  @NonNull
  public final RatingBar storeDetailRatingbar3;

  @NonNull
  public final TextView storeDetailScore;

  @NonNull
  public final LinearLayout storeDetailSeeAll;

  @NonNull
  public final ImageView storeDetailStar;

  @NonNull
  public final TextView storeDetailTime;

  @NonNull
  public final RatingBar storeDetailToStar;

  @NonNull
  public final TextView storeDetailToStarNum;

  /**
   * Private, so bind is the only way to build an instance; it only stores the references it
   * receives, and the null checks have already been done by the lookups in bind.
   */
  private ActivityStoreDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout storeDetailBack, @NonNull TextView storeDetailCollection,
      @NonNull ImageView storeDetailIm, @NonNull TextView storeDetailIntroduction,
      @NonNull TextView storeDetailIntroductionLeft, @NonNull LinearLayout storeDetailLl,
      @NonNull TextView storeDetailLocation, @NonNull RelativeLayout storeDetailMsg,
      @NonNull TextView storeDetailName, @NonNull TextView storeDetailNum,
      @NonNull TextView storeDetailPhone, @NonNull RelativeLayout storeDetailQr,
      @NonNull RatingBar storeDetailRatingbar1, @NonNull RatingBar storeDetailRatingbar2,
      @NonNull RatingBar storeDetailRatingbar3, @NonNull TextView storeDetailScore,
      @NonNull LinearLayout storeDetailSeeAll, @NonNull ImageView storeDetailStar,
      @NonNull TextView storeDetailTime, @NonNull RatingBar storeDetailToStar,
      @NonNull TextView storeDetailToStarNum) {
    this.rootView = rootView;
    this.storeDetailBack = storeDetailBack;
    this.storeDetailCollection = storeDetailCollection;
    this.storeDetailIm = storeDetailIm;
    this.storeDetailIntroduction = storeDetailIntroduction;
    this.storeDetailIntroductionLeft = storeDetailIntroductionLeft;
    this.storeDetailLl = storeDetailLl;
    this.storeDetailLocation = storeDetailLocation;
    this.storeDetailMsg = storeDetailMsg;
    this.storeDetailName = storeDetailName;
    this.storeDetailNum = storeDetailNum;
    this.storeDetailPhone = storeDetailPhone;
    this.storeDetailQr = storeDetailQr;
    this.storeDetailRatingbar1 = storeDetailRatingbar1;
    this.storeDetailRatingbar2 = storeDetailRatingbar2;
    this.storeDetailRatingbar3 = storeDetailRatingbar3;
    this.storeDetailScore = storeDetailScore;
    this.storeDetailSeeAll = storeDetailSeeAll;
    this.storeDetailStar = storeDetailStar;
    this.storeDetailTime = storeDetailTime;
    this.storeDetailToStar = storeDetailToStar;
    this.storeDetailToStarNum = storeDetailToStarNum;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the new tree stands
   * alone; with no parent the inflater has nothing to build LayoutParams from, and the root's own
   * layout attributes from the XML are not applied.
   */
  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater so it can build LayoutParams that fit that parent, while false
   * stops the inflater from attaching; attaching here instead keeps the returned binding on the
   * layout's own root, whereas an inflater that attaches itself returns the parent.
   */
  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_store_detail, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called directly and
    // a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the last id tried,
    // which is the one found missing.
    int id;
    // A labeled block, not a loop: each failed lookup jumps with break to the error code after the
    // block, and only a run in which every lookup succeeds reaches the return inside it. The label
    // and the later String missingId live in separate Java namespaces, so the shared name is
    // legal.
    missingId: {
      // id is set before each lookup, so a break leaves it pointing at the view that was not
      // found; for example, if store_detail_back is absent, id stays R.id.store_detail_back and no
      // further ids are tried.
      id = R.id.store_detail_back;
      RelativeLayout storeDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailBack == null) {
        break missingId;
      }

      id = R.id.store_detail_collection;
      TextView storeDetailCollection = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailCollection == null) {
        break missingId;
      }

      id = R.id.store_detail_im;
      ImageView storeDetailIm = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailIm == null) {
        break missingId;
      }

      id = R.id.store_detail_introduction;
      TextView storeDetailIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailIntroduction == null) {
        break missingId;
      }

      id = R.id.store_detail_introduction_left;
      TextView storeDetailIntroductionLeft = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailIntroductionLeft == null) {
        break missingId;
      }

      id = R.id.store_detail_ll;
      LinearLayout storeDetailLl = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailLl == null) {
        break missingId;
      }

      id = R.id.store_detail_location;
      TextView storeDetailLocation = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailLocation == null) {
        break missingId;
      }

      id = R.id.store_detail_msg;
      RelativeLayout storeDetailMsg = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailMsg == null) {
        break missingId;
      }

      id = R.id.store_detail_name;
      TextView storeDetailName = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailName == null) {
        break missingId;
      }

      id = R.id.store_detail_num;
      TextView storeDetailNum = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailNum == null) {
        break missingId;
      }

      id = R.id.store_detail_phone;
      TextView storeDetailPhone = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailPhone == null) {
        break missingId;
      }

      id = R.id.store_detail_qr;
      RelativeLayout storeDetailQr = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailQr == null) {
        break missingId;
      }

      id = R.id.store_detail_ratingbar1;
      RatingBar storeDetailRatingbar1 = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailRatingbar1 == null) {
        break missingId;
      }

      id = R.id.store_detail_ratingbar2;
      RatingBar storeDetailRatingbar2 = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailRatingbar2 == null) {
        break missingId;
      }

      id = R.id.store_detail_ratingbar3;
      RatingBar storeDetailRatingbar3 = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailRatingbar3 == null) {
        break missingId;
      }

      id = R.id.store_detail_score;
      TextView storeDetailScore = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailScore == null) {
        break missingId;
      }

      id = R.id.store_detail_seeAll;
      LinearLayout storeDetailSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailSeeAll == null) {
        break missingId;
      }

      id = R.id.store_detail_star;
      ImageView storeDetailStar = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailStar == null) {
        break missingId;
      }

      id = R.id.store_detail_time;
      TextView storeDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailTime == null) {
        break missingId;
      }

      id = R.id.store_detail_to_star;
      RatingBar storeDetailToStar = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailToStar == null) {
        break missingId;
      }

      id = R.id.store_detail_to_starNum;
      TextView storeDetailToStarNum = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailToStarNum == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast of rootView to
      // RelativeLayout comes last, so a root of another class throws ClassCastException only after
      // the child checks pass.
      return new ActivityStoreDetailBinding((RelativeLayout) rootView, storeDetailBack,
          storeDetailCollection, storeDetailIm, storeDetailIntroduction,
          storeDetailIntroductionLeft, storeDetailLl, storeDetailLocation, storeDetailMsg,
          storeDetailName, storeDetailNum, storeDetailPhone, storeDetailQr, storeDetailRatingbar1,
          storeDetailRatingbar2, storeDetailRatingbar3, storeDetailScore, storeDetailSeeAll,
          storeDetailStar, storeDetailTime, storeDetailToStar, storeDetailToStarNum);
    }
    // Turns the numeric id into its full resource name in the form package:type/entry, e.g.
    // com.norsarix.home:id/store_detail_name, so the message names the view rather than giving a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a missing view fail at bind time rather than later,
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
