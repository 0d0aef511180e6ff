/*
 * Binds the views of the activity_mc_market_style_three layout to typed fields, following the same
 * path as the other market-style binding. Both inflate methods end in bind, bind finds each id
 * beneath the root, and only a complete set of views reaches the private constructor. The root
 * must be a SmartRefreshLayout and is exposed twice, through getRoot() and through the
 * mcMarketStyleThreeGoodsSm field. Unlike the other binding it holds no nested binding, so every
 * field is a view from this layout.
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

public final class ActivityMcMarketStyleThreeBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;
    @NonNull
    public final RelativeLayout mcMarketStyleThreeGoodsBack;
    @NonNull
    public final ImageView mcMarketStyleThreeGoodsBanner;
    @NonNull
    public final ImageView mcMarketStyleThreeGoodsImg1;
    @NonNull
    public final ImageView mcMarketStyleThreeGoodsImg2;
    @NonNull
    public final ImageView mcMarketStyleThreeGoodsImg3;
    @NonNull
    public final TextView mcMarketStyleThreeGoodsName1;
    @NonNull
    public final TextView mcMarketStyleThreeGoodsName2;
    @NonNull
    public final TextView mcMarketStyleThreeGoodsName3;
    @NonNull
    public final RelativeLayout mcMarketStyleThreeGoodsRl1;
    @NonNull
    public final RelativeLayout mcMarketStyleThreeGoodsRl2;
    @NonNull
    public final RelativeLayout mcMarketStyleThreeGoodsRl3;
    @NonNull
    public final RecyclerView mcMarketStyleThreeGoodsRv;
    /**
     * bind sets this to the root itself, not to a child found by id, so it and getRoot() return
     * one object.
     */
    @NonNull
    public final SmartRefreshLayout mcMarketStyleThreeGoodsSm;
    @NonNull
    public final TextView mcMarketStyleThreeName;

    /**
     * The constructor is private and only bind calls it, after every lookup has succeeded;
     * parameters are positional, so the call in bind must list arguments in this same order.
     */
    private ActivityMcMarketStyleThreeBinding(@NonNull SmartRefreshLayout rootView,
        @NonNull RelativeLayout mcMarketStyleThreeGoodsBack,
        @NonNull ImageView mcMarketStyleThreeGoodsBanner,
        @NonNull ImageView mcMarketStyleThreeGoodsImg1,
        @NonNull ImageView mcMarketStyleThreeGoodsImg2,
        @NonNull ImageView mcMarketStyleThreeGoodsImg3,
        @NonNull TextView mcMarketStyleThreeGoodsName1,
        @NonNull TextView mcMarketStyleThreeGoodsName2,
        @NonNull TextView mcMarketStyleThreeGoodsName3,
        @NonNull RelativeLayout mcMarketStyleThreeGoodsRl1,
        @NonNull RelativeLayout mcMarketStyleThreeGoodsRl2,
        @NonNull RelativeLayout mcMarketStyleThreeGoodsRl3,
        @NonNull RecyclerView mcMarketStyleThreeGoodsRv,
        @NonNull SmartRefreshLayout mcMarketStyleThreeGoodsSm,
        @NonNull TextView mcMarketStyleThreeName) {
        this.rootView = rootView;
        this.mcMarketStyleThreeGoodsBack = mcMarketStyleThreeGoodsBack;
        this.mcMarketStyleThreeGoodsBanner = mcMarketStyleThreeGoodsBanner;
        this.mcMarketStyleThreeGoodsImg1 = mcMarketStyleThreeGoodsImg1;
        this.mcMarketStyleThreeGoodsImg2 = mcMarketStyleThreeGoodsImg2;
        this.mcMarketStyleThreeGoodsImg3 = mcMarketStyleThreeGoodsImg3;
        this.mcMarketStyleThreeGoodsName1 = mcMarketStyleThreeGoodsName1;
        this.mcMarketStyleThreeGoodsName2 = mcMarketStyleThreeGoodsName2;
        this.mcMarketStyleThreeGoodsName3 = mcMarketStyleThreeGoodsName3;
        this.mcMarketStyleThreeGoodsRl1 = mcMarketStyleThreeGoodsRl1;
        this.mcMarketStyleThreeGoodsRl2 = mcMarketStyleThreeGoodsRl2;
        this.mcMarketStyleThreeGoodsRl3 = mcMarketStyleThreeGoodsRl3;
        this.mcMarketStyleThreeGoodsRv = mcMarketStyleThreeGoodsRv;
        this.mcMarketStyleThreeGoodsSm = mcMarketStyleThreeGoodsSm;
        this.mcMarketStyleThreeName = mcMarketStyleThreeName;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMcMarketStyleThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater builds no layout params for the root, so its layout_*
        // attributes only apply once a caller adds it with params of its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMcMarketStyleThreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root instead of the
        // parent; when attachToParent is true, the root is added by hand, which needs a non-null
        // parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_mc_market_style_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already in the parent when bind runs, so a missing view throws after the
        // tree has been attached.
        return bind(root);
    }

    @NonNull
    public static ActivityMcMarketStyleThreeBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing id is reported.
        int id;
        // A failed lookup breaks to the lines after this block with id still holding the id being
        // looked up. For example, if name2 is absent, id equals
        // R.id.mcMarketStyleThree_goods_name2 at the break, and the later lookups never run.
        missingId: {
            id = R.id.mcMarketStyleThree_goods_back;
            RelativeLayout mcMarketStyleThreeGoodsBack = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleThreeGoodsBack == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleThree_goods_banner;
            ImageView mcMarketStyleThreeGoodsBanner = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleThreeGoodsBanner == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleThree_goods_img1;
            ImageView mcMarketStyleThreeGoodsImg1 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleThreeGoodsImg1 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleThree_goods_img2;
            ImageView mcMarketStyleThreeGoodsImg2 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleThreeGoodsImg2 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleThree_goods_img3;
            ImageView mcMarketStyleThreeGoodsImg3 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleThreeGoodsImg3 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleThree_goods_name1;
            TextView mcMarketStyleThreeGoodsName1 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleThreeGoodsName1 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleThree_goods_name2;
            TextView mcMarketStyleThreeGoodsName2 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleThreeGoodsName2 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleThree_goods_name3;
            TextView mcMarketStyleThreeGoodsName3 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleThreeGoodsName3 == null) {
                break missingId;
            }

            // These three ids are spelled without the underscores the other ids use; each constant
            // must match the layout's id exactly, so renaming the id in the layout without
            // changing it here breaks the build.
            id = R.id.mcMarketStyleThreeGoodsRl1;
            RelativeLayout mcMarketStyleThreeGoodsRl1 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleThreeGoodsRl1 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleThreeGoodsRl2;
            RelativeLayout mcMarketStyleThreeGoodsRl2 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleThreeGoodsRl2 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleThreeGoodsRl3;
            RelativeLayout mcMarketStyleThreeGoodsRl3 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleThreeGoodsRl3 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleThree_goods_rv;
            RecyclerView mcMarketStyleThreeGoodsRv = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleThreeGoodsRv == null) {
                break missingId;
            }

            // Takes the root itself with no null check; a root of another class throws
            // ClassCastException here, outside the missing-view path.
            SmartRefreshLayout mcMarketStyleThreeGoodsSm = (SmartRefreshLayout) rootView;

            id = R.id.mcMarketStyleThree_name;
            TextView mcMarketStyleThreeName = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleThreeName == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view; the arguments follow the
            // constructor's parameter order.
            return new ActivityMcMarketStyleThreeBinding((SmartRefreshLayout) rootView,
                mcMarketStyleThreeGoodsBack, mcMarketStyleThreeGoodsBanner, mcMarketStyleThreeGoodsImg1,
                mcMarketStyleThreeGoodsImg2, mcMarketStyleThreeGoodsImg3, mcMarketStyleThreeGoodsName1,
                mcMarketStyleThreeGoodsName2, mcMarketStyleThreeGoodsName3, mcMarketStyleThreeGoodsRl1,
                mcMarketStyleThreeGoodsRl2, mcMarketStyleThreeGoodsRl3, mcMarketStyleThreeGoodsRv,
                mcMarketStyleThreeGoodsSm, mcMarketStyleThreeName);
        }
        // getResourceName gives the id as package:type/entry text, so the message names an entry
        // such as id/mcMarketStyleThree_goods_name2 rather than a number, and the exception means
        // no binding is returned at all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
