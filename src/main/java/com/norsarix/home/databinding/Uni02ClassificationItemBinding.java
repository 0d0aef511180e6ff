/*
 * Binds the uni02_classification_item layout, whose root is a RelativeLayout, to one ImageView and
 * one TextView. inflate creates the tree and bind resolves uc_item_image and then uc_item_text. It
 * fails with a NullPointerException naming the first ID it could not find.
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

public final class Uni02ClassificationItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ucItemImage;

    @NonNull
    public final TextView ucItemText;

    private Uni02ClassificationItemBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ImageView ucItemImage, @NonNull TextView ucItemText) {
        this.rootView = rootView;
        this.ucItemImage = ucItemImage;
        this.ucItemText = ucItemText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Uni02ClassificationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Uni02ClassificationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach. Attaching is done below so that bind always receives the
        // layout root.
        View root = inflater.inflate(R.layout.uni02_classification_item, parent, false);
        // A true flag needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Uni02ClassificationItemBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id holds whichever of the two IDs was missing. If uc_item_image is
        // absent, uc_item_text is never searched.
        missingId: {
            id = R.id.uc_item_image;
            ImageView ucItemImage = ViewBindings.findChildViewById(rootView, id);
            if (ucItemImage == null) {
                break missingId;
            }

            id = R.id.uc_item_text;
            TextView ucItemText = ViewBindings.findChildViewById(rootView, id);
            if (ucItemText == null) {
                break missingId;
            }

            // The RelativeLayout cast comes last. A root of another type throws a
            // ClassCastException only after both children are found.
            return new Uni02ClassificationItemBinding((RelativeLayout) rootView, ucItemImage,
                    ucItemText);
        }
        // For example, a missing uc_item_text gives a message ending in id/uc_item_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
