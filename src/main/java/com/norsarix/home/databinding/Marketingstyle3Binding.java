/*
 * Wraps the marketingstyle3 layout, exposing its root RelativeLayout, an AutoPollRecycleView, and
 * a RelativeLayout, ImageView and two TextViews looked up by top_* ids. Both inflate overloads
 * funnel into bind, which casts the root first and then searches for five children in order. It
 * builds the object only when every one is found. The markStyle3Rl field is not a child but the
 * root itself.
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
import com.norsarix.home.view.AutoPollRecycleView;

/**
 * A view binding class for the view R.layout.marketingstyle3.
 */
public final class Marketingstyle3Binding implements ViewBinding {
  /**
   * The same object as markStyle3Rl; bind fills both from one cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Aliases the root, so layout changes made through this field also affect getRoot().
   */
  @NonNull
  public final RelativeLayout markStyle3Rl;

  /**
   * Typed as the project's AutoPollRecycleView, so the view under mark_style3_rv must be that
   * class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AutoPollRecycleView markStyle3Rv;

  @NonNull
  public final RelativeLayout markStyle3TopBg;

  @NonNull
  public final ImageView markStyle3TopIm;

  @NonNull
  public final TextView markStyle3TopName;

  @NonNull
  public final TextView markStyle3TopTv;

  private Marketingstyle3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout markStyle3Rl, @NonNull AutoPollRecycleView markStyle3Rv,
      @NonNull RelativeLayout markStyle3TopBg, @NonNull ImageView markStyle3TopIm,
      @NonNull TextView markStyle3TopName, @NonNull TextView markStyle3TopTv) {
    this.rootView = rootView;
    this.markStyle3Rl = markStyle3Rl;
    this.markStyle3Rv = markStyle3Rv;
    this.markStyle3TopBg = markStyle3TopBg;
    this.markStyle3TopIm = markStyle3TopIm;
    this.markStyle3TopName = markStyle3TopName;
    this.markStyle3TopTv = markStyle3TopTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Marketingstyle3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent to resolve its layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Marketingstyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; a true flag with a null parent fails at the addView
    // call below.
    View root = inflater.inflate(R.layout.marketingstyle3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Marketingstyle3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any id is set, so a root of the wrong type fails with a
      // ClassCastException before any child is searched.
      RelativeLayout markStyle3Rl = (RelativeLayout) rootView;

      id = R.id.mark_style3_rv;
      AutoPollRecycleView markStyle3Rv = ViewBindings.findChildViewById(rootView, id);
      if (markStyle3Rv == null) {
        break missingId;
      }

      id = R.id.mark_style3_top_bg;
      RelativeLayout markStyle3TopBg = ViewBindings.findChildViewById(rootView, id);
      if (markStyle3TopBg == null) {
        break missingId;
      }

      id = R.id.mark_style3_top_im;
      ImageView markStyle3TopIm = ViewBindings.findChildViewById(rootView, id);
      if (markStyle3TopIm == null) {
        break missingId;
      }

      id = R.id.mark_style3_top_name;
      TextView markStyle3TopName = ViewBindings.findChildViewById(rootView, id);
      if (markStyle3TopName == null) {
        break missingId;
      }

      id = R.id.mark_style3_top_tv;
      TextView markStyle3TopTv = ViewBindings.findChildViewById(rootView, id);
      if (markStyle3TopTv == null) {
        break missingId;
      }

      // The root is passed as both rootView and markStyle3Rl.
      return new Marketingstyle3Binding((RelativeLayout) rootView, markStyle3Rl, markStyle3Rv,
          markStyle3TopBg, markStyle3TopIm, markStyle3TopName, markStyle3TopTv);
    }
    // If mark_style3_top_im is absent, the rv and top_bg lookups succeed, the break leaves id at
    // mark_style3_top_im, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
