/*
 * Gives typed access to the views of R.layout.activity_documents: a RelativeLayout root, a
 * RelativeLayout named documentsBack, an EditText and two Buttons. inflate builds the layout and
 * delegates to bind. bind finds the four ids in order and either returns a fully populated
 * instance or throws a NullPointerException that names the first id it could not find.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class ActivityDocumentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout documentsBack;

  @NonNull
  public final EditText documentsEt;

  @NonNull
  public final Button documentsRandomBtn;

  @NonNull
  public final Button documentsSureBtn;

  /**
   * Private. bind is the only caller, after all four lookups have returned non-null views.
   */
  private ActivityDocumentsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout documentsBack, @NonNull EditText documentsEt,
      @NonNull Button documentsRandomBtn, @NonNull Button documentsSureBtn) {
    this.rootView = rootView;
    this.documentsBack = documentsBack;
    this.documentsEt = documentsEt;
    this.documentsRandomBtn = documentsRandomBtn;
    this.documentsSureBtn = documentsSureBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false in all cases. parent only shapes the root's layout
    // params, and the addView below does the attaching, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.documents_back;
      // Although this is a RelativeLayout like the root, the lookup searches only views under
      // rootView, so it never returns the root itself.
      RelativeLayout documentsBack = ViewBindings.findChildViewById(rootView, id);
      if (documentsBack == null) {
        break missingId;
      }

      id = R.id.documents_et;
      EditText documentsEt = ViewBindings.findChildViewById(rootView, id);
      if (documentsEt == null) {
        break missingId;
      }

      id = R.id.documents_random_btn;
      Button documentsRandomBtn = ViewBindings.findChildViewById(rootView, id);
      if (documentsRandomBtn == null) {
        break missingId;
      }

      id = R.id.documents_sure_btn;
      Button documentsSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (documentsSureBtn == null) {
        break missingId;
      }

      // Needs the layout root to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityDocumentsBinding((RelativeLayout) rootView, documentsBack, documentsEt,
          documentsRandomBtn, documentsSureBtn);
    }
    // The resource name of the failing id, for example one ending in id/documents_sure_btn, is
    // appended so the message identifies the missing button or field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
