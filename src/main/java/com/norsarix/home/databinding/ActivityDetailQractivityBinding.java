/*
 * Binds R.layout.activity_detail_qractivity, whose root is a ScrollView, to ten typed fields
 * covering text views, an image view, relative layouts and linear layouts. A caller inflates
 * through either inflate overload, or passes an existing root to bind. bind resolves the ten ids
 * in declaration order and passes the results to the private constructor. Callers can then read
 * fields such as detailQrCodeImg or detailQrCodeShopName directly. A missing id aborts the whole
 * bind with an exception rather than yielding a partly filled object.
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

public final class ActivityDetailQractivityBinding implements ViewBinding {
  /**
   * getRoot returns this with its ScrollView type, so callers can use scroll methods without
   * casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout detailQrCodeBack;

  @NonNull
  public final TextView detailQrCodeCloudWarehouseName;

  @NonNull
  public final ImageView detailQrCodeImg;

  @NonNull
  public final RelativeLayout detailQrCodeRl;

  @NonNull
  public final RelativeLayout detailQrCodeRlBg;

  @NonNull
  public final TextView detailQrCodeShare;

  @NonNull
  public final TextView detailQrCodeShopName;

  @NonNull
  public final LinearLayout detailQrCodeToCircleOfFriends;

  @NonNull
  public final LinearLayout detailQrCodeToPhotoAlbum;

  @NonNull
  public final LinearLayout detailQrCodeToWechat;

  /**
   * Private, so instances come only from bind. That makes every public field non-null after
   * construction, which the NonNull annotations state.
   */
  private ActivityDetailQractivityBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout detailQrCodeBack, @NonNull TextView detailQrCodeCloudWarehouseName,
      @NonNull ImageView detailQrCodeImg, @NonNull RelativeLayout detailQrCodeRl,
      @NonNull RelativeLayout detailQrCodeRlBg, @NonNull TextView detailQrCodeShare,
      @NonNull TextView detailQrCodeShopName,
      @NonNull LinearLayout detailQrCodeToCircleOfFriends,
      @NonNull LinearLayout detailQrCodeToPhotoAlbum,
      @NonNull LinearLayout detailQrCodeToWechat) {
    this.rootView = rootView;
    this.detailQrCodeBack = detailQrCodeBack;
    this.detailQrCodeCloudWarehouseName = detailQrCodeCloudWarehouseName;
    this.detailQrCodeImg = detailQrCodeImg;
    this.detailQrCodeRl = detailQrCodeRl;
    this.detailQrCodeRlBg = detailQrCodeRlBg;
    this.detailQrCodeShare = detailQrCodeShare;
    this.detailQrCodeShopName = detailQrCodeShopName;
    this.detailQrCodeToCircleOfFriends = detailQrCodeToCircleOfFriends;
    this.detailQrCodeToPhotoAlbum = detailQrCodeToPhotoAlbum;
    this.detailQrCodeToWechat = detailQrCodeToWechat;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailQractivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached, so the returned root must be placed by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailQractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent instead of the inflated root. So the
    // inflater only borrows layout params from parent, and the explicit addView attaches the root
    // before bind sees it.
    View root = inflater.inflate(R.layout.activity_detail_qractivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailQractivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. Leaving this block by break therefore carries the id
    // of the failing view down to the error message, while full success returns from inside the
    // block.
    missingId: {
      id = R.id.detail_qr_code_back;
      LinearLayout detailQrCodeBack = ViewBindings.findChildViewById(rootView, id);
      if (detailQrCodeBack == null) {
        break missingId;
      }

      id = R.id.detail_qr_code_CloudWarehouseName;
      TextView detailQrCodeCloudWarehouseName = ViewBindings.findChildViewById(rootView, id);
      if (detailQrCodeCloudWarehouseName == null) {
        break missingId;
      }

      id = R.id.detail_qr_code_img;
      // Each lookup's type comes from the variable it is assigned to. If the view with this id is
      // another class, the implied cast throws ClassCastException instead of being reported as a
      // missing view.
      ImageView detailQrCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (detailQrCodeImg == null) {
        break missingId;
      }

      id = R.id.detail_qr_code_rl;
      RelativeLayout detailQrCodeRl = ViewBindings.findChildViewById(rootView, id);
      if (detailQrCodeRl == null) {
        break missingId;
      }

      id = R.id.detail_qr_code_rl_bg;
      RelativeLayout detailQrCodeRlBg = ViewBindings.findChildViewById(rootView, id);
      if (detailQrCodeRlBg == null) {
        break missingId;
      }

      id = R.id.detail_qr_code_share;
      TextView detailQrCodeShare = ViewBindings.findChildViewById(rootView, id);
      if (detailQrCodeShare == null) {
        break missingId;
      }

      id = R.id.detail_qr_code_shopName;
      TextView detailQrCodeShopName = ViewBindings.findChildViewById(rootView, id);
      if (detailQrCodeShopName == null) {
        break missingId;
      }

      id = R.id.detail_qr_code_to_circle_of_friends;
      LinearLayout detailQrCodeToCircleOfFriends = ViewBindings.findChildViewById(rootView, id);
      if (detailQrCodeToCircleOfFriends == null) {
        break missingId;
      }

      id = R.id.detail_qr_code_to_PhotoAlbum;
      LinearLayout detailQrCodeToPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (detailQrCodeToPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.detail_qr_code_to_wechat;
      LinearLayout detailQrCodeToWechat = ViewBindings.findChildViewById(rootView, id);
      if (detailQrCodeToWechat == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The cast requires the layout root to be a
      // ScrollView.
      return new ActivityDetailQractivityBinding((ScrollView) rootView, detailQrCodeBack,
          detailQrCodeCloudWarehouseName, detailQrCodeImg, detailQrCodeRl, detailQrCodeRlBg,
          detailQrCodeShare, detailQrCodeShopName, detailQrCodeToCircleOfFriends,
          detailQrCodeToPhotoAlbum, detailQrCodeToWechat);
    }
    // For example, a layout lacking detail_qr_code_to_wechat passes nine checks and then throws
    // with a message ending in id/detail_qr_code_to_wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
