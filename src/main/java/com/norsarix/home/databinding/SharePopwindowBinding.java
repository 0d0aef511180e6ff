/*
 * Binds share_popwindow, rooted in a LinearLayout, to the TextViews share_cancel and share_tv and
 * the LinearLayouts share_to_circle_friend, share_to_copy and share_to_wx_friend. The inflate
 * overloads inflate the layout unattached, optionally add it to a parent, then call bind. bind
 * resolves the five children by ID in that field order and throws on the first one missing. A
 * returned instance therefore has every reference non-null.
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

public final class SharePopwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shareCancel;

  @NonNull
  public final LinearLayout shareToCircleFriend;

  @NonNull
  public final LinearLayout shareToCopy;

  @NonNull
  public final LinearLayout shareToWxFriend;

  @NonNull
  public final TextView shareTv;

  private SharePopwindowBinding(@NonNull LinearLayout rootView, @NonNull TextView shareCancel,
      @NonNull LinearLayout shareToCircleFriend, @NonNull LinearLayout shareToCopy,
      @NonNull LinearLayout shareToWxFriend, @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.shareCancel = shareCancel;
    this.shareToCircleFriend = shareToCircleFriend;
    this.shareToCopy = shareToCopy;
    this.shareToWxFriend = shareToWxFriend;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the parent's layout parameters without
    // attaching early; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.share_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePopwindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that it always names the current search; if share_to_copy is
    // missing, id equals R.id.share_to_copy at the break, and share_to_wx_friend and share_tv are
    // not looked up.
    missingId: {
      id = R.id.share_cancel;
      TextView shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.share_to_circle_friend;
      LinearLayout shareToCircleFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareToCircleFriend == null) {
        break missingId;
      }

      id = R.id.share_to_copy;
      LinearLayout shareToCopy = ViewBindings.findChildViewById(rootView, id);
      if (shareToCopy == null) {
        break missingId;
      }

      id = R.id.share_to_wx_friend;
      LinearLayout shareToWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareToWxFriend == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children resolve, so a wrong root
      // type throws ClassCastException here.
      return new SharePopwindowBinding((LinearLayout) rootView, shareCancel, shareToCircleFriend,
          shareToCopy, shareToWxFriend, shareTv);
    }
    // This is reached only by a break, and it builds the message from the resource name of the
    // first ID that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
