/*
 * Binds the uni02_classification_layout layout, whose root is a RelativeLayout, to a border view
 * and a TextView. inflate builds the tree and bind finds uc_item_border and then
 * uni02_classification_item, throwing on the first one absent. The border is kept only as a View,
 * so bind does not depend on which widget class the layout uses for it.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class Uni02ClassificationLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed only as View, so any widget class under uc_item_border is accepted without a cast
     * failure.
     */
    @NonNull
    public final View ucItemBorder;

    @NonNull
    public final TextView uni02ClassificationItem;

    private Uni02ClassificationLayoutBinding(@NonNull RelativeLayout rootView,
                                             @NonNull View ucItemBorder,
                                             @NonNull TextView uni02ClassificationItem) {
        this.rootView = rootView;
        this.ucItemBorder = ucItemBorder;
        this.uni02ClassificationItem = uni02ClassificationItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Uni02ClassificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent, detached result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Uni02ClassificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached on purpose. The parent only shapes the root's layout params, and
        // attaching is done separately.
        View root = inflater.inflate(R.layout.uni02_classification_layout, parent, false);
        // parent is annotated Nullable but must be non-null when this flag is true, because
        // addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Uni02ClassificationLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the ID being searched, so the error path below can name it after a break.
        missingId: {
            id = R.id.uc_item_border;
            // Plain View lookup: only a missing view fails here, never a type mismatch.
            View ucItemBorder = ViewBindings.findChildViewById(rootView, id);
            if (ucItemBorder == null) {
                break missingId;
            }

            id = R.id.uni02_classification_item;
            TextView uni02ClassificationItem = ViewBindings.findChildViewById(rootView, id);
            if (uni02ClassificationItem == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout happens only once both lookups succeed.
            return new Uni02ClassificationLayoutBinding((RelativeLayout) rootView, ucItemBorder,
                    uni02ClassificationItem);
        }
        // Converts the failing int ID to its resource name, for example one ending in
        // id/uni02_classification_item, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
