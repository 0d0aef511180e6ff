/*
 * Maps R.layout.activity_license, rooted in a RelativeLayout, to five typed fields: a
 * RelativeLayout, an ImageView and three TextViews. Callers either inflate it through one of the
 * two inflate methods or call bind on an existing root. bind checks the five ids in declaration
 * order and constructs the binding only after all are found. Otherwise it throws, naming the
 * missing id.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class ActivityLicenseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout licenseBack;

  @NonNull
  public final TextView licenseCode;

  @NonNull
  public final ImageView licenseImg;

  @NonNull
  public final TextView licenseJuridicalPerson;

  @NonNull
  public final TextView licenseName;

  /**
   * Private. The only call is at the end of bind, after every lookup has passed its null check.
   */
  private ActivityLicenseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout licenseBack, @NonNull TextView licenseCode,
      @NonNull ImageView licenseImg, @NonNull TextView licenseJuridicalPerson,
      @NonNull TextView licenseName) {
    this.rootView = rootView;
    this.licenseBack = licenseBack;
    this.licenseCode = licenseCode;
    this.licenseImg = licenseImg;
    this.licenseJuridicalPerson = licenseJuridicalPerson;
    this.licenseName = licenseName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no parent-derived layout params, and it is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the returned view is always the license root. With
    // attachToParent true, addView attaches it before binding.
    View root = inflater.inflate(R.layout.activity_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicenseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, while id
    // keeps the value of the view that was not found.
    missingId: {
      id = R.id.license_back;
      RelativeLayout licenseBack = ViewBindings.findChildViewById(rootView, id);
      if (licenseBack == null) {
        break missingId;
      }

      id = R.id.license_code;
      TextView licenseCode = ViewBindings.findChildViewById(rootView, id);
      if (licenseCode == null) {
        break missingId;
      }

      id = R.id.license_img;
      ImageView licenseImg = ViewBindings.findChildViewById(rootView, id);
      if (licenseImg == null) {
        break missingId;
      }

      id = R.id.license_juridical_person;
      TextView licenseJuridicalPerson = ViewBindings.findChildViewById(rootView, id);
      if (licenseJuridicalPerson == null) {
        break missingId;
      }

      id = R.id.license_name;
      TextView licenseName = ViewBindings.findChildViewById(rootView, id);
      if (licenseName == null) {
        break missingId;
      }

      // Reached only when all five views exist. The cast assumes the layout's root element is a
      // RelativeLayout.
      return new ActivityLicenseBinding((RelativeLayout) rootView, licenseBack, licenseCode,
          licenseImg, licenseJuridicalPerson, licenseName);
    }
    // The message carries the full resource name, so a missing license_img yields text ending in
    // id/license_img rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
