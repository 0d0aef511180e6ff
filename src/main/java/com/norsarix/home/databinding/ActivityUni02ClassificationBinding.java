/*
 * Binds a layout with a LinearLayout root to typed references for an included back bar, a
 * RecyclerView, two inner LinearLayouts, an ImageView and a ScrollView. Both inflate overloads
 * load the layout and pass its root to bind. bind looks up each child by id in a fixed order and
 * builds the instance through the private constructor. The first child that cannot be found stops
 * the lookups and ends in a NullPointerException that names its id, so a returned binding always
 * holds non-null references.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class ActivityUni02ClassificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included back layout rather than a raw view, so the back bar's own
   * children are reached through it.
   */
  @NonNull
  public final BackBinding classificationBack;

  @NonNull
  public final RecyclerView classificationRecycler;

  @NonNull
  public final LinearLayout linearClassification;

  @NonNull
  public final LinearLayout linearRv;

  @NonNull
  public final ImageView ucImage;

  @NonNull
  public final ScrollView uni02ClassificationScroll;

  /**
   * Private, so instances are created only by bind after every lookup has succeeded.
   */
  private ActivityUni02ClassificationBinding(@NonNull LinearLayout rootView,
      @NonNull BackBinding classificationBack, @NonNull RecyclerView classificationRecycler,
      @NonNull LinearLayout linearClassification, @NonNull LinearLayout linearRv,
      @NonNull ImageView ucImage, @NonNull ScrollView uni02ClassificationScroll) {
    this.rootView = rootView;
    this.classificationBack = classificationBack;
    this.classificationRecycler = classificationRecycler;
    this.linearClassification = linearClassification;
    this.linearRv = linearRv;
    this.ucImage = ucImage;
    this.uni02ClassificationScroll = uni02ClassificationScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUni02ClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUni02ClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it. Attaching is left
    // to addView below, because inflating with attach set to true would return the parent rather
    // than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_uni02_classification, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUni02ClassificationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.classification_back;
      View classificationBack = ViewBindings.findChildViewById(rootView, id);
      if (classificationBack == null) {
        break missingId;
      }
      // The found view is handed to BackBinding.bind, and the field keeps that binding.
      BackBinding binding_classificationBack = BackBinding.bind(classificationBack);

      id = R.id.classification_recycler;
      RecyclerView classificationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classificationRecycler == null) {
        break missingId;
      }

      id = R.id.linear_classification;
      LinearLayout linearClassification = ViewBindings.findChildViewById(rootView, id);
      if (linearClassification == null) {
        break missingId;
      }

      id = R.id.linear_rv;
      LinearLayout linearRv = ViewBindings.findChildViewById(rootView, id);
      if (linearRv == null) {
        break missingId;
      }

      id = R.id.uc_image;
      ImageView ucImage = ViewBindings.findChildViewById(rootView, id);
      if (ucImage == null) {
        break missingId;
      }

      id = R.id.uni02_classification_scroll;
      ScrollView uni02ClassificationScroll = ViewBindings.findChildViewById(rootView, id);
      if (uni02ClassificationScroll == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityUni02ClassificationBinding((LinearLayout) rootView,
          binding_classificationBack, classificationRecycler, linearClassification, linearRv,
          ucImage, uni02ClassificationScroll);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, if
    // classification_recycler is absent, the back bar is bound first, id then holds
    // R.id.classification_recycler, and the message ends in id/classification_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
