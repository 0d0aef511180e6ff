/*
 * Binds a download dialog layout with a LinearLayout root to a cancel TextView and a ProgressBar.
 * bind looks up the button and then the bar, and throws a NullPointerException naming the first id
 * it cannot find. The inflate overloads load the layout and delegate to bind.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class AlertDownloadDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelButton;

  @NonNull
  public final ProgressBar progress;

  /**
   * Only bind constructs this, with both views already checked for null.
   */
  private AlertDownloadDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelButton, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.dialogCancelButton = dialogCancelButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDownloadDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDownloadDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. addView below attaches the root, so bind still
    // gets the layout root.
    View root = inflater.inflate(R.layout.alert_download_dialog_view, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDownloadDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialog_cancel_button;
      TextView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      // Looked up after the cancel button, so if both are missing, only dialog_cancel_button is
      // reported.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws.
      return new AlertDownloadDialogViewBinding((LinearLayout) rootView, dialogCancelButton,
          progress);
    }
    // For example, if the progress bar is missing, id holds R.id.progress and the message ends in
    // id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
