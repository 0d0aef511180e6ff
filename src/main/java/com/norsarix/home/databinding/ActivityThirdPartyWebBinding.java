/*
 * Wraps the activity_third_party_web layout, whose root is a LinearLayout, and exposes its
 * WebView, a RelativeLayout and a title TextView as fields. inflate builds the tree and hands it
 * to bind, which looks up the three children in order and builds the binding only if all of them
 * exist. Otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class ActivityThirdPartyWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView thirdPartyWebView;

  @NonNull
  public final RelativeLayout thirdPartyWebViewBack;

  @NonNull
  public final TextView thirdPartyWebViewTitle;

  private ActivityThirdPartyWebBinding(@NonNull LinearLayout rootView,
      @NonNull WebView thirdPartyWebView, @NonNull RelativeLayout thirdPartyWebViewBack,
      @NonNull TextView thirdPartyWebViewTitle) {
    this.rootView = rootView;
    this.thirdPartyWebView = thirdPartyWebView;
    this.thirdPartyWebViewBack = thirdPartyWebViewBack;
    this.thirdPartyWebViewTitle = thirdPartyWebViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but does not attach, so the returned root is always the
    // layout's LinearLayout; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_third_party_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyWebBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view: if the WebView is
    // found but third_party_webView_back is not, id holds R.id.third_party_webView_back and the
    // title is never looked up.
    missingId: {
      id = R.id.third_party_webView;
      WebView thirdPartyWebView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyWebView == null) {
        break missingId;
      }

      id = R.id.third_party_webView_back;
      RelativeLayout thirdPartyWebViewBack = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyWebViewBack == null) {
        break missingId;
      }

      id = R.id.third_party_webView_title;
      TextView thirdPartyWebViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyWebViewTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three children are found; a root of another
      // class throws ClassCastException here.
      return new ActivityThirdPartyWebBinding((LinearLayout) rootView, thirdPartyWebView,
          thirdPartyWebViewBack, thirdPartyWebViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
