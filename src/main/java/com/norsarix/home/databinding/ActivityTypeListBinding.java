/*
 * Wraps the activity_type_list layout, whose root is a RelativeLayout, and exposes sixteen child
 * views as typed fields, including a RecyclerView and a SmartRefreshLayout. Both inflate overloads
 * build the tree and pass it to bind, which also accepts a tree the caller already has. bind looks
 * up each id in a fixed order and creates the binding only when every one is found. If any id is
 * missing, bind throws a NullPointerException that names the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTypeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private root plus public fields, all final; each field is set once by the constructor and is
   * non-null, because bind constructs only after every lookup has succeeded.
   */
  @NonNull
  public final RelativeLayout typeBack;

  /**
   * The fields come in four numbered sets (typeLl, typeSortImg and typeSortName, suffixes 1 to 4);
   * each view has its own id and its own lookup, so the matching numbers are not tied together in
   * code.
   */
  @NonNull
  public final LinearLayout typeLl1;

  @NonNull
  public final LinearLayout typeLl2;

  @NonNull
  public final LinearLayout typeLl3;

  @NonNull
  public final LinearLayout typeLl4;

  @NonNull
  public final ImageView typeSortImg1;

  @NonNull
  public final ImageView typeSortImg2;

  @NonNull
  public final ImageView typeSortImg3;

  @NonNull
  public final ImageView typeSortImg4;

  @NonNull
  public final TextView typeSortName1;

  @NonNull
  public final TextView typeSortName2;

  @NonNull
  public final TextView typeSortName3;

  @NonNull
  public final TextView typeSortName4;

  /**
   * typeSortRv and typeSortSm are looked up independently under rootView; the binding does not
   * record whether one contains the other.
   */
  @NonNull
  public final RecyclerView typeSortRv;

  @NonNull
  public final SmartRefreshLayout typeSortSm;

  @NonNull
  public final TextView typeTitle;

  /**
   * Private, so bind is the only caller; it stores the seventeen references as given, in the order
   * bind passes them.
   */
  private ActivityTypeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout typeBack, @NonNull LinearLayout typeLl1, @NonNull LinearLayout typeLl2,
      @NonNull LinearLayout typeLl3, @NonNull LinearLayout typeLl4,
      @NonNull ImageView typeSortImg1, @NonNull ImageView typeSortImg2,
      @NonNull ImageView typeSortImg3, @NonNull ImageView typeSortImg4,
      @NonNull TextView typeSortName1, @NonNull TextView typeSortName2,
      @NonNull TextView typeSortName3, @NonNull TextView typeSortName4,
      @NonNull RecyclerView typeSortRv, @NonNull SmartRefreshLayout typeSortSm,
      @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.typeBack = typeBack;
    this.typeLl1 = typeLl1;
    this.typeLl2 = typeLl2;
    this.typeLl3 = typeLl3;
    this.typeLl4 = typeLl4;
    this.typeSortImg1 = typeSortImg1;
    this.typeSortImg2 = typeSortImg2;
    this.typeSortImg3 = typeSortImg3;
    this.typeSortImg4 = typeSortImg4;
    this.typeSortName1 = typeSortName1;
    this.typeSortName2 = typeSortName2;
    this.typeSortName3 = typeSortName3;
    this.typeSortName4 = typeSortName4;
    this.typeSortRv = typeSortRv;
    this.typeSortSm = typeSortSm;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the result is detached and the root gets no LayoutParams from a parent.
   */
  @NonNull
  public static ActivityTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the inflater can size LayoutParams for it, but attaching is done by
   * hand, so the returned binding still wraps the layout root; true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a freshly inflated tree or on any existing view whose children carry these ids; the
   * lookup order sets which missing id gets reported when several are absent.
   */
  @NonNull
  public static ActivityTypeListBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the error code below, so only a fully
    // successful run reaches the return; id is always assigned before its lookup so it names the
    // view that failed.
    missingId: {
      id = R.id.type_back;
      RelativeLayout typeBack = ViewBindings.findChildViewById(rootView, id);
      if (typeBack == null) {
        break missingId;
      }

      id = R.id.type_ll1;
      LinearLayout typeLl1 = ViewBindings.findChildViewById(rootView, id);
      if (typeLl1 == null) {
        break missingId;
      }

      id = R.id.type_ll2;
      LinearLayout typeLl2 = ViewBindings.findChildViewById(rootView, id);
      if (typeLl2 == null) {
        break missingId;
      }

      id = R.id.type_ll3;
      LinearLayout typeLl3 = ViewBindings.findChildViewById(rootView, id);
      if (typeLl3 == null) {
        break missingId;
      }

      id = R.id.type_ll4;
      LinearLayout typeLl4 = ViewBindings.findChildViewById(rootView, id);
      if (typeLl4 == null) {
        break missingId;
      }

      id = R.id.type_sortImg1;
      ImageView typeSortImg1 = ViewBindings.findChildViewById(rootView, id);
      if (typeSortImg1 == null) {
        break missingId;
      }

      id = R.id.type_sortImg2;
      ImageView typeSortImg2 = ViewBindings.findChildViewById(rootView, id);
      if (typeSortImg2 == null) {
        break missingId;
      }

      id = R.id.type_sortImg3;
      ImageView typeSortImg3 = ViewBindings.findChildViewById(rootView, id);
      if (typeSortImg3 == null) {
        break missingId;
      }

      id = R.id.type_sortImg4;
      ImageView typeSortImg4 = ViewBindings.findChildViewById(rootView, id);
      if (typeSortImg4 == null) {
        break missingId;
      }

      id = R.id.type_sortName1;
      TextView typeSortName1 = ViewBindings.findChildViewById(rootView, id);
      if (typeSortName1 == null) {
        break missingId;
      }

      id = R.id.type_sortName2;
      TextView typeSortName2 = ViewBindings.findChildViewById(rootView, id);
      if (typeSortName2 == null) {
        break missingId;
      }

      id = R.id.type_sortName3;
      TextView typeSortName3 = ViewBindings.findChildViewById(rootView, id);
      if (typeSortName3 == null) {
        break missingId;
      }

      id = R.id.type_sortName4;
      TextView typeSortName4 = ViewBindings.findChildViewById(rootView, id);
      if (typeSortName4 == null) {
        break missingId;
      }

      // findChildViewById is generic, so the found view is cast to the declared type at this
      // assignment; a view with this id but of another class would throw ClassCastException here
      // rather than be treated as missing.
      id = R.id.type_sort_rv;
      RecyclerView typeSortRv = ViewBindings.findChildViewById(rootView, id);
      if (typeSortRv == null) {
        break missingId;
      }

      id = R.id.type_sort_sm;
      // SmartRefreshLayout is a third-party class, so that library must be on the classpath for
      // this lookup and this field to compile.
      SmartRefreshLayout typeSortSm = ViewBindings.findChildViewById(rootView, id);
      if (typeSortSm == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is cast to RelativeLayout last, so
      // a root of another class fails only after the child checks.
      return new ActivityTypeListBinding((RelativeLayout) rootView, typeBack, typeLl1, typeLl2,
          typeLl3, typeLl4, typeSortImg1, typeSortImg2, typeSortImg3, typeSortImg4, typeSortName1,
          typeSortName2, typeSortName3, typeSortName4, typeSortRv, typeSortSm, typeTitle);
    }
    // Converts the failing id to its package:type/entry name, e.g.
    // com.norsarix.home:id/type_sort_rv, so the exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
