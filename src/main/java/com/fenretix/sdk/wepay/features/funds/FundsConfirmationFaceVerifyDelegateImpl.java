/*
 * Drives the face verification result bottom sheet on the funds confirmation screen, and launches
 * the live face capture activity. Lifecycle callbacks bind the sheet's views, attach click
 * listeners while the activity is resumed, and register with EhkBeltIdsApi.S for release
 * callbacks. onActivityResult handles request code 100 from the capture activity: it submits the
 * confirmation, shows the sheet with an error, or counts a cancellation. The cancellation count is
 * shared state: above 1 it shows a tip and can block a new capture, and RELEASE_COMPLETE resets it
 * to 0. The presenter must be set before any click or result arrives.
 */
package com.fenretix.sdk.wepay.features.funds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.features.sensetime.WbxFaceAuthResultAnimationDelegate;
import com.fenretix.sdk.wepay.features.sensetime.WbxFaceAuthResultAnimationDelegateImpl;
import com.fenretix.sdk.wepay.features.sensetime.WbxFaceLiveAuthBottomSheetActivity;
import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.sensebelt.EhkBeltIdsApi;
import com.fenretix.sensebelt.EhkBeltIdsUsageStatus;
import com.fenretix.sensebelt.EhkBeltIdsUsageStatusListener;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Supplier;
import com.fenretix.utils.property.Delegates;

/**
 * 类描述: {@link FundsConfirmationFaceVerifyDelegate} 的默认实现类
 */
