/*
 * Binds the twocols_goods_no_clazz layout, whose root is a LinearLayout, to five typed view
 * fields. inflate builds the tree and passes it to bind. bind checks show_new, twoCols_img,
 * twoCols_name, twoCols_price and twoCols_salesNum in that order and throws on the first one
 * absent. It looks up the same IDs as TwocolsBinding except twoCols_btn, and it has no separate
 * card field.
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

public final class TwocolsGoodsNoClazzBinding implements ViewBinding {
    /**
     * Root of the inflated layout. getRoot returns it; it is not looked up by ID.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout showNew;

    @NonNull
    public final ImageView twoColsImg;

    @NonNull
    public final TextView twoColsName;

    @NonNull
    public final TextView twoColsPrice;

    @NonNull
    public final TextView twoColsSalesNum;

    private TwocolsGoodsNoClazzBinding(@NonNull LinearLayout rootView,
                                       @NonNull RelativeLayout showNew, @NonNull ImageView twoColsImg,
                                       @NonNull TextView twoColsName, @NonNull TextView twoColsPrice,
                                       @NonNull TextView twoColsSalesNum) {
        this.rootView = rootView;
        this.showNew = showNew;
        this.twoColsImg = twoColsImg;
        this.twoColsName = twoColsName;
        this.twoColsPrice = twoColsPrice;
        this.twoColsSalesNum = twoColsSalesNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwocolsGoodsNoClazzBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating a detached tree, with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwocolsGoodsNoClazzBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params. Attaching is done by hand
        // below, so the returned view is always the layout root.
        View root = inflater.inflate(R.layout.twocols_goods_no_clazz, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwocolsGoodsNoClazzBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it names the view that failed.
        missingId: {
            id = R.id.show_new;
            RelativeLayout showNew = ViewBindings.findChildViewById(rootView, id);
            if (showNew == null) {
                break missingId;
            }

            id = R.id.twoCols_img;
            ImageView twoColsImg = ViewBindings.findChildViewById(rootView, id);
            if (twoColsImg == null) {
                break missingId;
            }

            id = R.id.twoCols_name;
            TextView twoColsName = ViewBindings.findChildViewById(rootView, id);
            if (twoColsName == null) {
                break missingId;
            }

            id = R.id.twoCols_price;
            TextView twoColsPrice = ViewBindings.findChildViewById(rootView, id);
            if (twoColsPrice == null) {
                break missingId;
            }

            id = R.id.twoCols_salesNum;
            TextView twoColsSalesNum = ViewBindings.findChildViewById(rootView, id);
            if (twoColsSalesNum == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all five lookups succeed. A root of another
            // type therefore shows up as a ClassCastException only when every child exists.
            return new TwocolsGoodsNoClazzBinding((LinearLayout) rootView, showNew, twoColsImg,
                    twoColsName, twoColsPrice, twoColsSalesNum);
        }
        // Reports the missing ID by resource name rather than by int, for example a name ending in
        // id/twoCols_salesNum.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
