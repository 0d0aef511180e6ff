/*
 * Binds the uni02_classify_item layout, whose root is a LinearLayout, to one ImageView and one
 * TextView. inflate builds the tree and bind resolves uni02_cls_im and then uni02_cls_tv. It
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class Uni02ClassifyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView uni02ClsIm;

    @NonNull
    public final TextView uni02ClsTv;

    /**
     * Private; instances come only from bind, which guarantees every argument was found.
     */
    private Uni02ClassifyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView uni02ClsIm,
                                     @NonNull TextView uni02ClsTv) {
        this.rootView = rootView;
        this.uni02ClsIm = uni02ClsIm;
        this.uni02ClsTv = uni02ClsTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Uni02ClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Uni02ClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so the inflater returns the item root, which bind
        // expects.
        View root = inflater.inflate(R.layout.uni02_classify_item, parent, false);
        // parent must be non-null when this is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Uni02ClassifyItemBinding bind(@NonNull View rootView) {
        int id;
        // If uni02_cls_im is missing, the break happens before uni02_cls_tv is searched, and id
        // still names uni02_cls_im.
        missingId: {
            id = R.id.uni02_cls_im;
            ImageView uni02ClsIm = ViewBindings.findChildViewById(rootView, id);
            if (uni02ClsIm == null) {
                break missingId;
            }

            id = R.id.uni02_cls_tv;
            TextView uni02ClsTv = ViewBindings.findChildViewById(rootView, id);
            if (uni02ClsTv == null) {
                break missingId;
            }

            // The LinearLayout cast is reached only after both lookups succeed.
            return new Uni02ClassifyItemBinding((LinearLayout) rootView, uni02ClsIm, uni02ClsTv);
        }
        // Turns the int ID into its resource name for the exception message, for example one
        // ending in id/uni02_cls_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
