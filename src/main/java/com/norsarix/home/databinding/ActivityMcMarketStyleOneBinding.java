/*
 * Connects the views of the activity_mc_market_style_one layout to typed fields, so callers can
 * reach them without doing their own id lookups. A caller can inflate the layout through either
 * inflate method, and both end in bind, or it can hand an already inflated root straight to bind.
 * bind finds every child id beneath the root, wraps one included view in a nested VValueBinding,
 * and passes all the results to the private constructor, so an instance exists only when every
 * view was found. The root must be a SmartRefreshLayout, and it is stored both as the private root
 * and as the public mcMarketStyleOneGoodsSm field, so these two name the same object.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the single
 * view tree it was bound to.
 */
public final class ActivityMcMarketStyleOneBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;
    @NonNull
    public final RelativeLayout mcMarketStyleOneBack;
    @NonNull
    public final ImageView mcMarketStyleOneBanner;
    @NonNull
    public final ImageView mcMarketStyleOneGoodsBg1;
    @NonNull
    public final Button mcMarketStyleOneGoodsBtn4;
    @NonNull
    public final LinearLayout mcMarketStyleOneGoodsColor1;
    @NonNull
    public final TextView mcMarketStyleOneGoodsHotmail;
    @NonNull
    public final ImageView mcMarketStyleOneGoodsImg1;
    @NonNull
    public final ImageView mcMarketStyleOneGoodsImg2;
    @NonNull
    public final ImageView mcMarketStyleOneGoodsImg3;
    @NonNull
    public final ImageView mcMarketStyleOneGoodsImg4;
    @NonNull
    public final TextView mcMarketStyleOneGoodsName4;
    @NonNull
    public final TextView mcMarketStyleOneGoodsPrice1;
    @NonNull
    public final TextView mcMarketStyleOneGoodsPrice2;
    @NonNull
    public final TextView mcMarketStyleOneGoodsPrice3;
    @NonNull
    public final TextView mcMarketStyleOneGoodsPrice4;
    @NonNull
    public final RelativeLayout mcMarketStyleOneGoodsRl1;
    @NonNull
    public final RelativeLayout mcMarketStyleOneGoodsRl2;
    @NonNull
    public final RelativeLayout mcMarketStyleOneGoodsRl3;
    @NonNull
    public final RelativeLayout mcMarketStyleOneGoodsRl4;
    @NonNull
    public final RecyclerView mcMarketStyleOneGoodsRv;
    /**
     * This is not a child found by id: bind sets it to the root itself, so it is the same object
     * as rootView and as the result of getRoot().
     */
    @NonNull
    public final SmartRefreshLayout mcMarketStyleOneGoodsSm;
    /**
     * This is not a View: bind passes the view found under mcMarketStyleOne_goods_value4 to
     * VValueBinding.bind and stores the binding that call returns.
     */
    @NonNull
    public final VValueBinding mcMarketStyleOneGoodsValue4;
    @NonNull
    public final TextView mcMarketStyleOneName;

    private ActivityMcMarketStyleOneBinding(@NonNull SmartRefreshLayout rootView,
        @NonNull RelativeLayout mcMarketStyleOneBack, @NonNull ImageView mcMarketStyleOneBanner,
        @NonNull ImageView mcMarketStyleOneGoodsBg1, @NonNull Button mcMarketStyleOneGoodsBtn4,
        @NonNull LinearLayout mcMarketStyleOneGoodsColor1,
        @NonNull TextView mcMarketStyleOneGoodsHotmail, @NonNull ImageView mcMarketStyleOneGoodsImg1,
        @NonNull ImageView mcMarketStyleOneGoodsImg2, @NonNull ImageView mcMarketStyleOneGoodsImg3,
        @NonNull ImageView mcMarketStyleOneGoodsImg4, @NonNull TextView mcMarketStyleOneGoodsName4,
        @NonNull TextView mcMarketStyleOneGoodsPrice1,
        @NonNull TextView mcMarketStyleOneGoodsPrice2,
        @NonNull TextView mcMarketStyleOneGoodsPrice3,
        @NonNull TextView mcMarketStyleOneGoodsPrice4,
        @NonNull RelativeLayout mcMarketStyleOneGoodsRl1,
        @NonNull RelativeLayout mcMarketStyleOneGoodsRl2,
        @NonNull RelativeLayout mcMarketStyleOneGoodsRl3,
        @NonNull RelativeLayout mcMarketStyleOneGoodsRl4, @NonNull RecyclerView mcMarketStyleOneGoodsRv,
        @NonNull SmartRefreshLayout mcMarketStyleOneGoodsSm,
        @NonNull VValueBinding mcMarketStyleOneGoodsValue4,
        @NonNull TextView mcMarketStyleOneName) {
        this.rootView = rootView;
        this.mcMarketStyleOneBack = mcMarketStyleOneBack;
        this.mcMarketStyleOneBanner = mcMarketStyleOneBanner;
        this.mcMarketStyleOneGoodsBg1 = mcMarketStyleOneGoodsBg1;
        this.mcMarketStyleOneGoodsBtn4 = mcMarketStyleOneGoodsBtn4;
        this.mcMarketStyleOneGoodsColor1 = mcMarketStyleOneGoodsColor1;
        this.mcMarketStyleOneGoodsHotmail = mcMarketStyleOneGoodsHotmail;
        this.mcMarketStyleOneGoodsImg1 = mcMarketStyleOneGoodsImg1;
        this.mcMarketStyleOneGoodsImg2 = mcMarketStyleOneGoodsImg2;
        this.mcMarketStyleOneGoodsImg3 = mcMarketStyleOneGoodsImg3;
        this.mcMarketStyleOneGoodsImg4 = mcMarketStyleOneGoodsImg4;
        this.mcMarketStyleOneGoodsName4 = mcMarketStyleOneGoodsName4;
        this.mcMarketStyleOneGoodsPrice1 = mcMarketStyleOneGoodsPrice1;
        this.mcMarketStyleOneGoodsPrice2 = mcMarketStyleOneGoodsPrice2;
        this.mcMarketStyleOneGoodsPrice3 = mcMarketStyleOneGoodsPrice3;
        this.mcMarketStyleOneGoodsPrice4 = mcMarketStyleOneGoodsPrice4;
        this.mcMarketStyleOneGoodsRl1 = mcMarketStyleOneGoodsRl1;
        this.mcMarketStyleOneGoodsRl2 = mcMarketStyleOneGoodsRl2;
        this.mcMarketStyleOneGoodsRl3 = mcMarketStyleOneGoodsRl3;
        this.mcMarketStyleOneGoodsRl4 = mcMarketStyleOneGoodsRl4;
        this.mcMarketStyleOneGoodsRv = mcMarketStyleOneGoodsRv;
        this.mcMarketStyleOneGoodsSm = mcMarketStyleOneGoodsSm;
        this.mcMarketStyleOneGoodsValue4 = mcMarketStyleOneGoodsValue4;
        this.mcMarketStyleOneName = mcMarketStyleOneName;
    }

    /**
     * Returns the same object bind received as its root view, so code that shows this tree and
     * code that reads the fields work on one tree.
     */
    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach; with no parent, LayoutInflater builds
     * no layout params for the root, so the root's layout_* attributes only take effect once a
     * caller adds it with params of its own.
     */
    @NonNull
    public static ActivityMcMarketStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMcMarketStyleOneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so LayoutInflater can generate layout params for the root from it,
        // but attach is always false; with true, inflate would return the parent instead of the
        // layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.activity_mc_market_style_one, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly; a null parent with true throws a NullPointerException here, before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the add, so if a view is missing the exception is thrown after the
        // root has already joined the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMcMarketStyleOneBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing id is reported.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with break, and
        // id keeps the value set just before the failed lookup. For example, if the banner is
        // absent, id holds R.id.mcMarketStyleOne_banner when the break runs, and the later lookups
        // never run.
        missingId: {
            id = R.id.mcMarketStyleOne_back;
            // findChildViewById returns null when no descendant of rootView has the id; its
            // generic result is cast to the assignment's type, so a view of a different class
            // under this id throws ClassCastException here instead of giving null.
            RelativeLayout mcMarketStyleOneBack = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneBack == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_banner;
            ImageView mcMarketStyleOneBanner = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneBanner == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_bg1;
            ImageView mcMarketStyleOneGoodsBg1 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsBg1 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_btn4;
            Button mcMarketStyleOneGoodsBtn4 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsBtn4 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_color1;
            LinearLayout mcMarketStyleOneGoodsColor1 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsColor1 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_hotmail;
            TextView mcMarketStyleOneGoodsHotmail = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsHotmail == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_img1;
            ImageView mcMarketStyleOneGoodsImg1 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsImg1 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_img2;
            ImageView mcMarketStyleOneGoodsImg2 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsImg2 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_img3;
            ImageView mcMarketStyleOneGoodsImg3 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsImg3 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_img4;
            ImageView mcMarketStyleOneGoodsImg4 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsImg4 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_name4;
            TextView mcMarketStyleOneGoodsName4 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsName4 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_price1;
            TextView mcMarketStyleOneGoodsPrice1 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsPrice1 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_price2;
            TextView mcMarketStyleOneGoodsPrice2 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsPrice2 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_price3;
            TextView mcMarketStyleOneGoodsPrice3 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsPrice3 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_price4;
            TextView mcMarketStyleOneGoodsPrice4 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsPrice4 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_rl1;
            RelativeLayout mcMarketStyleOneGoodsRl1 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsRl1 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_rl2;
            RelativeLayout mcMarketStyleOneGoodsRl2 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsRl2 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_rl3;
            RelativeLayout mcMarketStyleOneGoodsRl3 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsRl3 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_rl4;
            RelativeLayout mcMarketStyleOneGoodsRl4 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsRl4 == null) {
                break missingId;
            }

            id = R.id.mcMarketStyleOne_goods_rv;
            RecyclerView mcMarketStyleOneGoodsRv = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsRv == null) {
                break missingId;
            }

            // No lookup here: the root itself is used, so this step cannot break out; if rootView
            // is not a SmartRefreshLayout, the cast throws ClassCastException, which leaves bind
            // without the missing-view message.
            SmartRefreshLayout mcMarketStyleOneGoodsSm = (SmartRefreshLayout) rootView;

            id = R.id.mcMarketStyleOne_goods_value4;
            // Looked up as a plain View because it is handed to another binding rather than stored
            // directly.
            View mcMarketStyleOneGoodsValue4 = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneGoodsValue4 == null) {
                break missingId;
            }
            // Runs only after the null check passes; nothing here catches exceptions, so anything
            // VValueBinding.bind throws passes straight out of this bind.
            VValueBinding binding_mcMarketStyleOneGoodsValue4 = VValueBinding.bind(mcMarketStyleOneGoodsValue4);

            id = R.id.mcMarketStyleOne_name;
            TextView mcMarketStyleOneName = ViewBindings.findChildViewById(rootView, id);
            if (mcMarketStyleOneName == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded; the arguments follow the
            // constructor's parameter order, and this cast yields the same object as the one
            // above.
            return new ActivityMcMarketStyleOneBinding((SmartRefreshLayout) rootView,
                mcMarketStyleOneBack, mcMarketStyleOneBanner, mcMarketStyleOneGoodsBg1,
                mcMarketStyleOneGoodsBtn4, mcMarketStyleOneGoodsColor1, mcMarketStyleOneGoodsHotmail,
                mcMarketStyleOneGoodsImg1, mcMarketStyleOneGoodsImg2, mcMarketStyleOneGoodsImg3,
                mcMarketStyleOneGoodsImg4, mcMarketStyleOneGoodsName4, mcMarketStyleOneGoodsPrice1,
                mcMarketStyleOneGoodsPrice2, mcMarketStyleOneGoodsPrice3, mcMarketStyleOneGoodsPrice4,
                mcMarketStyleOneGoodsRl1, mcMarketStyleOneGoodsRl2, mcMarketStyleOneGoodsRl3,
                mcMarketStyleOneGoodsRl4, mcMarketStyleOneGoodsRv, mcMarketStyleOneGoodsSm,
                binding_mcMarketStyleOneGoodsValue4, mcMarketStyleOneName);
        }
        // Reached only through a break; getResourceName turns the numeric id into
        // package:type/entry text, so in the banner case the message ends in
        // id/mcMarketStyleOne_banner rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
