/*
 * Drives the payment-password setup screen: it checks a candidate password for weakness on the
 * server, submits a set, modify or forget-password request after a config check, and then routes
 * the business flow. The view stores the password with setPassword; onHttpPayPassword reads it and
 * clears it on every outcome. Server checks cache their result, so an accepted password is not
 * sent twice for the weak-password check. On create it can also send the user to each agreement
 * page that is not yet confirmed, and it owns one shake animator that onDestroy cancels.
 */
package com.fenretix.sdk.wepay.features.password;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.sdk.wepay.domain.bean.AgreementResultBean;
import com.fenretix.sdk.wepay.domain.bean.CheckPasswordBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.PasswordReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.features.agreement.AgreementActivity;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.BusinessNode;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;

import java.util.List;

public class SetupPwdPresenterImpl extends AbstractWbxMixinDelegatePresenter<SetupPwdView>
  implements SetupPwdPresenter {
  /**
   * Holds the password from setPassword until a submission result arrives; both the result and
   * failure callbacks of onHttpPayPassword set it back to null.
   */
  public transient String password;
  /**
   * Kept so that a shake already running is not restarted, and so onDestroy can cancel it.
   */
  public ObjectAnimator shakeAnimator;
  /**
   * 弱密码缓存
   * first: password
   * second:true为符合要求,false反之
   */
  public transient Pair<String, Boolean> weakPasswordCache;

  @Override
  public void checkWeakPassword(String password, Blocker blocker) {
    // The server is skipped only when the cache holds this same password with a true flag.
    // Example: "a" passes, so the cache becomes (a, true) and a second check of "a" goes straight
    // to the blocker; "b", or an "a" that failed, is sent again.
    if (null == weakPasswordCache
      || !weakPasswordCache.first.equals(password)
      || !weakPasswordCache.second) {
      // Loading is switched on here and switched off first thing in both the result and failure
      // callbacks.
      handlerLoading(true);
      getWePayApi().checkWeakPassword(password,
        bean -> {
          handlerLoading(false);
          if (bean.getStatus() == NetworkApiStatus.SUCCESS) {
            weakPasswordCache = new Pair<>(password, true);
            ObjectX.safeRun(blocker, Blocker::block);
          } else {
            weakPasswordCache = new Pair<>(password, false);
            viewApi.onFailureCheckWeakPassword(bean.getCause());
            postShowAlertDialog(bean.getCause(), R.string.wbx_sdk_sure);
          }
        }, failure -> {
          handlerLoading(false);
          // A result error only shows the view's hint. Any other failure opens a network dialog:
          // retry calls this method again with the same password and blocker, and cancel resets
          // the UI.
          if (failure instanceof Failure.WbxResultError) {
            viewApi.onFailureCheckWeakPassword(failure.getCause());
          } else {
            postShowAlertDialog(R.string.wbx_sdk_network_abnormal,
              R.string.wbx_sdk_close_hint,
              R.string.wbx_sdk_retry_hint,
              alert -> {
                alert.setOnConfirmClickListener(buttonText -> checkWeakPassword(password, blocker));
                alert.setOnCancleClickListener(buttonText -> viewApi.resetUi());
              });
          }
        });
    } else {
      ObjectX.safeRun(blocker, Blocker::block);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (null != shakeAnimator) {
      shakeAnimator.cancel();
    }
  }

  @Override
  public void onHttpPayPassword(Blocker blocker) {

    handlerLoading(true);

    checkConfigThenSubmit(password, bean -> {
      // Cleared before branching, so a later submission never reuses this password.
      password = null;
      handlerLoading(false);

      // Success needs both the request status and the safe status to be SUCCESS.
      if (bean.getStatus() == NetworkApiStatus.SUCCESS
        && bean.getSafeStatus() == NetworkApiStatus.SUCCESS) {

        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), getRequestLabel()+"成功");

        // The origin evoke code picks the next step. For FIND_PAY_PASSWORD and CHECK_PASSWORD, a
        // copy of the evoke carrying a cashCounterResultLabel message is stored before advancing.
        // For SETUP_PAY_PASSWORD, ACCESS_EVOKE_RESULT is pushed and this activity is finished.
        EvokeCode originEvokeCode = bundleDelegateProxy.getOriginEvokeCode();
        if (originEvokeCode == EvokeCode.FIND_PAY_PASSWORD) {

          bundleDelegateProxy.updateBranchEvokeData(bundleDelegateProxy.getEvoke()
            .copy(MapX.toMap(new Pair<>("cashCounterResultLabel",
              getContext().getString(R.string.wbx_sdk_retrieve_the_password_successfully_hint))))
          );
          controllerDelegateProxy.nextBusiness();

        } else if (originEvokeCode == EvokeCode.CHECK_PASSWORD) {

          bundleDelegateProxy.updateBranchEvokeData(bundleDelegateProxy.getEvoke()
            .copy(MapX.toMap(new Pair<>("cashCounterResultLabel",
              getContext().getString(R.string.wbx_sdk_successfully_change_password_hint))))
          );
          controllerDelegateProxy.nextBusiness();

        } else if (originEvokeCode == EvokeCode.SETUP_PAY_PASSWORD) {

          controllerDelegateProxy
            .pushBusiness(EvokeCode.ACCESS_EVOKE_RESULT, bundleDelegateProxy.getEvoke())
            .nextBusiness();

          ((Activity)getContext()).finish();

        } else {
          // For any other origin, the flow continues if a business is queued; otherwise the
          // controller is disposed and SUCCESS is reported.
          if (controllerDelegateProxy.hasNextBusiness()) {
            controllerDelegateProxy.nextBusiness();
          } else {
            controllerDelegateProxy.disposeBusinessController();
            notifyCallback(Status.SUCCESS, "");
          }
        }
      } else {
        // A rejected request marks the view, tracks the cause and code, and shows the server's
        // message.
        viewApi.onTipUi();
        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), getRequestLabel()+"失败", null, null,
          MapX.toMap(new Pair<>("cause", bean.getCause()), new Pair<>("code", bean.getCode())));

        postShowAlertDialog(bean.getCause(), R.string.wbx_sdk_sure);
      }
      // The blocker runs after success or rejection alike, and the failure path below ends the
      // same way.
      ObjectX.safeRun(blocker, Blocker::block);

    }, failure -> {
      // A transport or result failure is tracked with its cause, then handled by the shared
      // failure handler.
      UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), getRequestLabel()+"失败", null, null,
        MapX.toMap(new Pair<>("cause", failure.getCause())));
      handleFailure(failure);
      viewApi.onTipUi();
      password = null;
      ObjectX.safeRun(blocker, Blocker::block);
    });
  }

  /**
   * The password request is sent only from inside the checkConfig callback, and both callers'
   * callbacks are passed through unchanged.
   */
  public final void checkConfigThenSubmit (String password, Consumer<CheckPasswordBean> resultCallback, Consumer<Failure> errorCallback) {
    getWePayApi().checkConfig(() -> {
      submitPassword(password, resultCallback, errorCallback);
    });
  }

  private void submitPassword (String password, Consumer<CheckPasswordBean> resultCallback, Consumer<Failure> errorCallback) {
    // The check-password type picks the request. Modify also sends the original password from the
    // current payment data, forget sends the evoke token, and every other type is a first-time
    // setup.
    if (bundleDelegateProxy.getEvoke().getCheckPwdType() == CheckPasswordType.MODIFY_PAYMENT_PASSWORD) {
      //修改密码
      UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起"+getRequestLabel());

      String originPassword = bundleDelegateProxy.getEvoke().getPlus().getCurrentPaymentData().getOriginPassword();
      getWePayApi().setPayPassWordValidOriginal(PasswordReq.modifyPassword(password, originPassword), resultCallback, errorCallback);

    } else if (bundleDelegateProxy.getEvoke().getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
      //忘记密码重置
      UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起"+getRequestLabel());

      getWePayApi().setPayPassWordForForgetPassword(
        PasswordReq.forgetPassword(
          bundleDelegateProxy.getEvoke().getToken(),
          password), resultCallback, errorCallback);

    } else {
      UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起"+getRequestLabel());
      //首次设置密码
      getWePayApi().setTradePassword(PasswordReq.setupPassword(password), resultCallback, errorCallback);
    }
  }

  /**
   * Uses the same three-way choice as submitPassword, so the tracking labels for "prepare",
   * success and failure match the request actually sent.
   */
  public final String getRequestLabel () {
    if (bundleDelegateProxy.getEvoke().getCheckPwdType() == CheckPasswordType.MODIFY_PAYMENT_PASSWORD) {
      return "修改交易密码请求";
    } else if (bundleDelegateProxy.getEvoke().getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
      return "忘记交易密码请求";
    }

    return "设置交易密码请求";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs only when the view enables agreements. It is posted to the UI thread and skipped when
    // the context is not an Activity or is already finishing.
    if (viewApi.isEnableAgreement()) {
      AndroidX.runOnUiThread(() -> {
        Context context = getContext();
        if (context instanceof Activity) {
          boolean finishing = ((Activity) context).isFinishing();
          if (finishing) {
            return;
          }
          AgreementResultBean agreementResultBean = bundleDelegateProxy.getEvoke().getPlus().getAgreementResultBean();
          viewApi.setAgreementCheckboxChecked(agreementResultBean.isAllConfirmed());
          viewApi.setAgreementRichText(agreementResultBean.getAgreementList());

          startNeedConfirmAgreementsPage();
        }
      }, true);
    }
  }

  @Override
  public void showAgreementShakeAnimation(View view) {
    if (view == null) {
      return;
    }

    // A new animator is built only when none exists or the last one is no longer started. Its
    // duration is the system short-animation time, and a repeat count of 2 makes three passes.
    if (shakeAnimator == null || !shakeAnimator.isStarted()) {
      shakeAnimator = ObjectAnimator.ofFloat(view, "translationX", 20, 0, -20, 0)
        .setDuration(view.getResources().getInteger(android.R.integer.config_shortAnimTime));
      shakeAnimator.setRepeatCount(2);
      shakeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      shakeAnimator.start();
    }
  }

  @Override
  public void startNeedConfirmAgreementsPage() {
    EvokeData evoke = bundleDelegateProxy.getEvoke();
    AgreementResultBean agreementResultBean = evoke.getPlus().getAgreementResultBean();
    if (!agreementResultBean.isAllConfirmed()) {
      // Only agreements not yet confirmed are kept. They are walked in reverse, so the first
      // unconfirmed agreement is started last.
      List<AgreementBean> list = ListX.filter(agreementResultBean.getAgreementList(), agreementBean -> !agreementBean.isConfirm());

      for (AgreementBean agreementBean : ListX.reversed(list)) {
        // Each page gets its own AGREEMENT_CONFIRM node built on the same evoke, and each is
        // started with AGREEMENT_REQUEST_CODE so its result can be told apart.
        BusinessNode node = new BusinessNode(EvokeCode.AGREEMENT_CONFIRM, evoke);
        Navigation.toActivity(getContext(), AgreementActivity.class, bundleDelegateProxy.getOriginEvokeCode(), node,
          SetupPwdView.AGREEMENT_REQUEST_CODE,
          node.getEvoke().getPlus().getExtras().putExtra("KEY_BEAN", agreementBean));
      }
    }
  }


  @Override
  public void setPassword(String password) {
    this.password = password;
  }

  @Override
  public String getPassword() {
    return password;
  }
}
