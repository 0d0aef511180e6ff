/*
 * Binds the qr_code_activity layout, rooted in a ScrollView, to typed references for ten child
 * views: back, image and share controls, user ID and warehouse name text, the qr_code_rl and
 * qrcode_shot_screen containers, and three more LinearLayouts. Inflation goes through the two
 * inflate overloads into bind, which looks up the children by ID in declaration order. bind throws
 * a NullPointerException naming the first missing child. Every field is final and set once in the
 * private constructor, so an instance holds a fixed set of references into one view tree.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;

public final class QrCodeActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout qrCodeBack;

  @NonNull
  public final ImageView qrCodeImg;

  @NonNull
  public final RelativeLayout qrCodeRl;

  @NonNull
  public final TextView qrCodeShare;

  @NonNull
  public final TextView qrCodeUserId;

  @NonNull
  public final TextView qrcodeCloudWarehouseName;

  @NonNull
  public final RelativeLayout qrcodeShotScreen;

  @NonNull
  public final LinearLayout toCircleOfFriends;

  @NonNull
  public final LinearLayout toPhotoAlbum;

  @NonNull
  public final LinearLayout toWechat;

  /**
   * Only bind calls this constructor, and only after every child lookup has returned a non-null
   * view.
   */
  private QrCodeActivityBinding(@NonNull ScrollView rootView, @NonNull LinearLayout qrCodeBack,
      @NonNull ImageView qrCodeImg, @NonNull RelativeLayout qrCodeRl, @NonNull TextView qrCodeShare,
      @NonNull TextView qrCodeUserId, @NonNull TextView qrcodeCloudWarehouseName,
      @NonNull RelativeLayout qrcodeShotScreen, @NonNull LinearLayout toCircleOfFriends,
      @NonNull LinearLayout toPhotoAlbum, @NonNull LinearLayout toWechat) {
    this.rootView = rootView;
    this.qrCodeBack = qrCodeBack;
    this.qrCodeImg = qrCodeImg;
    this.qrCodeRl = qrCodeRl;
    this.qrCodeShare = qrCodeShare;
    this.qrCodeUserId = qrCodeUserId;
    this.qrcodeCloudWarehouseName = qrcodeCloudWarehouseName;
    this.qrcodeShotScreen = qrcodeShotScreen;
    this.toCircleOfFriends = toCircleOfFriends;
    this.toPhotoAlbum = toPhotoAlbum;
    this.toWechat = toWechat;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached regardless of the flag; when attachToParent is true, a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.qr_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // IDs are checked one by one from qr_code_back to to_wechat, and on the first miss the break
    // skips construction with id still holding that ID; a layout lacking qr_code_share ends with
    // id equal to R.id.qr_code_share, and none of the later lookups run.
    missingId: {
      id = R.id.qr_code_back;
      LinearLayout qrCodeBack = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBack == null) {
        break missingId;
      }

      id = R.id.qr_code_img;
      ImageView qrCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImg == null) {
        break missingId;
      }

      id = R.id.qr_code_rl;
      RelativeLayout qrCodeRl = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeRl == null) {
        break missingId;
      }

      id = R.id.qr_code_share;
      TextView qrCodeShare = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeShare == null) {
        break missingId;
      }

      id = R.id.qr_code_userId;
      TextView qrCodeUserId = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeUserId == null) {
        break missingId;
      }

      id = R.id.qrcode_CloudWarehouseName;
      TextView qrcodeCloudWarehouseName = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeCloudWarehouseName == null) {
        break missingId;
      }

      id = R.id.qrcode_shot_screen;
      RelativeLayout qrcodeShotScreen = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeShotScreen == null) {
        break missingId;
      }

      id = R.id.to_circle_of_friends;
      LinearLayout toCircleOfFriends = ViewBindings.findChildViewById(rootView, id);
      if (toCircleOfFriends == null) {
        break missingId;
      }

      id = R.id.to_photoAlbum;
      LinearLayout toPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (toPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.to_wechat;
      LinearLayout toWechat = ViewBindings.findChildViewById(rootView, id);
      if (toWechat == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root view that is not a ScrollView throws
      // ClassCastException here, after all ten children were found.
      return new QrCodeActivityBinding((ScrollView) rootView, qrCodeBack, qrCodeImg, qrCodeRl,
          qrCodeShare, qrCodeUserId, qrcodeCloudWarehouseName, qrcodeShotScreen,
          toCircleOfFriends, toPhotoAlbum, toWechat);
    }
    // This is reached only when the labeled block was left by a break, and it converts the
    // remembered ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
