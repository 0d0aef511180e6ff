/*
 * Binds the uni02_classification_list_tab_item layout, whose root is a RelativeLayout, to a
 * CheckBox and a TextView. inflate creates the tree and bind looks up uni02_list_item_border and
 * then uni02_list_item_text. A missing view stops bind with a NullPointerException that names that
 * ID.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class Uni02ClassificationListTabItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up as a CheckBox. A different widget class under uni02_list_item_border throws a
     * ClassCastException at the assignment in bind, not the missing-view error.
     */
    @NonNull
    public final CheckBox uni02ListItemBorder;

    @NonNull
    public final TextView uni02ListItemText;

    private Uni02ClassificationListTabItemBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull CheckBox uni02ListItemBorder,
                                                  @NonNull TextView uni02ListItemText) {
        this.rootView = rootView;
        this.uni02ListItemBorder = uni02ListItemBorder;
        this.uni02ListItemText = uni02ListItemText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Uni02ClassificationListTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Uni02ClassificationListTabItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the view handed to bind is always the list item
        // root.
        View root = inflater.inflate(R.layout.uni02_classification_list_tab_item, parent, false);
        // With attachToParent true and a null parent, parent.addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Uni02ClassificationListTabItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID to id first, so a break out of this block carries the failing
        // ID to the error code below.
        missingId: {
            id = R.id.uni02_list_item_border;
            CheckBox uni02ListItemBorder = ViewBindings.findChildViewById(rootView, id);
            if (uni02ListItemBorder == null) {
                break missingId;
            }

            id = R.id.uni02_list_item_text;
            TextView uni02ListItemText = ViewBindings.findChildViewById(rootView, id);
            if (uni02ListItemText == null) {
                break missingId;
            }

            // The root cast happens after both children are found. A non-RelativeLayout root fails
            // here with a ClassCastException.
            return new Uni02ClassificationListTabItemBinding((RelativeLayout) rootView,
                    uni02ListItemBorder, uni02ListItemText);
        }
        // The resource name, of the form package:id/entry, makes the thrown message readable, for
        // example one ending in id/uni02_list_item_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
