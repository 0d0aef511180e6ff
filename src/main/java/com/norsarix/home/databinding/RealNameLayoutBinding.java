/*
 * Binds the real_name_layout layout, rooted in a LinearLayout, to two EditText fields and the
 * automation_next TextView. The inflate overloads produce the root view and hand it to bind. bind
 * resolves the three children by ID and throws if any is missing, so a returned instance always
 * has all three references set.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class RealNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText automationNameText;

  @NonNull
  public final TextView automationNext;

  @NonNull
  public final EditText idCardEdit;

  private RealNameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText automationNameText, @NonNull TextView automationNext,
      @NonNull EditText idCardEdit) {
    this.rootView = rootView;
    this.automationNameText = automationNameText;
    this.automationNext = automationNext;
    this.idCardEdit = idCardEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added to the parent only when attachToParent is
    // true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.real_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealNameLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order automation_name_text, automation_next, id_card_edit decides which ID the exception
    // names when several are missing: with both of the last two absent, only automation_next is
    // reported.
    missingId: {
      id = R.id.automation_name_text;
      EditText automationNameText = ViewBindings.findChildViewById(rootView, id);
      if (automationNameText == null) {
        break missingId;
      }

      id = R.id.automation_next;
      TextView automationNext = ViewBindings.findChildViewById(rootView, id);
      if (automationNext == null) {
        break missingId;
      }

      id = R.id.id_card_edit;
      EditText idCardEdit = ViewBindings.findChildViewById(rootView, id);
      if (idCardEdit == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens last, so a wrong root type surfaces only after
      // all three children resolve.
      return new RealNameLayoutBinding((LinearLayout) rootView, automationNameText, automationNext,
          idCardEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
