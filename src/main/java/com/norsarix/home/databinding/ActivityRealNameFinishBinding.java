/*
 * Binds the real name finish screen, whose RelativeLayout root holds a failure text, a success
 * group with image and text, name and card text views, and an included back bar. bind checks seven
 * ids in declaration order, wraps the back bar in a BackBinding, and returns a binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first id it could not
 * find. The binding only holds references; showing or hiding the success and fail views is up to
 * the code that uses it.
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

public final class ActivityRealNameFinishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A TextView, while its counterpart successVisible is a LinearLayout, so code toggling both
   * deals with two different view types.
   */
  @NonNull
  public final TextView failVisible;

  @NonNull
  public final TextView realNameCardText;

  /**
   * Nested binding wrapping the back bar subtree, not the raw included view.
   */
  @NonNull
  public final BackBinding realNameFinishBack;

  @NonNull
  public final TextView realNameNameText;

  @NonNull
  public final ImageView successImg;

  @NonNull
  public final TextView successText;

  @NonNull
  public final LinearLayout successVisible;

  private ActivityRealNameFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView failVisible, @NonNull TextView realNameCardText,
      @NonNull BackBinding realNameFinishBack, @NonNull TextView realNameNameText,
      @NonNull ImageView successImg, @NonNull TextView successText,
      @NonNull LinearLayout successVisible) {
    this.rootView = rootView;
    this.failVisible = failVisible;
    this.realNameCardText = realNameCardText;
    this.realNameFinishBack = realNameFinishBack;
    this.realNameNameText = realNameNameText;
    this.successImg = successImg;
    this.successText = successText;
    this.successVisible = successVisible;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout root, which bind
    // later casts to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_real_name_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fail_visible;
      TextView failVisible = ViewBindings.findChildViewById(rootView, id);
      if (failVisible == null) {
        break missingId;
      }

      id = R.id.real_name_card_text;
      TextView realNameCardText = ViewBindings.findChildViewById(rootView, id);
      if (realNameCardText == null) {
        break missingId;
      }

      id = R.id.real_name_finish_back;
      // Looked up as a plain View because only BackBinding.bind uses it; the check below keeps a
      // null out of that call.
      View realNameFinishBack = ViewBindings.findChildViewById(rootView, id);
      if (realNameFinishBack == null) {
        break missingId;
      }
      BackBinding binding_realNameFinishBack = BackBinding.bind(realNameFinishBack);

      id = R.id.real_name_name_text;
      TextView realNameNameText = ViewBindings.findChildViewById(rootView, id);
      if (realNameNameText == null) {
        break missingId;
      }

      id = R.id.success_img;
      ImageView successImg = ViewBindings.findChildViewById(rootView, id);
      if (successImg == null) {
        break missingId;
      }

      id = R.id.success_text;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.success_visible;
      LinearLayout successVisible = ViewBindings.findChildViewById(rootView, id);
      if (successVisible == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded, so every field is non-null; the cast
      // to RelativeLayout throws ClassCastException if the layout's root has another type.
      return new ActivityRealNameFinishBinding((RelativeLayout) rootView, failVisible,
          realNameCardText, binding_realNameFinishBack, realNameNameText, successImg, successText,
          successVisible);
    }
    // id holds the value set just before the failing lookup, for example real_name_name_text when
    // that is the first missing view, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