public class FundsConfirmationFaceVerifyDelegateImpl extends WbxActivityLifecycleDelegateAdapter
    implements FundsConfirmationFaceVerifyDelegate,
    ViewX.OnClickRestrictedListener,
    EhkBeltIdsUsageStatusListener
{

  @InjectDelegate(WbxBundleActivityDelegateImpl.class)
  private WbxBundleActivityDelegate mWbxBundle;

  /**
   * Holds the sheet's shown or hidden state and plays its animations; isShowBottomSheet and
   * isHideBottomSheet only forward to it.
   */
  @InjectDelegate(WbxFaceAuthResultAnimationDelegateImpl.class)
  private WbxFaceAuthResultAnimationDelegate mFaceResultAnimationDelegate;

  /**
   * Fades the order detail panel out before a capture is launched, and back in once the sheet has
   * hidden.
   */
  @InjectDelegate(FundsConfirmationOrderDetailAnimationDelegateImpl.class)
  private FundsConfirmationOrderDetailAnimationDelegate mOrderDetailAnimationDelegate;

  /**
   * Used here only to turn loading off after a cancelled capture.
   */
  @InjectDelegate(WbxFailureHandlerActivityDelegateImpl.class)
  private WbxFailureHandlerActivityDelegate mWbxFailureHandler;

  /**
   * Dereferenced without a null check in showFaceVerifyBottomSheet, onActivityResult and the click
   * handler, so it must be set first.
   */
  public FundsConfirmationPresenter presenter;

  /**
   * Assigned in onActivityCreated; while it is null, the counter's callback returns early.
   */
  public Activity hostActivity;

  public ViewGroup bottomSheetContainer;

  public ImageButton closeButton;

  public TextView paymentModeTextView;

  public TextView resultTipTextView;

  public Button retrySubmitButton;

  public TextView portraitErrTipTextView;

  /**
   * Counts cancelled captures. The callback gets the old and new value and updates the tip on the
   * UI thread, so a set from a listener callback still touches views safely. For example, 0→1
   * keeps the tip invisible and 1→2 shows it, because the test is newValue > 1.
   */
  public final Delegates<Integer> frequentOperationCount = new Delegates<>(
      Integer.valueOf(0), (oldValue, newValue) -> {
        if (null == hostActivity) {
          return;
        }
        if (hostActivity.isFinishing()) {
          return;
        }
        hostActivity
            .runOnUiThread(() -> {
              portraitErrTipTextView.setText(R.string.wbx_sdk_portrait_capture_operations_frequent);
              ViewX.visibleOrInvisible(portraitErrTipTextView,newValue > 1);
            });
      });

  @Override
  public void setFundsConfirmationPresenter(FundsConfirmationPresenter presenter){
    this.presenter = presenter;
  }

  @Override
  public boolean handleActivityBackPressed(Activity activity, Supplier<Boolean> onSuperCall) {
    // The back press is consumed while the sheet is not hidden: the sheet slides away and the
    // order detail fades back in.
    if (!this.isHideBottomSheet()) {
      // 隐藏人脸验证结果面板
      hideFaceVerifyBottomSheet(() -> {
        mOrderDetailAnimationDelegate.startFadeInAnimator(null);
      });
      return true;
    }
    return super.handleActivityBackPressed(activity, onSuperCall);
  }

  @Override
  public boolean isShowBottomSheet() {
    return mFaceResultAnimationDelegate.isShowBottomSheet();
  }

  @Override
  public boolean isHideBottomSheet() {
    return mFaceResultAnimationDelegate.isHideBottomSheet();
  }

  @Override
  public void showFaceVerifyBottomSheet(final String message) {
    showFaceVerifyBottomSheet(message, ErrorCode.NONE);
  }

  @Override
  public void hideFaceVerifyBottomSheet(final Blocker callback) {
    mFaceResultAnimationDelegate.hideFaceVerifyBottomSheet(callback);
  }

  @Override
  public void showFaceVerifyBottomSheet(String message, ErrorCode errorCode) {
    // A null or empty message makes the tip invisible rather than gone, so the layout keeps its
    // space.
    ViewX.visibleOrInvisible(resultTipTextView, !TextUtils.isEmpty(message));
    resultTipTextView.setText(message);
    // The error code is kept on the button so that onClickRestricted can later choose what the
    // button does.
    retrySubmitButton.setTag(R.id.wbx_sdk_tag_face_auth_retry_submit_error_code, errorCode);
    // EJ0000025 under FORCE_FACE_SCAN makes the button read cancel. EJ0000025 under any other auth
    // type hides the mode toggle and offers the password. Any other code offers a retry.
    if (ErrorCode.EJ0000025 == errorCode && PayAuthTypeBizProxy.FORCE_FACE_SCAN == presenter.getPayAuthType()) {
      retrySubmitButton.setText(R.string.wbx_sdk_cancel);
    } else if (ErrorCode.EJ0000025 == errorCode) {
      ViewX.invisible(paymentModeTextView);
      retrySubmitButton.setText(R.string.wbx_sdk_use_pwd);
    } else {
      retrySubmitButton.setText(R.string.wbx_sdk_retry_hint);
    }
    mFaceResultAnimationDelegate.showFaceVerifyBottomSheet(null);
  }

  @Override
  public void toSensetimeFaceVerify(final int requestCode) {
    // The capture is refused only when there have been two or more cancellations and the belt SDK
    // status is neither IDLE nor RELEASE_COMPLETE; otherwise it proceeds whatever the count.
    if (frequentOperationCount.get() > 1) {
      final EhkBeltIdsApi ehkBeltIdsApi = EhkBeltIdsApi.S;
      if (ehkBeltIdsApi.getUsageStatus() != EhkBeltIdsUsageStatus.IDLE
          && ehkBeltIdsApi.getUsageStatus() != EhkBeltIdsUsageStatus.RELEASE_COMPLETE) {
        AndroidX.showToast(hostActivity, R.string.wbx_sdk_operations_frequent, Toast.LENGTH_LONG);
        return;
      }
    }
    // Steps run in order, each only when the previous one succeeds: the permission check, then the
    // token fetch, then the fade-out, then the launch.
    mFaceResultAnimationDelegate.checkFaceVerifyPermission(() -> {
      presenter.fetchDazzlingColorLiveAuthToken(token -> {
        mOrderDetailAnimationDelegate.startFadeOutAnimator(true, new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animator) {
            // The sheet fills the screen below the app bar. For example, a 2000 px display with an
            // 80 px status bar and a 150 px app bar gives 2000 − 80 − 150 = 1770 px.
            final int bottomSheetHeightEx = (int) (AndroidX.getDisplaySize(hostActivity).getHeight()
                - AndroidX.getStatusBarHeight(hostActivity)
                - hostActivity.getResources().getDimension(R.dimen.wbx_dimen_app_bar_height));
            WbxFaceLiveAuthBottomSheetActivity.toHereForResult(hostActivity, token,
                bottomSheetHeightEx, requestCode, false, true);
          }
        });
      });
    });
  }

  @Override
  public void onBeltIdsStartInitialize(EhkBeltIdsUsageStatus usageStatus) {
  }

  @Override
  public void onBeltIdsStartRelease(EhkBeltIdsUsageStatus usageStatus) {
    // Only a completed release resets the count, which also hides the frequent-operations tip
    // through the counter's callback.
    if (usageStatus == EhkBeltIdsUsageStatus.RELEASE_COMPLETE){
      frequentOperationCount.set(0);
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    this.hostActivity = activity;
  }

  @Override
  public void onActivityInitView(Activity activity) {
    super.onActivityInitView(activity);

    bottomSheetContainer = activity.findViewById(R.id.wbx_faceAuthResultBottomSheetContainer);
    // The container is attached before anything can ask the animation delegate to show the sheet.
    mFaceResultAnimationDelegate.attachContainer(bottomSheetContainer);

    closeButton = activity.findViewById(R.id.wbx_sdk_face_auth_icon_payment_mode_close_btn);
    paymentModeTextView = activity.findViewById(R.id.wbx_sdk_face_auth_icon_payment_mode_tv);
    resultTipTextView = activity.findViewById(R.id.wbx_sdk_face_auth_result_tip_tv);
    retrySubmitButton = activity.findViewById(R.id.wbx_sdk_face_auth_retry_submit_btn);
    portraitErrTipTextView = activity.findViewById(R.id.portraitCaptureErrTip);

    // The post waits until layout has run, so the measured height is known. Shifting the sheet
    // down by its own height leaves it off screen before it becomes visible.
    bottomSheetContainer.post(() -> {
      bottomSheetContainer.setTranslationY(bottomSheetContainer.getMeasuredHeight());
      bottomSheetContainer.setVisibility(View.VISIBLE);
    });

  }

  @Override
  public void onActivityInitViewData(Activity activity, Bundle savedInstanceState) {
    // Registration pairs with onActivityStopped, which unregisters only on finish or recreation.
    EhkBeltIdsApi.S.registerListener(this);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    // Listeners exist only between resume and pause, so clicks while paused never reach the
    // presenter.
    ViewX.setOnClickRestrictedListener(this,
        closeButton,
        paymentModeTextView,
        retrySubmitButton);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    ViewX.setOnClickRestrictedListener(null,
        closeButton,
        paymentModeTextView,
        retrySubmitButton);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // Unregistered only when finishing or being recreated for a configuration change, so release
    // callbacks keep resetting the count across ordinary stops.
    if (activity.isFinishing() || activity.isChangingConfigurations()){
      EhkBeltIdsApi.S.unregisterListener(this);
    }
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    // Branch order matters. The second branch takes every non-cancel failure, so the last two
    // branches see only RESULT_CANCELED. A cancel with the sheet showing leaves the sheet up;
    // otherwise the sheet is also hidden and the order detail fades in.
    if (100 == requestCode
        && Activity.RESULT_OK == resultCode){
      presenter.postReqFundsConfirmationCompat("");
    } else if (100 == requestCode
        && Activity.RESULT_CANCELED != resultCode) {
      // With no data or no KEY_REASON extra, the message is null and the tip is hidden.
      final String errMessage = (null != data) ?
          data.getStringExtra("KEY_REASON") : null;
      showFaceVerifyBottomSheet(errMessage);
    } else if (100 == requestCode
        && this.isShowBottomSheet()){
      // 人脸验证被取消
      frequentOperationCount.set(frequentOperationCount.get() + 1);
      mWbxFailureHandler.handlerLoading(false);
    } else if (100 == requestCode){
      // 人脸验证被取消
      frequentOperationCount.set(frequentOperationCount.get() + 1);
      mWbxFailureHandler.handlerLoading(false);
      hideFaceVerifyBottomSheet(() -> {
        mOrderDetailAnimationDelegate.startFadeInAnimator(null);
      });
    }
  }

  @Override
  public void onPayAuthType(PayAuthTypeBizProxy payAuthType) {
    // The toggle offers the other mode for PAY_PASSWORD and FACE_SCAN. Forced modes and any other
    // type hide it.
    if (payAuthType == PayAuthTypeBizProxy.PAY_PASSWORD){
      ViewX.visible(paymentModeTextView);
      paymentModeTextView.setText(R.string.wbx_sdk_use_face);
    } else if (payAuthType == PayAuthTypeBizProxy.FORCE_PAY_PASSWORD){
      ViewX.invisible(paymentModeTextView);
    } else if (payAuthType == PayAuthTypeBizProxy.FACE_SCAN){
      ViewX.visible(paymentModeTextView);
      paymentModeTextView.setText(R.string.wbx_sdk_use_pwd);
    } else if (payAuthType == PayAuthTypeBizProxy.FORCE_FACE_SCAN){
      ViewX.invisible(paymentModeTextView);
    } else {
      ViewX.invisible(paymentModeTextView);
    }
  }

  @Override
  public void onClickRestricted(View v) {
    // The retry branches read the tag set in showFaceVerifyBottomSheet and compare it by identity
    // against the enum constant.
    if (closeButton == v) {
      hideFaceVerifyBottomSheet(() -> {
        mOrderDetailAnimationDelegate.startFadeInAnimator(null);
      });
    } else if (paymentModeTextView == v) {
      // Only the two switchable modes react; the new auth type is applied after the sheet has
      // finished hiding, and before the fade-in.
      if (PayAuthTypeBizProxy.PAY_PASSWORD
          == presenter.getPayAuthType()) {
        presenter.postReqQueryCashierInfo(PayAuthTypeBizProxy.FACE_SCAN,
            payAuthType -> {
              hideFaceVerifyBottomSheet(() -> {
                presenter.setPayAuthType(payAuthType);
                mOrderDetailAnimationDelegate.startFadeInAnimator(null);
              });
            });
      } else if (PayAuthTypeBizProxy.FACE_SCAN
          == presenter.getPayAuthType()) {
        presenter.postReqQueryCashierInfo(PayAuthTypeBizProxy.PAY_PASSWORD,
            payAuthType -> {
              hideFaceVerifyBottomSheet(() -> {
                presenter.setPayAuthType(payAuthType);
                mOrderDetailAnimationDelegate.startFadeInAnimator(null);
              });
            });
      }
    } else if (retrySubmitButton == v
        && retrySubmitButton.getTag(R.id.wbx_sdk_tag_face_auth_retry_submit_error_code) == ErrorCode.EJ0000025
        && presenter.getPayAuthType() == PayAuthTypeBizProxy.FORCE_FACE_SCAN) {
      // Matches the case where the button reads cancel, so it only closes the sheet.
      hideFaceVerifyBottomSheet(() -> {
        mOrderDetailAnimationDelegate.startFadeInAnimator(null);
      });
    } else if (retrySubmitButton == v
        && retrySubmitButton.getTag(R.id.wbx_sdk_tag_face_auth_retry_submit_error_code) == ErrorCode.EJ0000025) {
      // Switches to password payment after EJ0000025 when face scan is not forced.
      presenter.postReqQueryCashierInfo(PayAuthTypeBizProxy.PAY_PASSWORD,
          payAuthType -> {
            hideFaceVerifyBottomSheet(() -> {
              presenter.setPayAuthType(payAuthType);
              mOrderDetailAnimationDelegate.startFadeInAnimator(null);
            });
          });
    } else if (retrySubmitButton == v) {
      hideFaceVerifyBottomSheet(() -> {

      });
      // Request code 100 is the one onActivityResult checks; no fade-in is queued, because the
      // capture flow fades the order detail out again.
      toSensetimeFaceVerify(100);
    }
  }
}
