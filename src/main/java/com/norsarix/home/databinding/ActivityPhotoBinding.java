/*
 * Binds the photo screen layout, whose RelativeLayout root holds one required PhotoView under the
 * license_photo id. inflate builds the tree and passes its root to bind, which either returns a
 * binding with both fields set or throws naming the missing view.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.norsarix.home.R;

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView licensePhoto;

  private ActivityPhotoBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView licensePhoto) {
    this.rootView = rootView;
    this.licensePhoto = licensePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.license_photo;
      // The lookup searches only below rootView, so the PhotoView must be a descendant and cannot
      // be the root itself.
      PhotoView licensePhoto = ViewBindings.findChildViewById(rootView, id);
      if (licensePhoto == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose root is not a RelativeLayout fails here
      // with ClassCastException.
      return new ActivityPhotoBinding((RelativeLayout) rootView, licensePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
