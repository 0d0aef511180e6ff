/*
 * Binds a dialog layout with a LinearLayout root to its cancel and delete TextViews. bind looks up
 * cancel first, then delete, and throws a NullPointerException naming the first one that is
 * missing. The inflate overloads only load the layout and pass its root to bind.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class AlertDialogFailView1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carDialogCancelButton;

  @NonNull
  public final TextView carDialogDeleteButton;

  /**
   * Private, so the two buttons are always ones that bind found and checked.
   */
  private AlertDialogFailView1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView carDialogCancelButton, @NonNull TextView carDialogDeleteButton) {
    this.rootView = rootView;
    this.carDialogCancelButton = carDialogCancelButton;
    this.carDialogDeleteButton = carDialogDeleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogFailView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogFailView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets the root's layout parameters only; addView attaches it below, so bind sees
    // the inflated root.
    View root = inflater.inflate(R.layout.alert_dialog_fail_view1, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogFailView1Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.car_dialog_cancel_button;
      TextView carDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (carDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.car_dialog_delete_button;
      TextView carDialogDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (carDialogDeleteButton == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new AlertDialogFailView1Binding((LinearLayout) rootView, carDialogCancelButton,
          carDialogDeleteButton);
    }
    // For example, if car_dialog_cancel_button is missing, the delete button is never looked up,
    // and the message ends in id/car_dialog_cancel_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
