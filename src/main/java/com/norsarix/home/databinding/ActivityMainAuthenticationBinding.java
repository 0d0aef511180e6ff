/*
 * Binds R.layout.activity_main_authentication, whose root is a LinearLayout, to nine fields. Eight
 * are direct views: RelativeLayouts, TextViews and ImageViews. One is a BackBinding built from the
 * view with id main_authentication_back. inflate creates the layout and hands its root to bind.
 * bind searches each id in turn, wraps the back view through BackBinding.bind, and passes
 * everything to the private constructor. The first id that cannot be found stops the process with
 * a NullPointerException carrying that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class ActivityMainAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout digitRela;

  @NonNull
  public final TextView digitText;

  /**
   * A binding object rather than a view: the constructor receives the result of BackBinding.bind,
   * not the raw view found under the root.
   */
  @NonNull
  public final BackBinding mainAuthenticationBack;

  @NonNull
  public final ImageView realNameImg;

  @NonNull
  public final ImageView realNameImg2;

  @NonNull
  public final RelativeLayout realNameRela;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final ImageView rightIconImg;

  @NonNull
  public final ImageView rightIconImg2;

  /**
   * Private, so every instance comes from bind with all nine arguments non-null.
   */
  private ActivityMainAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout digitRela, @NonNull TextView digitText,
      @NonNull BackBinding mainAuthenticationBack, @NonNull ImageView realNameImg,
      @NonNull ImageView realNameImg2, @NonNull RelativeLayout realNameRela,
      @NonNull TextView realNameText, @NonNull ImageView rightIconImg,
      @NonNull ImageView rightIconImg2) {
    this.rootView = rootView;
    this.digitRela = digitRela;
    this.digitText = digitText;
    this.mainAuthenticationBack = mainAuthenticationBack;
    this.realNameImg = realNameImg;
    this.realNameImg2 = realNameImg2;
    this.realNameRela = realNameRela;
    this.realNameText = realNameText;
    this.rightIconImg = rightIconImg;
    this.rightIconImg2 = rightIconImg2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller must put getRoot() into
    // the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only provides layout params, and attaching happens
    // through addView, which keeps the inflated root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.activity_main_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into the shared variable. A break from this block leaves id
    // pointing at the view that was missing, which the code after the block reports.
    missingId: {
      id = R.id.digit_rela;
      RelativeLayout digitRela = ViewBindings.findChildViewById(rootView, id);
      if (digitRela == null) {
        break missingId;
      }

      id = R.id.digit_text;
      TextView digitText = ViewBindings.findChildViewById(rootView, id);
      if (digitText == null) {
        break missingId;
      }

      id = R.id.main_authentication_back;
      // Found as a plain View, because it only has to exist before being handed to
      // BackBinding.bind on the next step.
      View mainAuthenticationBack = ViewBindings.findChildViewById(rootView, id);
      if (mainAuthenticationBack == null) {
        break missingId;
      }
      // Runs only after the null check, so BackBinding.bind always gets a non-null view here. The
      // remaining five lookups happen after it.
      BackBinding binding_mainAuthenticationBack = BackBinding.bind(mainAuthenticationBack);

      id = R.id.real_name_img;
      ImageView realNameImg = ViewBindings.findChildViewById(rootView, id);
      if (realNameImg == null) {
        break missingId;
      }

      // real_name_img and real_name_img2 are distinct ids, and each is required separately. The
      // same holds for right_icon_img and right_icon_img2 further down.
      id = R.id.real_name_img2;
      ImageView realNameImg2 = ViewBindings.findChildViewById(rootView, id);
      if (realNameImg2 == null) {
        break missingId;
      }

      id = R.id.real_name_rela;
      RelativeLayout realNameRela = ViewBindings.findChildViewById(rootView, id);
      if (realNameRela == null) {
        break missingId;
      }

      id = R.id.real_name_text;
      TextView realNameText = ViewBindings.findChildViewById(rootView, id);
      if (realNameText == null) {
        break missingId;
      }

      id = R.id.right_icon_img;
      ImageView rightIconImg = ViewBindings.findChildViewById(rootView, id);
      if (rightIconImg == null) {
        break missingId;
      }

      id = R.id.right_icon_img2;
      ImageView rightIconImg2 = ViewBindings.findChildViewById(rootView, id);
      if (rightIconImg2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the BackBinding in third place. The cast
      // requires a LinearLayout root.
      return new ActivityMainAuthenticationBinding((LinearLayout) rootView, digitRela, digitText,
          binding_mainAuthenticationBack, realNameImg, realNameImg2, realNameRela, realNameText,
          rightIconImg, rightIconImg2);
    }
    // For example, if only right_icon_img2 is missing, the first eight checks pass and the message
    // ends with id/right_icon_img2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
