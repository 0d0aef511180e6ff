/*
 * Binds the views of the fragment_store_all_baby layout to typed fields so callers can reach them
 * without looking up IDs themselves. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated root to bind; both paths end in bind, the only
 * place that calls the private constructor. bind looks up each required child by ID in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException that names that
 * ID. A binding returned from bind therefore has every field set to a view from the same
 * hierarchy, and the fields never change afterwards.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds one inflated copy of the layout; each call to inflate or bind creates a new view hierarchy
 * or wraps the given one, so two bindings never share fields unless bind is called twice on the
 * same root.
 */
public final class FragmentStoreAllBabyBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and exposed only through getRoot; it is the same
     * object as allBabyAllRl.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by ID: bind fills it by casting the root itself, so it is always the same
     * instance as rootView.
     */
    @NonNull
    public final RelativeLayout allBabyAllRl;

    @NonNull
    public final RelativeLayout allBabyCollectionBack;

    @NonNull
    public final ImageView allBabyCollectionImg;

    @NonNull
    public final LinearLayout allBabyCollectionLl;

    @NonNull
    public final TextView allBabyCollectionName;

    @NonNull
    public final TextView allBabyCollectionNum;

    @NonNull
    public final ImageView allBabyCollectionStar;

    @NonNull
    public final ImageView allBabyCollectionToShare;

    @NonNull
    public final ImageView allBabyCollectionToShop;

    @NonNull
    public final TextView allBabyCollectionTv;

    @NonNull
    public final LinearLayout allBabyLl1;

    @NonNull
    public final LinearLayout allBabyLl2;

    @NonNull
    public final LinearLayout allBabyLl3;

    @NonNull
    public final LinearLayout allBabyLl4;

    /**
     * Looked up by its own ID beneath the root, so it is a different view from allBabyAllRl and
     * rootView.
     */
    @NonNull
    public final RelativeLayout allBabyRl;

    @NonNull
    public final ImageView allBabySortImg1;

    @NonNull
    public final ImageView allBabySortImg2;

    @NonNull
    public final ImageView allBabySortImg3;

    @NonNull
    public final ImageView allBabySortImg4;

    @NonNull
    public final TextView allBabySortName1;

    @NonNull
    public final TextView allBabySortName2;

    @NonNull
    public final TextView allBabySortName3;

    @NonNull
    public final TextView allBabySortName4;

    @NonNull
    public final RecyclerView allBabySortRv;

    @NonNull
    public final SmartRefreshLayout allBabySortSm;

    @NonNull
    public final RatingBar allBabyToStar;

    @NonNull
    public final TextView allBabyToStarNum;

    /**
     * Typed as ImageView here, so code that handles this ID should use this binding's type for it
     * rather than assume the same type across layouts.
     */
    @NonNull
    public final ImageView storeToSearch;

    /**
     * Private so that instances come only from bind, which guarantees that none of these arguments
     * is null.
     */
    private FragmentStoreAllBabyBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout allBabyAllRl, @NonNull RelativeLayout allBabyCollectionBack,
            @NonNull ImageView allBabyCollectionImg, @NonNull LinearLayout allBabyCollectionLl,
            @NonNull TextView allBabyCollectionName, @NonNull TextView allBabyCollectionNum,
            @NonNull ImageView allBabyCollectionStar, @NonNull ImageView allBabyCollectionToShare,
            @NonNull ImageView allBabyCollectionToShop, @NonNull TextView allBabyCollectionTv,
            @NonNull LinearLayout allBabyLl1, @NonNull LinearLayout allBabyLl2,
            @NonNull LinearLayout allBabyLl3, @NonNull LinearLayout allBabyLl4,
            @NonNull RelativeLayout allBabyRl, @NonNull ImageView allBabySortImg1,
            @NonNull ImageView allBabySortImg2, @NonNull ImageView allBabySortImg3,
            @NonNull ImageView allBabySortImg4, @NonNull TextView allBabySortName1,
            @NonNull TextView allBabySortName2, @NonNull TextView allBabySortName3,
            @NonNull TextView allBabySortName4, @NonNull RecyclerView allBabySortRv,
            @NonNull SmartRefreshLayout allBabySortSm, @NonNull RatingBar allBabyToStar,
            @NonNull TextView allBabyToStarNum, @NonNull ImageView storeToSearch) {
        this.rootView = rootView;
        this.allBabyAllRl = allBabyAllRl;
        this.allBabyCollectionBack = allBabyCollectionBack;
        this.allBabyCollectionImg = allBabyCollectionImg;
        this.allBabyCollectionLl = allBabyCollectionLl;
        this.allBabyCollectionName = allBabyCollectionName;
        this.allBabyCollectionNum = allBabyCollectionNum;
        this.allBabyCollectionStar = allBabyCollectionStar;
        this.allBabyCollectionToShare = allBabyCollectionToShare;
        this.allBabyCollectionToShop = allBabyCollectionToShop;
        this.allBabyCollectionTv = allBabyCollectionTv;
        this.allBabyLl1 = allBabyLl1;
        this.allBabyLl2 = allBabyLl2;
        this.allBabyLl3 = allBabyLl3;
        this.allBabyLl4 = allBabyLl4;
        this.allBabyRl = allBabyRl;
        this.allBabySortImg1 = allBabySortImg1;
        this.allBabySortImg2 = allBabySortImg2;
        this.allBabySortImg3 = allBabySortImg3;
        this.allBabySortImg4 = allBabySortImg4;
        this.allBabySortName1 = allBabySortName1;
        this.allBabySortName2 = allBabySortName2;
        this.allBabySortName3 = allBabySortName3;
        this.allBabySortName4 = allBabySortName4;
        this.allBabySortRv = allBabySortRv;
        this.allBabySortSm = allBabySortSm;
        this.allBabyToStar = allBabyToStar;
        this.allBabyToStarNum = allBabyToStarNum;
        this.storeToSearch = storeToSearch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument inflate with a null parent and attachToParent false, so
     * the root gets no parent layout parameters and is not added to any view.
     */
    @NonNull
    public static FragmentStoreAllBabyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then wraps it through bind, so an
     * inflated layout missing a required ID fails here with the same exception as bind; parent
     * must be non-null when attachToParent is true, because it is then dereferenced.
     */
    @NonNull
    public static FragmentStoreAllBabyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout parameters from the parent's
        // type, while false keeps the inflater from attaching it so the attach step below controls
        // that.
        View root = inflater.inflate(R.layout.fragment_store_all_baby, parent, false);
        // Attaching happens before bind runs, so if bind then throws, the view has already been
        // added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an existing hierarchy whose root must be a RelativeLayout; otherwise the cast below
     * throws ClassCastException before any child is searched.
     */
    @NonNull
    public static FragmentStoreAllBabyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup leaves this labeled block early, skipping the return and reaching the
        // throw, with id still set to the ID that was not found.
        missingId: {
            // The root needs no lookup, so this cast comes first and cannot fail once bind was
            // entered with a RelativeLayout.
            RelativeLayout allBabyAllRl = (RelativeLayout) rootView;

            // id is overwritten before every lookup so that it always names the view currently
            // being searched for, which is what the error message after the block reports.
            id = R.id.allBaby_collection_back;
            // Searches the views beneath rootView for this ID and returns null when none matches;
            // the result is cast to the declared type, so a view of another type under this ID
            // throws ClassCastException rather than breaking out.
            RelativeLayout allBabyCollectionBack = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in declaration order and the first null ends the search, so when several
            // IDs are missing only the earliest is reported; if allBaby_ll3 and allBaby_sort_rv
            // are both absent, the message names allBaby_ll3.
            if (allBabyCollectionBack == null) {
                break missingId;
            }

            id = R.id.allBaby_collection_img;
            ImageView allBabyCollectionImg = ViewBindings.findChildViewById(rootView, id);
            if (allBabyCollectionImg == null) {
                break missingId;
            }

            id = R.id.allBaby_collection_ll;
            LinearLayout allBabyCollectionLl = ViewBindings.findChildViewById(rootView, id);
            if (allBabyCollectionLl == null) {
                break missingId;
            }

            id = R.id.allBaby_collection_name;
            TextView allBabyCollectionName = ViewBindings.findChildViewById(rootView, id);
            if (allBabyCollectionName == null) {
                break missingId;
            }

            id = R.id.allBaby_collection_num;
            TextView allBabyCollectionNum = ViewBindings.findChildViewById(rootView, id);
            if (allBabyCollectionNum == null) {
                break missingId;
            }

            id = R.id.allBaby_collection_star;
            ImageView allBabyCollectionStar = ViewBindings.findChildViewById(rootView, id);
            if (allBabyCollectionStar == null) {
                break missingId;
            }

            id = R.id.allBaby_collection_to_share;
            ImageView allBabyCollectionToShare = ViewBindings.findChildViewById(rootView, id);
            if (allBabyCollectionToShare == null) {
                break missingId;
            }

            id = R.id.allBaby_collection_to_shop;
            ImageView allBabyCollectionToShop = ViewBindings.findChildViewById(rootView, id);
            if (allBabyCollectionToShop == null) {
                break missingId;
            }

            id = R.id.allBaby_collection_tv;
            TextView allBabyCollectionTv = ViewBindings.findChildViewById(rootView, id);
            if (allBabyCollectionTv == null) {
                break missingId;
            }

            id = R.id.allBaby_ll1;
            LinearLayout allBabyLl1 = ViewBindings.findChildViewById(rootView, id);
            if (allBabyLl1 == null) {
                break missingId;
            }

            id = R.id.allBaby_ll2;
            LinearLayout allBabyLl2 = ViewBindings.findChildViewById(rootView, id);
            if (allBabyLl2 == null) {
                break missingId;
            }

            id = R.id.allBaby_ll3;
            LinearLayout allBabyLl3 = ViewBindings.findChildViewById(rootView, id);
            if (allBabyLl3 == null) {
                break missingId;
            }

            id = R.id.allBaby_ll4;
            LinearLayout allBabyLl4 = ViewBindings.findChildViewById(rootView, id);
            if (allBabyLl4 == null) {
                break missingId;
            }

            id = R.id.allBaby_rl;
            RelativeLayout allBabyRl = ViewBindings.findChildViewById(rootView, id);
            if (allBabyRl == null) {
                break missingId;
            }

            id = R.id.allBaby_sortImg1;
            ImageView allBabySortImg1 = ViewBindings.findChildViewById(rootView, id);
            if (allBabySortImg1 == null) {
                break missingId;
            }

            id = R.id.allBaby_sortImg2;
            ImageView allBabySortImg2 = ViewBindings.findChildViewById(rootView, id);
            if (allBabySortImg2 == null) {
                break missingId;
            }

            id = R.id.allBaby_sortImg3;
            ImageView allBabySortImg3 = ViewBindings.findChildViewById(rootView, id);
            if (allBabySortImg3 == null) {
                break missingId;
            }

            id = R.id.allBaby_sortImg4;
            ImageView allBabySortImg4 = ViewBindings.findChildViewById(rootView, id);
            if (allBabySortImg4 == null) {
                break missingId;
            }

            id = R.id.allBaby_sortName1;
            TextView allBabySortName1 = ViewBindings.findChildViewById(rootView, id);
            if (allBabySortName1 == null) {
                break missingId;
            }

            id = R.id.allBaby_sortName2;
            TextView allBabySortName2 = ViewBindings.findChildViewById(rootView, id);
            if (allBabySortName2 == null) {
                break missingId;
            }

            id = R.id.allBaby_sortName3;
            TextView allBabySortName3 = ViewBindings.findChildViewById(rootView, id);
            if (allBabySortName3 == null) {
                break missingId;
            }

            id = R.id.allBaby_sortName4;
            TextView allBabySortName4 = ViewBindings.findChildViewById(rootView, id);
            if (allBabySortName4 == null) {
                break missingId;
            }

            // The list and the refresh container below are resolved like every other child; this
            // binding only locates them and does not set an adapter, layout manager or listeners.
            id = R.id.allBaby_sort_rv;
            RecyclerView allBabySortRv = ViewBindings.findChildViewById(rootView, id);
            if (allBabySortRv == null) {
                break missingId;
            }

            id = R.id.allBaby_sort_sm;
            SmartRefreshLayout allBabySortSm = ViewBindings.findChildViewById(rootView, id);
            if (allBabySortSm == null) {
                break missingId;
            }

            // Assigning to RatingBar means the view under this ID must be a RatingBar or a
            // subclass, or the assignment throws ClassCastException.
            id = R.id.allBaby_to_star;
            RatingBar allBabyToStar = ViewBindings.findChildViewById(rootView, id);
            if (allBabyToStar == null) {
                break missingId;
            }

            id = R.id.allBaby_to_starNum;
            TextView allBabyToStarNum = ViewBindings.findChildViewById(rootView, id);
            if (allBabyToStarNum == null) {
                break missingId;
            }

            id = R.id.store_to_search;
            ImageView storeToSearch = ViewBindings.findChildViewById(rootView, id);
            if (storeToSearch == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the root is passed twice, once as rootView
            // and once as allBabyAllRl.
            return new FragmentStoreAllBabyBinding((RelativeLayout) rootView, allBabyAllRl,
                    allBabyCollectionBack, allBabyCollectionImg, allBabyCollectionLl,
                    allBabyCollectionName, allBabyCollectionNum, allBabyCollectionStar,
                    allBabyCollectionToShare, allBabyCollectionToShop, allBabyCollectionTv,
                    allBabyLl1, allBabyLl2, allBabyLl3, allBabyLl4, allBabyRl, allBabySortImg1,
                    allBabySortImg2, allBabySortImg3, allBabySortImg4, allBabySortName1,
                    allBabySortName2, allBabySortName3, allBabySortName4, allBabySortRv,
                    allBabySortSm, allBabyToStar, allBabyToStarNum, storeToSearch);
        }
        // getResourceName turns the numeric ID left by the failed lookup into its full name in the
        // form package:type/entry, for example one ending in id/allBaby_ll3; this local variable
        // lives in a separate namespace from the block label of the same name.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, not a custom type, so callers
        // that want to recover must catch that exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
