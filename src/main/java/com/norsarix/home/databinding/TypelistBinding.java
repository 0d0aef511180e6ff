/*
 * Binds the typelist layout, whose root is a RelativeLayout, to four plain views and two nested
 * bindings. bind looks up six IDs in order. For type_item_new and type_item_v it finds the child
 * as a plain View, passes it to GoodsNewBinding.bind or VValueBinding.bind, and stores the
 * resulting binding instead of the view. Any exception thrown by those nested bind calls
 * propagates unchanged out of this one.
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

public final class TypelistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView typeItemIm;

    @NonNull
    public final TextView typeItemName;

    /**
     * Holds the binding built from the type_item_new view, not the view itself.
     */
    @NonNull
    public final GoodsNewBinding typeItemNew;

    @NonNull
    public final TextView typeItemNum;

    @NonNull
    public final TextView typeItemPrice;

    /**
     * Binding built from the type_item_v view by VValueBinding.bind.
     */
    @NonNull
    public final VValueBinding typeItemV;

    private TypelistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView typeItemIm,
                            @NonNull TextView typeItemName, @NonNull GoodsNewBinding typeItemNew,
                            @NonNull TextView typeItemNum, @NonNull TextView typeItemPrice,
                            @NonNull VValueBinding typeItemV) {
        this.rootView = rootView;
        this.typeItemIm = typeItemIm;
        this.typeItemName = typeItemName;
        this.typeItemNew = typeItemNew;
        this.typeItemNum = typeItemNum;
        this.typeItemPrice = typeItemPrice;
        this.typeItemV = typeItemV;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TypelistBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree; call inflate with a parent to get layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TypelistBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root returned to bind is the RelativeLayout itself,
        // not the parent.
        View root = inflater.inflate(R.layout.typelist, parent, false);
        // parent must be non-null whenever this is true, because addView is called on it
        // unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TypelistBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to the single error path below, with id
        // still naming the view that failed.
        missingId: {
            id = R.id.type_item_im;
            ImageView typeItemIm = ViewBindings.findChildViewById(rootView, id);
            if (typeItemIm == null) {
                break missingId;
            }

            id = R.id.type_item_name;
            TextView typeItemName = ViewBindings.findChildViewById(rootView, id);
            if (typeItemName == null) {
                break missingId;
            }

            id = R.id.type_item_new;
            // Typed as a plain View, because it is only handed on to GoodsNewBinding.bind.
            View typeItemNew = ViewBindings.findChildViewById(rootView, id);
            if (typeItemNew == null) {
                break missingId;
            }
            // Runs before type_item_num is looked up, so an exception from the nested bind is
            // raised before any later ID is checked.
            GoodsNewBinding binding_typeItemNew = GoodsNewBinding.bind(typeItemNew);

            id = R.id.type_item_num;
            TextView typeItemNum = ViewBindings.findChildViewById(rootView, id);
            if (typeItemNum == null) {
                break missingId;
            }

            id = R.id.type_item_price;
            TextView typeItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (typeItemPrice == null) {
                break missingId;
            }

            id = R.id.type_item_v;
            View typeItemV = ViewBindings.findChildViewById(rootView, id);
            if (typeItemV == null) {
                break missingId;
            }
            // The last lookup. Its nested bind runs only after the first five IDs have been found.
            VValueBinding binding_typeItemV = VValueBinding.bind(typeItemV);

            return new TypelistBinding((RelativeLayout) rootView, typeItemIm, typeItemName,
                    binding_typeItemNew, typeItemNum, typeItemPrice, binding_typeItemV);
        }
        // Builds the NullPointerException message from the resource name of the missing ID, in the
        // form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
