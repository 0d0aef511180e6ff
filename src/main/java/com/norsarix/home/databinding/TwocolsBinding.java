/*
 * Gives typed access to the views of the twocols layout, whose root is a CardView. Both inflate
 * overloads build the view tree and hand it to bind, which looks up six required children by ID in
 * a fixed order and stops at the first one not found. The finished binding holds only final
 * references, so it reflects the tree as it was when bind ran.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class TwocolsBinding implements ViewBinding {
    /**
     * The same object bind received, cast to CardView; getRoot returns it.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RelativeLayout showNew;

    @NonNull
    public final TextView twoColsBtn;

    /**
     * Not found by ID: bind stores the root view here too, so this field and getRoot() are the
     * same CardView.
     */
    @NonNull
    public final CardView twoColsCardView;

    @NonNull
    public final ImageView twoColsImg;

    @NonNull
    public final TextView twoColsName;

    @NonNull
    public final TextView twoColsPrice;

    @NonNull
    public final TextView twoColsSalesNum;

    private TwocolsBinding(@NonNull CardView rootView, @NonNull RelativeLayout showNew,
                           @NonNull TextView twoColsBtn, @NonNull CardView twoColsCardView,
                           @NonNull ImageView twoColsImg, @NonNull TextView twoColsName,
                           @NonNull TextView twoColsPrice, @NonNull TextView twoColsSalesNum) {
        this.rootView = rootView;
        this.showNew = showNew;
        this.twoColsBtn = twoColsBtn;
        this.twoColsCardView = twoColsCardView;
        this.twoColsImg = twoColsImg;
        this.twoColsName = twoColsName;
        this.twoColsPrice = twoColsPrice;
        this.twoColsSalesNum = twoColsSalesNum;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TwocolsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to create layout params for the root
        // from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwocolsBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the returned view is the layout root
        // itself rather than the parent. The parent, if given, still supplies layout params.
        View root = inflater.inflate(R.layout.twocols, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwocolsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id. A break out of this labeled block leaves id
        // holding the ID that was missing, for the error below.
        missingId: {
            id = R.id.show_new;
            RelativeLayout showNew = ViewBindings.findChildViewById(rootView, id);
            if (showNew == null) {
                break missingId;
            }

            id = R.id.twoCols_btn;
            TextView twoColsBtn = ViewBindings.findChildViewById(rootView, id);
            if (twoColsBtn == null) {
                break missingId;
            }

            // The root is cast before the image lookup. A root that is not a CardView therefore
            // fails here with a ClassCastException, even if later views are also missing.
            CardView twoColsCardView = (CardView) rootView;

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

            return new TwocolsBinding((CardView) rootView, showNew, twoColsBtn, twoColsCardView,
                    twoColsImg, twoColsName, twoColsPrice, twoColsSalesNum);
        }
        // getResourceName turns the int ID into a readable name of the form package:id/entry. For
        // example, a missing twoCols_price gives a message ending in id/twoCols_price.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
