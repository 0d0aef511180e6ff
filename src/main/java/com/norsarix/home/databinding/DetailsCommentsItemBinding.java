/*
 * Gives typed access to the six child views of the details_comments_item layout: four text views
 * and two images. The inflate overloads inflate the layout without attaching it, optionally add it
 * to the parent, and then pass it to bind. bind resolves each child by id in turn and builds the
 * binding only when all six are found. Any missing child ends the lookup at once and raises an
 * exception naming that id.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class DetailsCommentsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentsText;

  @NonNull
  public final ImageView commentsUsernameHead;

  @NonNull
  public final TextView detailsDayTime;

  @NonNull
  public final ImageView detailsImg;

  @NonNull
  public final TextView detailsTime;

  @NonNull
  public final TextView detailsUsername;

  private DetailsCommentsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView commentsText,
      @NonNull ImageView commentsUsernameHead, @NonNull TextView detailsDayTime,
      @NonNull ImageView detailsImg, @NonNull TextView detailsTime,
      @NonNull TextView detailsUsername) {
    this.rootView = rootView;
    this.commentsText = commentsText;
    this.commentsUsernameHead = commentsUsernameHead;
    this.detailsDayTime = detailsDayTime;
    this.detailsImg = detailsImg;
    this.detailsTime = detailsTime;
    this.detailsUsername = detailsUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsCommentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsCommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; with true, LayoutInflater
    // would return the parent instead. The parent still provides layout params.
    View root = inflater.inflate(R.layout.details_comments_item, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsCommentsItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first miss, so only one id is reported. For
    // example, if comments_text is found but comments_username_head is not, id still holds
    // comments_username_head when the block is left, and that name goes into the message.
    missingId: {
      id = R.id.comments_text;
      TextView commentsText = ViewBindings.findChildViewById(rootView, id);
      if (commentsText == null) {
        break missingId;
      }

      id = R.id.comments_username_head;
      ImageView commentsUsernameHead = ViewBindings.findChildViewById(rootView, id);
      if (commentsUsernameHead == null) {
        break missingId;
      }

      id = R.id.details_day_time;
      TextView detailsDayTime = ViewBindings.findChildViewById(rootView, id);
      if (detailsDayTime == null) {
        break missingId;
      }

      id = R.id.details_img;
      ImageView detailsImg = ViewBindings.findChildViewById(rootView, id);
      if (detailsImg == null) {
        break missingId;
      }

      id = R.id.details_time;
      TextView detailsTime = ViewBindings.findChildViewById(rootView, id);
      if (detailsTime == null) {
        break missingId;
      }

      id = R.id.details_username;
      TextView detailsUsername = ViewBindings.findChildViewById(rootView, id);
      if (detailsUsername == null) {
        break missingId;
      }

      // Every lookup has passed at this point. The cast requires the root to be a LinearLayout.
      return new DetailsCommentsItemBinding((LinearLayout) rootView, commentsText,
          commentsUsernameHead, detailsDayTime, detailsImg, detailsTime, detailsUsername);
    }
    // id holds whichever lookup failed last, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
