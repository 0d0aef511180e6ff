/*
 * Binds a dialog layout with a LinearLayout root to two TextViews used as cancel and delete
 * buttons. bind looks them up in that order and throws a NullPointerException naming the first
 * missing id. inflate only loads the layout and hands its root to bind.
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

public final class AlertDialogView1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carDialogCancelButton;

  @NonNull
  public final TextView carDialogDeleteButton;

  /**
   * Private constructor, reached only from bind once both buttons are found.
   */
  private AlertDialogView1Binding(@NonNull LinearLayout rootView,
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
  public static AlertDialogView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The explicit addView below keeps the return
    // value as the inflated root that bind expects.
    View root = inflater.inflate(R.layout.alert_dialog_view1, parent, false);
    // Calling with attachToParent set to true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogView1Binding bind(@NonNull View rootView) {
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

      // The cast requires a LinearLayout root.
      return new AlertDialogView1Binding((LinearLayout) rootView, carDialogCancelButton,
          carDialogDeleteButton);
    }
    // For example, if neither button exists, only the first lookup runs, and the message ends in
    // id/car_dialog_cancel_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
