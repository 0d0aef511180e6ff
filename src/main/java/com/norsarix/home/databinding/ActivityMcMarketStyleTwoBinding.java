/*
 * Wraps the market style two screen layout so code can reach its views through typed final fields
 * instead of repeated lookups. Instances come only from bind, called either directly on an already
 * inflated tree or through the inflate overloads, which inflate the layout and pass its root to
 * bind. bind resolves every required view before the constructor runs, so a constructed object
 * never holds a null field; if any view is absent it throws instead. The root is a
 * SmartRefreshLayout, and getRoot returns the same object that mcMarketStyleTwoGoodsSm holds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMcMarketStyleTwoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RelativeLayout mcMarketStyleTwoGoodsBack;

  @NonNull
  public final ImageView mcMarketStyleTwoGoodsBanner;

  @NonNull
  public final TextView mcMarketStyleTwoGoodsDay;

  @NonNull
  public final ImageView mcMarketStyleTwoGoodsImg1;

  @NonNull
  public final ImageView mcMarketStyleTwoGoodsImg2;

  @NonNull
  public final ImageView mcMarketStyleTwoGoodsImg3;

  @NonNull
  public final TextView mcMarketStyleTwoGoodsMonth;

  @NonNull
  public final TextView mcMarketStyleTwoGoodsPrice1;

  @NonNull
  public final TextView mcMarketStyleTwoGoodsPrice2;

  @NonNull
  public final TextView mcMarketStyleTwoGoodsPrice3;

  @NonNull
  public final RelativeLayout mcMarketStyleTwoGoodsRl1;

  @NonNull
  public final RelativeLayout mcMarketStyleTwoGoodsRl2;

  @NonNull
  public final RelativeLayout mcMarketStyleTwoGoodsRl3;

  @NonNull
  public final RecyclerView mcMarketStyleTwoGoodsRv;

  /**
   * Same instance as rootView: bind casts the root instead of searching for it, so both fields
   * refer to one view.
   */
  @NonNull
  public final SmartRefreshLayout mcMarketStyleTwoGoodsSm;

  @NonNull
  public final TextView mcMarketStyleTwoGoodsYear;

  @NonNull
  public final TextView mcMarketStyleTwoName;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found; the constructor only stores references and checks nothing itself.
   */
  private ActivityMcMarketStyleTwoBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RelativeLayout mcMarketStyleTwoGoodsBack,
      @NonNull ImageView mcMarketStyleTwoGoodsBanner, @NonNull TextView mcMarketStyleTwoGoodsDay,
      @NonNull ImageView mcMarketStyleTwoGoodsImg1, @NonNull ImageView mcMarketStyleTwoGoodsImg2,
      @NonNull ImageView mcMarketStyleTwoGoodsImg3, @NonNull TextView mcMarketStyleTwoGoodsMonth,
      @NonNull TextView mcMarketStyleTwoGoodsPrice1,
      @NonNull TextView mcMarketStyleTwoGoodsPrice2,
      @NonNull TextView mcMarketStyleTwoGoodsPrice3,
      @NonNull RelativeLayout mcMarketStyleTwoGoodsRl1,
      @NonNull RelativeLayout mcMarketStyleTwoGoodsRl2,
      @NonNull RelativeLayout mcMarketStyleTwoGoodsRl3,
      @NonNull RecyclerView mcMarketStyleTwoGoodsRv,
      @NonNull SmartRefreshLayout mcMarketStyleTwoGoodsSm,
      @NonNull TextView mcMarketStyleTwoGoodsYear, @NonNull TextView mcMarketStyleTwoName) {
    this.rootView = rootView;
    this.mcMarketStyleTwoGoodsBack = mcMarketStyleTwoGoodsBack;
    this.mcMarketStyleTwoGoodsBanner = mcMarketStyleTwoGoodsBanner;
    this.mcMarketStyleTwoGoodsDay = mcMarketStyleTwoGoodsDay;
    this.mcMarketStyleTwoGoodsImg1 = mcMarketStyleTwoGoodsImg1;
    this.mcMarketStyleTwoGoodsImg2 = mcMarketStyleTwoGoodsImg2;
    this.mcMarketStyleTwoGoodsImg3 = mcMarketStyleTwoGoodsImg3;
    this.mcMarketStyleTwoGoodsMonth = mcMarketStyleTwoGoodsMonth;
    this.mcMarketStyleTwoGoodsPrice1 = mcMarketStyleTwoGoodsPrice1;
    this.mcMarketStyleTwoGoodsPrice2 = mcMarketStyleTwoGoodsPrice2;
    this.mcMarketStyleTwoGoodsPrice3 = mcMarketStyleTwoGoodsPrice3;
    this.mcMarketStyleTwoGoodsRl1 = mcMarketStyleTwoGoodsRl1;
    this.mcMarketStyleTwoGoodsRl2 = mcMarketStyleTwoGoodsRl2;
    this.mcMarketStyleTwoGoodsRl3 = mcMarketStyleTwoGoodsRl3;
    this.mcMarketStyleTwoGoodsRv = mcMarketStyleTwoGoodsRv;
    this.mcMarketStyleTwoGoodsSm = mcMarketStyleTwoGoodsSm;
    this.mcMarketStyleTwoGoodsYear = mcMarketStyleTwoGoodsYear;
    this.mcMarketStyleTwoName = mcMarketStyleTwoName;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMcMarketStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMcMarketStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters suited to that parent, while
    // attachToRoot stays false so the returned view is the layout's own root and not the parent;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_mc_market_style_two, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMcMarketStyleTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the return at the end of this block and falls through to the error path below;
    // the block itself can only end by returning or breaking.
    missingId: {
      id = R.id.mcMarketStyleTwo_goods_back;
      RelativeLayout mcMarketStyleTwoGoodsBack = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsBack == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwo_goods_banner;
      ImageView mcMarketStyleTwoGoodsBanner = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsBanner == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwo_goods_day;
      TextView mcMarketStyleTwoGoodsDay = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsDay == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwo_goods_img1;
      ImageView mcMarketStyleTwoGoodsImg1 = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsImg1 == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwo_goods_img2;
      ImageView mcMarketStyleTwoGoodsImg2 = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsImg2 == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwo_goods_img3;
      ImageView mcMarketStyleTwoGoodsImg3 = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsImg3 == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwo_goods_month;
      TextView mcMarketStyleTwoGoodsMonth = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsMonth == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwo_goods_price1;
      TextView mcMarketStyleTwoGoodsPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsPrice1 == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwo_goods_price2;
      TextView mcMarketStyleTwoGoodsPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsPrice2 == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwo_goods_price3;
      TextView mcMarketStyleTwoGoodsPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsPrice3 == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwoGoodsRl1;
      RelativeLayout mcMarketStyleTwoGoodsRl1 = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsRl1 == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwoGoodsRl2;
      RelativeLayout mcMarketStyleTwoGoodsRl2 = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsRl2 == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwoGoodsRl3;
      RelativeLayout mcMarketStyleTwoGoodsRl3 = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsRl3 == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwo_goods_rv;
      RecyclerView mcMarketStyleTwoGoodsRv = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsRv == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the view it is given, so the root
      // cannot be found by id and is cast directly. This step sets no id and cannot fail with the
      // missing-view error; a root of another type throws ClassCastException here instead.
      SmartRefreshLayout mcMarketStyleTwoGoodsSm = (SmartRefreshLayout) rootView;

      id = R.id.mcMarketStyleTwo_goods_year;
      TextView mcMarketStyleTwoGoodsYear = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoGoodsYear == null) {
        break missingId;
      }

      id = R.id.mcMarketStyleTwo_name;
      TextView mcMarketStyleTwoName = ViewBindings.findChildViewById(rootView, id);
      if (mcMarketStyleTwoName == null) {
        break missingId;
      }

      return new ActivityMcMarketStyleTwoBinding((SmartRefreshLayout) rootView,
          mcMarketStyleTwoGoodsBack, mcMarketStyleTwoGoodsBanner, mcMarketStyleTwoGoodsDay,
          mcMarketStyleTwoGoodsImg1, mcMarketStyleTwoGoodsImg2, mcMarketStyleTwoGoodsImg3,
          mcMarketStyleTwoGoodsMonth, mcMarketStyleTwoGoodsPrice1, mcMarketStyleTwoGoodsPrice2,
          mcMarketStyleTwoGoodsPrice3, mcMarketStyleTwoGoodsRl1, mcMarketStyleTwoGoodsRl2,
          mcMarketStyleTwoGoodsRl3, mcMarketStyleTwoGoodsRv, mcMarketStyleTwoGoodsSm,
          mcMarketStyleTwoGoodsYear, mcMarketStyleTwoName);
    }
    // Turns the id left by the failing lookup into its full resource name, in the form package,
    // type and entry, for example the entry mcMarketStyleTwo_goods_year when that is the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException whose message carries that name, so the log
    // shows which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
