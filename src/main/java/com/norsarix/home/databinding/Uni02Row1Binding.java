/*
 * Binds the uni02_row1 layout, whose root is a LinearLayout, to two ImageViews. inflate creates
 * the tree and bind looks up uni02_row_im1 and then uni02_row_im2. It throws a
 * NullPointerException naming the first one missing.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class Uni02Row1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view found under uni02_row_im1. It is searched first, so its absence is reported even
     * when uni02_row_im2 is also missing.
     */
    @NonNull
    public final ImageView uni02RowIm1;

    @NonNull
    public final ImageView uni02RowIm2;

    private Uni02Row1Binding(@NonNull LinearLayout rootView, @NonNull ImageView uni02RowIm1,
                             @NonNull ImageView uni02RowIm2) {
        this.rootView = rootView;
        this.uni02RowIm1 = uni02RowIm1;
        this.uni02RowIm2 = uni02RowIm2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Uni02Row1Binding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Uni02Row1Binding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root passed to bind is the row itself, not the
        // parent.
        View root = inflater.inflate(R.layout.uni02_row1, parent, false);
        // When this is true, a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Uni02Row1Binding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it holds the ID that was not found.
        missingId: {
            id = R.id.uni02_row_im1;
            ImageView uni02RowIm1 = ViewBindings.findChildViewById(rootView, id);
            if (uni02RowIm1 == null) {
                break missingId;
            }

            id = R.id.uni02_row_im2;
            ImageView uni02RowIm2 = ViewBindings.findChildViewById(rootView, id);
            if (uni02RowIm2 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both images are found.
            return new Uni02Row1Binding((LinearLayout) rootView, uni02RowIm1, uni02RowIm2);
        }
        // Reports the missing view by resource name, for example one ending in id/uni02_row_im2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
