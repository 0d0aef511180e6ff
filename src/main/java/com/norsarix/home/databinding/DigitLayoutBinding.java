/*
 * Binds the five required children of the digit_layout layout (two EditTexts, a TextView and two
 * ImageViews under a LinearLayout root) into public final fields. Either inflate overload builds
 * the tree and passes its root to bind. bind checks each ID in turn and either returns the holder
 * or throws a NullPointerException naming the first ID it could not find.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class DigitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText artificialIdCardEdit;

  @NonNull
  public final EditText artificialNameEdit;

  @NonNull
  public final TextView artificialNext;

  @NonNull
  public final ImageView humanImg;

  @NonNull
  public final ImageView nationalImg;

  private DigitLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText artificialIdCardEdit, @NonNull EditText artificialNameEdit,
      @NonNull TextView artificialNext, @NonNull ImageView humanImg,
      @NonNull ImageView nationalImg) {
    this.rootView = rootView;
    this.artificialIdCardEdit = artificialIdCardEdit;
    this.artificialNameEdit = artificialNameEdit;
    this.artificialNext = artificialNext;
    this.humanImg = humanImg;
    this.nationalImg = nationalImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies layout params,
    // and the manual addView below needs a non-null parent when attaching is requested.
    View root = inflater.inflate(R.layout.digit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is artificial_id_card_edit, artificial_name_edit, artificial_next, human_img,
    // national_img; when the block is left by break, id still holds the failing step's ID.
    missingId: {
      id = R.id.artificial_id_card_edit;
      EditText artificialIdCardEdit = ViewBindings.findChildViewById(rootView, id);
      if (artificialIdCardEdit == null) {
        break missingId;
      }

      id = R.id.artificial_name_edit;
      EditText artificialNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (artificialNameEdit == null) {
        break missingId;
      }

      id = R.id.artificial_next;
      TextView artificialNext = ViewBindings.findChildViewById(rootView, id);
      if (artificialNext == null) {
        break missingId;
      }

      id = R.id.human_img;
      ImageView humanImg = ViewBindings.findChildViewById(rootView, id);
      if (humanImg == null) {
        break missingId;
      }

      id = R.id.national_img;
      ImageView nationalImg = ViewBindings.findChildViewById(rootView, id);
      if (nationalImg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here
      // even though every child was found.
      return new DigitLayoutBinding((LinearLayout) rootView, artificialIdCardEdit,
          artificialNameEdit, artificialNext, humanImg, nationalImg);
    }
    // getResourceName gives the package:type/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
