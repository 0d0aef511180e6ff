/*
 * Binds a dialog layout with a LinearLayout root to a cancel TextView and a delete TextView. bind
 * resolves them in that order and throws a NullPointerException that names the first id it cannot
 * find. Both inflate overloads load the layout and delegate to bind.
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

public final class AlertDialogIngView1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carDialogCancelButton;

  @NonNull
  public final TextView carDialogDeleteButton;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private AlertDialogIngView1Binding(@NonNull LinearLayout rootView,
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
  public static AlertDialogIngView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogIngView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root suitable layout parameters without attaching it, so bind
    // is handed the inflated root itself.
    View root = inflater.inflate(R.layout.alert_dialog_ing_view1, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogIngView1Binding bind(@NonNull View rootView) {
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

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new AlertDialogIngView1Binding((LinearLayout) rootView, carDialogCancelButton,
          carDialogDeleteButton);
    }
    // For example, when car_dialog_delete_button is absent, the cancel button is found first, id
    // is left at R.id.car_dialog_delete_button, and the message ends in
    // id/car_dialog_delete_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
