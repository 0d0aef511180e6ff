/*
 * Binds a layout with a LinearLayout root to a ProgressWebView, an included back bar and a
 * TextView. bind resolves these three children in order and wraps the back bar in BackBinding. It
 * throws a NullPointerException naming the first id that is missing. The inflate overloads only
 * load the layout and delegate to bind.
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
import com.norsarix.utils.ProgressWebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under id webView must be a ProgressWebView, or assigning the lookup result in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ProgressWebView webView;

  @NonNull
  public final BackBinding webviewBack;

  @NonNull
  public final TextView webviewName;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ProgressWebView webView,
      @NonNull BackBinding webviewBack, @NonNull TextView webviewName) {
    this.rootView = rootView;
    this.webView = webView;
    this.webviewBack = webviewBack;
    this.webviewName = webviewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. addView below does the attaching, so bind gets
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.webView;
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_back;
      View webviewBack = ViewBindings.findChildViewById(rootView, id);
      if (webviewBack == null) {
        break missingId;
      }
      // The included back bar is stored as its BackBinding, not as the found View.
      BackBinding binding_webviewBack = BackBinding.bind(webviewBack);

      id = R.id.webview_name;
      TextView webviewName = ViewBindings.findChildViewById(rootView, id);
      if (webviewName == null) {
        break missingId;
      }

      // The cast holds only if the layout root is a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, webView, binding_webviewBack,
          webviewName);
    }
    // For example, if webview_name is missing, the web view and the back bar resolve first, and
    // the message ends in id/webview_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
