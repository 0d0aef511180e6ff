/*
 * Wraps the marketingstyle2 layout, exposing its root RelativeLayout and sixteen views as final
 * fields. Two of those fields are nested VValueBinding objects for included layouts, and one is
 * the root again under a second name. Both inflate overloads funnel into bind, which searches for
 * fifteen children in a fixed order and wraps each include right after finding it. The object is
 * built only when every lookup succeeds, so callers can use any field without a null check. A
 * missing child raises a NullPointerException naming its id.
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

/**
 * A view binding class for the view R.layout.marketingstyle2.
 */
public final class Marketingstyle2Binding implements ViewBinding {
  /**
   * Shared with markStyle2Rl: bind casts the same incoming view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView markStyle2Day;

  @NonNull
  public final TextView markStyle2Description1;

  @NonNull
  public final TextView markStyle2Description2;

  @NonNull
  public final ImageView markStyle2Im1;

  @NonNull
  public final ImageView markStyle2Im2;

  @NonNull
  public final TextView markStyle2Month;

  @NonNull
  public final TextView markStyle2Name;

  @NonNull
  public final TextView markStyle2Name1;

  @NonNull
  public final TextView markStyle2Name2;

  @NonNull
  public final TextView markStyle2Price1;

  @NonNull
  public final TextView markStyle2Price2;

  /**
   * Aliases the root rather than naming a child; markStyle2Rl1 and markStyle2Rl2 are the looked-up
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout markStyle2Rl;

  @NonNull
  public final RelativeLayout markStyle2Rl1;

  @NonNull
  public final RelativeLayout markStyle2Rl2;

  /**
   * Nested binding for the first included layout; its inner views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final VValueBinding markStyle2Value1;

  /**
   * Second nested binding, built the same way as markStyle2Value1 from a separate include.
   */
  @NonNull
  public final VValueBinding markStyle2Value2;

  /**
   * Private, so bind is the only path to an instance and every view argument has already passed
   * its null check.
   */
  private Marketingstyle2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView markStyle2Day, @NonNull TextView markStyle2Description1,
      @NonNull TextView markStyle2Description2, @NonNull ImageView markStyle2Im1,
      @NonNull ImageView markStyle2Im2, @NonNull TextView markStyle2Month,
      @NonNull TextView markStyle2Name, @NonNull TextView markStyle2Name1,
      @NonNull TextView markStyle2Name2, @NonNull TextView markStyle2Price1,
      @NonNull TextView markStyle2Price2, @NonNull RelativeLayout markStyle2Rl,
      @NonNull RelativeLayout markStyle2Rl1, @NonNull RelativeLayout markStyle2Rl2,
      @NonNull VValueBinding markStyle2Value1, @NonNull VValueBinding markStyle2Value2) {
    this.rootView = rootView;
    this.markStyle2Day = markStyle2Day;
    this.markStyle2Description1 = markStyle2Description1;
    this.markStyle2Description2 = markStyle2Description2;
    this.markStyle2Im1 = markStyle2Im1;
    this.markStyle2Im2 = markStyle2Im2;
    this.markStyle2Month = markStyle2Month;
    this.markStyle2Name = markStyle2Name;
    this.markStyle2Name1 = markStyle2Name1;
    this.markStyle2Name2 = markStyle2Name2;
    this.markStyle2Price1 = markStyle2Price1;
    this.markStyle2Price2 = markStyle2Price2;
    this.markStyle2Rl = markStyle2Rl;
    this.markStyle2Rl1 = markStyle2Rl1;
    this.markStyle2Rl2 = markStyle2Rl2;
    this.markStyle2Value1 = markStyle2Value1;
    this.markStyle2Value2 = markStyle2Value2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Marketingstyle2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent to resolve its layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Marketingstyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent supplies only layout parameters, and attaching happens
    // by hand below.
    View root = inflater.inflate(R.layout.marketingstyle2, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when the flag is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Marketingstyle2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first missing id, so a layout missing several views reports only the
      // earliest one in this order.
      id = R.id.mark_style2_day;
      TextView markStyle2Day = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Day == null) {
        break missingId;
      }

      id = R.id.mark_style2_description1;
      TextView markStyle2Description1 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Description1 == null) {
        break missingId;
      }

      id = R.id.mark_style2_description2;
      TextView markStyle2Description2 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Description2 == null) {
        break missingId;
      }

      id = R.id.mark_style2_im1;
      ImageView markStyle2Im1 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Im1 == null) {
        break missingId;
      }

      id = R.id.mark_style2_im2;
      ImageView markStyle2Im2 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Im2 == null) {
        break missingId;
      }

      id = R.id.mark_style2_month;
      TextView markStyle2Month = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Month == null) {
        break missingId;
      }

      id = R.id.mark_style2_name;
      TextView markStyle2Name = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Name == null) {
        break missingId;
      }

      id = R.id.mark_style2_name1;
      TextView markStyle2Name1 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Name1 == null) {
        break missingId;
      }

      id = R.id.mark_style2_name2;
      TextView markStyle2Name2 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Name2 == null) {
        break missingId;
      }

      id = R.id.mark_style2_price1;
      TextView markStyle2Price1 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Price1 == null) {
        break missingId;
      }

      id = R.id.mark_style2_price2;
      TextView markStyle2Price2 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Price2 == null) {
        break missingId;
      }

      // The cast sits between lookups but assigns no id. A root of the wrong type throws a
      // ClassCastException at this step rather than taking the break path, so the stale id from
      // the price lookup is never reported.
      RelativeLayout markStyle2Rl = (RelativeLayout) rootView;

      id = R.id.mark_style2_rl1;
      RelativeLayout markStyle2Rl1 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Rl1 == null) {
        break missingId;
      }

      id = R.id.mark_style2_rl2;
      RelativeLayout markStyle2Rl2 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Rl2 == null) {
        break missingId;
      }

      id = R.id.mark_style2_value1;
      View markStyle2Value1 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Value1 == null) {
        break missingId;
      }
      // Wrapped only after the null check, so VValueBinding.bind never sees null.
      VValueBinding binding_markStyle2Value1 = VValueBinding.bind(markStyle2Value1);

      id = R.id.mark_style2_value2;
      View markStyle2Value2 = ViewBindings.findChildViewById(rootView, id);
      if (markStyle2Value2 == null) {
        break missingId;
      }
      // Same pattern as the first include; a missing second include still reports
      // mark_style2_value2 even though the first was already wrapped.
      VValueBinding binding_markStyle2Value2 = VValueBinding.bind(markStyle2Value2);

      return new Marketingstyle2Binding((RelativeLayout) rootView, markStyle2Day,
          markStyle2Description1, markStyle2Description2, markStyle2Im1, markStyle2Im2,
          markStyle2Month, markStyle2Name, markStyle2Name1, markStyle2Name2, markStyle2Price1,
          markStyle2Price2, markStyle2Rl, markStyle2Rl1, markStyle2Rl2, binding_markStyle2Value1,
          binding_markStyle2Value2);
    }
    // If mark_style2_rl1 is absent, the eleven lookups before it and the root cast succeed, the
    // break leaves id at mark_style2_rl1, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
