/*
 * Wraps the marketingstyle1 layout, exposing its root RelativeLayout and fourteen views as final
 * fields: single image, text and container views, plus three numbered sets of ImageView, TextView
 * and LinearLayout. Both inflate overloads funnel into bind, which searches for twelve children in
 * a fixed order. It builds the object only when all twelve are found, so no field is ever null.
 * The fourteenth field is never searched for; it is the root itself under a second name.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

/**
 * A view binding class for the view R.layout.marketingstyle1.
 */
public final class Marketingstyle1Binding implements ViewBinding {
  /**
   * Same object as markStyle1Rl once bind has run; both come from one cast of the view passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView markStyle1Bg;

  @NonNull
  public final TextView markStyle1DescriptionTv;

  /**
   * A LinearLayout container, separate from the TextView markStyle1DescriptionTv, though both are
   * looked up independently from the root.
   */
  @NonNull
  public final LinearLayout markStyle1DescriptionView;

  @NonNull
  public final ImageView markStyle1GoodsIm1;

  @NonNull
  public final ImageView markStyle1GoodsIm2;

  @NonNull
  public final ImageView markStyle1GoodsIm3;

  @NonNull
  public final TextView markStyle1GoodsName1;

  @NonNull
  public final TextView markStyle1GoodsName2;

  @NonNull
  public final TextView markStyle1GoodsName3;

  /**
   * The three numbered container fields pair by suffix with the numbered image and name fields,
   * but bind finds each one separately and does not check that they are nested.
   */
  @NonNull
  public final LinearLayout markStyle1GoodsView1;

  @NonNull
  public final LinearLayout markStyle1GoodsView2;

  @NonNull
  public final LinearLayout markStyle1GoodsView3;

  @NonNull
  public final TextView markStyle1Name;

  /**
   * Not a separate child: bind assigns it the cast root, so this field and getRoot() refer to the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout markStyle1Rl;

  /**
   * Private, so only bind creates instances, and each argument has already been checked for null
   * or produced by the root cast.
   */
  private Marketingstyle1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView markStyle1Bg,
      @NonNull TextView markStyle1DescriptionTv, @NonNull LinearLayout markStyle1DescriptionView,
      @NonNull ImageView markStyle1GoodsIm1, @NonNull ImageView markStyle1GoodsIm2,
      @NonNull ImageView markStyle1GoodsIm3, @NonNull TextView markStyle1GoodsName1,
      @NonNull TextView markStyle1GoodsName2, @NonNull TextView markStyle1GoodsName3,
      @NonNull LinearLayout markStyle1GoodsView1, @NonNull LinearLayout markStyle1GoodsView2,
      @NonNull LinearLayout markStyle1GoodsView3, @NonNull TextView markStyle1Name,
      @NonNull RelativeLayout markStyle1Rl) {
    this.rootView = rootView;
    this.markStyle1Bg = markStyle1Bg;
    this.markStyle1DescriptionTv = markStyle1DescriptionTv;
    this.markStyle1DescriptionView = markStyle1DescriptionView;
    this.markStyle1GoodsIm1 = markStyle1GoodsIm1;
    this.markStyle1GoodsIm2 = markStyle1GoodsIm2;
    this.markStyle1GoodsIm3 = markStyle1GoodsIm3;
    this.markStyle1GoodsName1 = markStyle1GoodsName1;
    this.markStyle1GoodsName2 = markStyle1GoodsName2;
    this.markStyle1GoodsName3 = markStyle1GoodsName3;
    this.markStyle1GoodsView1 = markStyle1GoodsView1;
    this.markStyle1GoodsView2 = markStyle1GoodsView2;
    this.markStyle1GoodsView3 = markStyle1GoodsView3;
    this.markStyle1Name = markStyle1Name;
    this.markStyle1Rl = markStyle1Rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Marketingstyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent to resolve its layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Marketingstyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the parent still supplies layout
    // parameters, and attachment happens only below.
    View root = inflater.inflate(R.layout.marketingstyle1, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Marketingstyle1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The first failed lookup ends the block, so later ids are never searched and the exception
      // names only the earliest missing view in this order.
      id = R.id.mark_style1_bg;
      ImageView markStyle1Bg = ViewBindings.findChildViewById(rootView, id);
      if (markStyle1Bg == null) {
        break missingId;
      }

      id = R.id.mark_style1_descriptionTv;
      TextView markStyle1DescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (markStyle1DescriptionTv == null) {
        break missingId;
      }

      id = R.id.mark_style1_descriptionView;
      LinearLayout markStyle1DescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (markStyle1DescriptionView == null) {
        break missingId;
      }

      id = R.id.mark_style1_GoodsIm1;
      ImageView markStyle1GoodsIm1 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle1GoodsIm1 == null) {
        break missingId;
      }

      id = R.id.mark_style1_GoodsIm2;
      ImageView markStyle1GoodsIm2 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle1GoodsIm2 == null) {
        break missingId;
      }

      id = R.id.mark_style1_GoodsIm3;
      ImageView markStyle1GoodsIm3 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle1GoodsIm3 == null) {
        break missingId;
      }

      id = R.id.mark_style1_GoodsName1;
      TextView markStyle1GoodsName1 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle1GoodsName1 == null) {
        break missingId;
      }

      id = R.id.mark_style1_GoodsName2;
      TextView markStyle1GoodsName2 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle1GoodsName2 == null) {
        break missingId;
      }

      id = R.id.mark_style1_GoodsName3;
      TextView markStyle1GoodsName3 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle1GoodsName3 == null) {
        break missingId;
      }

      id = R.id.mark_style1_GoodsView1;
      LinearLayout markStyle1GoodsView1 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle1GoodsView1 == null) {
        break missingId;
      }

      id = R.id.mark_style1_GoodsView2;
      LinearLayout markStyle1GoodsView2 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle1GoodsView2 == null) {
        break missingId;
      }

      id = R.id.mark_style1_GoodsView3;
      LinearLayout markStyle1GoodsView3 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle1GoodsView3 == null) {
        break missingId;
      }

      id = R.id.mark_style1_name;
      TextView markStyle1Name = ViewBindings.findChildViewById(rootView, id);
      if (markStyle1Name == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches the
      // root's children and would not return the root itself. A root that is not a RelativeLayout
      // throws a ClassCastException here, after all twelve lookups have passed.
      RelativeLayout markStyle1Rl = (RelativeLayout) rootView;

      // The root is passed twice, once as rootView and once as markStyle1Rl, so the two fields
      // alias one view.
      return new Marketingstyle1Binding((RelativeLayout) rootView, markStyle1Bg,
          markStyle1DescriptionTv, markStyle1DescriptionView, markStyle1GoodsIm1, markStyle1GoodsIm2,
          markStyle1GoodsIm3, markStyle1GoodsName1, markStyle1GoodsName2, markStyle1GoodsName3,
          markStyle1GoodsView1, markStyle1GoodsView2, markStyle1GoodsView3, markStyle1Name,
          markStyle1Rl);
    }
    // If mark_style1_GoodsIm2 is absent, the lookups from mark_style1_bg through
    // mark_style1_GoodsIm1 succeed, the break leaves id at mark_style1_GoodsIm2, and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
