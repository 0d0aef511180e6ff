/*
 * Binds the views of the fragment_store_product_category layout to typed fields, with the same
 * flow as the other binding: the inflate methods inflate the layout and hand the root to bind, and
 * bind is the only caller of the private constructor. bind resolves store_to_search before it
 * casts the root to RelativeLayout, so a missing store_to_search is reported even when the root
 * has the wrong type. Any missing ID ends the lookup with a NullPointerException that names it,
 * and a successful bind yields fields that are all non-null and never reassigned.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class FragmentStoreProductCategoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A LinearLayout here, unlike the ImageView stored under the same ID by the all-baby binding,
     * so the two bindings cannot be handled through one field type.
     */
    @NonNull
    public final LinearLayout storeToSearch;

    /**
     * Filled by casting the root, not by an ID lookup, so it is always the same instance as
     * rootView.
     */
    @NonNull
    public final RelativeLayout typeCollectionAllRl;

    @NonNull
    public final RelativeLayout typeCollectionBack;

    @NonNull
    public final ImageView typeCollectionImg;

    @NonNull
    public final LinearLayout typeCollectionLl;

    @NonNull
    public final TextView typeCollectionName;

    @NonNull
    public final TextView typeCollectionNum;

    /**
     * A separate RelativeLayout found beneath the root by its own ID, distinct from
     * typeCollectionAllRl.
     */
    @NonNull
    public final RelativeLayout typeCollectionRl;

    @NonNull
    public final ImageView typeCollectionStar;

    @NonNull
    public final ImageView typeCollectionToShare;

    @NonNull
    public final ImageView typeCollectionToShop;

    @NonNull
    public final RatingBar typeCollectionToStar;

    @NonNull
    public final TextView typeCollectionToStarNum;

    @NonNull
    public final TextView typeCollectionTv;

    @NonNull
    public final RecyclerView typeRv;

    /**
     * Only bind constructs this class, after checking that every argument was found.
     */
    private FragmentStoreProductCategoryBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout storeToSearch, @NonNull RelativeLayout typeCollectionAllRl,
            @NonNull RelativeLayout typeCollectionBack, @NonNull ImageView typeCollectionImg,
            @NonNull LinearLayout typeCollectionLl, @NonNull TextView typeCollectionName,
            @NonNull TextView typeCollectionNum, @NonNull RelativeLayout typeCollectionRl,
            @NonNull ImageView typeCollectionStar, @NonNull ImageView typeCollectionToShare,
            @NonNull ImageView typeCollectionToShop, @NonNull RatingBar typeCollectionToStar,
            @NonNull TextView typeCollectionToStarNum, @NonNull TextView typeCollectionTv,
            @NonNull RecyclerView typeRv) {
        this.rootView = rootView;
        this.storeToSearch = storeToSearch;
        this.typeCollectionAllRl = typeCollectionAllRl;
        this.typeCollectionBack = typeCollectionBack;
        this.typeCollectionImg = typeCollectionImg;
        this.typeCollectionLl = typeCollectionLl;
        this.typeCollectionName = typeCollectionName;
        this.typeCollectionNum = typeCollectionNum;
        this.typeCollectionRl = typeCollectionRl;
        this.typeCollectionStar = typeCollectionStar;
        this.typeCollectionToShare = typeCollectionToShare;
        this.typeCollectionToShop = typeCollectionToShop;
        this.typeCollectionToStar = typeCollectionToStar;
        this.typeCollectionToStarNum = typeCollectionToStarNum;
        this.typeCollectionTv = typeCollectionTv;
        this.typeRv = typeRv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoreProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent fails at the attach step below, and an
     * inflated layout missing a required ID fails in bind after any attach.
     */
    @NonNull
    public static FragmentStoreProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters for the root, while attaching is left to the next
        // step.
        View root = inflater.inflate(R.layout.fragment_store_product_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an already inflated hierarchy; ID lookups search beneath rootView, and the root must
     * be a RelativeLayout for the later cast to succeed.
     */
    @NonNull
    public static FragmentStoreProductCategoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // This lookup runs before the root cast, so with store_to_search absent the
            // NullPointerException for it is thrown even if the root is not a RelativeLayout.
            id = R.id.store_to_search;
            LinearLayout storeToSearch = ViewBindings.findChildViewById(rootView, id);
            if (storeToSearch == null) {
                break missingId;
            }

            // Throws ClassCastException for a root of another type, after store_to_search was
            // found.
            RelativeLayout typeCollectionAllRl = (RelativeLayout) rootView;

            id = R.id.type_collection_back;
            RelativeLayout typeCollectionBack = ViewBindings.findChildViewById(rootView, id);
            if (typeCollectionBack == null) {
                break missingId;
            }

            id = R.id.type_collection_img;
            ImageView typeCollectionImg = ViewBindings.findChildViewById(rootView, id);
            if (typeCollectionImg == null) {
                break missingId;
            }

            id = R.id.type_collection_ll;
            LinearLayout typeCollectionLl = ViewBindings.findChildViewById(rootView, id);
            if (typeCollectionLl == null) {
                break missingId;
            }

            id = R.id.type_collection_name;
            TextView typeCollectionName = ViewBindings.findChildViewById(rootView, id);
            if (typeCollectionName == null) {
                break missingId;
            }

            id = R.id.type_collection_num;
            TextView typeCollectionNum = ViewBindings.findChildViewById(rootView, id);
            if (typeCollectionNum == null) {
                break missingId;
            }

            id = R.id.type_collection_rl;
            RelativeLayout typeCollectionRl = ViewBindings.findChildViewById(rootView, id);
            if (typeCollectionRl == null) {
                break missingId;
            }

            id = R.id.type_collection_star;
            ImageView typeCollectionStar = ViewBindings.findChildViewById(rootView, id);
            if (typeCollectionStar == null) {
                break missingId;
            }

            id = R.id.type_collection_to_share;
            ImageView typeCollectionToShare = ViewBindings.findChildViewById(rootView, id);
            if (typeCollectionToShare == null) {
                break missingId;
            }

            id = R.id.type_collection_to_shop;
            ImageView typeCollectionToShop = ViewBindings.findChildViewById(rootView, id);
            if (typeCollectionToShop == null) {
                break missingId;
            }

            // The view under this ID must be a RatingBar, or the typed assignment throws
            // ClassCastException instead of reaching the null check.
            id = R.id.type_collection_to_star;
            RatingBar typeCollectionToStar = ViewBindings.findChildViewById(rootView, id);
            if (typeCollectionToStar == null) {
                break missingId;
            }

            id = R.id.type_collection_to_starNum;
            TextView typeCollectionToStarNum = ViewBindings.findChildViewById(rootView, id);
            if (typeCollectionToStarNum == null) {
                break missingId;
            }

            id = R.id.type_collection_tv;
            TextView typeCollectionTv = ViewBindings.findChildViewById(rootView, id);
            if (typeCollectionTv == null) {
                break missingId;
            }

            // Last lookup, so the list is reported only when every earlier ID was found.
            id = R.id.type_rv;
            RecyclerView typeRv = ViewBindings.findChildViewById(rootView, id);
            if (typeRv == null) {
                break missingId;
            }

            // The root appears twice, as rootView and as typeCollectionAllRl.
            return new FragmentStoreProductCategoryBinding((RelativeLayout) rootView, storeToSearch,
                    typeCollectionAllRl, typeCollectionBack, typeCollectionImg, typeCollectionLl,
                    typeCollectionName, typeCollectionNum, typeCollectionRl, typeCollectionStar,
                    typeCollectionToShare, typeCollectionToShop, typeCollectionToStar,
                    typeCollectionToStarNum, typeCollectionTv, typeRv);
        }
        // id still holds the failed lookup's ID, and getResourceName gives its full name, such as
        // one ending in id/type_rv when only the list is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
