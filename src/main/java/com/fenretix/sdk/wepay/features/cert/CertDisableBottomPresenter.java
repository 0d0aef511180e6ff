/*
 * Deletes a certificate for the disable dialog. It shows loading, then calls deleteCert for the
 * current device (DeleteCertReq(false, deviceNo)) or deleteCertLogic for another device. Success
 * runs the caller's success blocker and hides loading. Failure goes through handleFailure, and
 * only error code EJ0000998 also runs the failure blocker.
 */
package com.fenretix.sdk.wepay.features.cert;

import com.fenretix.sdk.wepay.domain.req.DeleteCertReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;

public class CertDisableBottomPresenter extends AbstractWbxMixinDelegatePresenter<CertDisableBottomViewApi> implements CertDisableBottomPresenterApi {

  @Override
  public void onHttpDeleteCert(boolean selfDevices, String deviceNo, Blocker onSuccessBlocker, Blocker onFailureBlocker) {
    handlerLoading(true);
    // The success blocker runs before loading is hidden; a null blocker is skipped.
    final Consumer onSuccessConsumer = success -> {
      if (null != onSuccessBlocker)
        onSuccessBlocker.block();

      handlerLoading(false);
    };
    final Consumer<Failure> onFailureConsumer = failure -> {
      handleFailure(failure);

      // Any other failure is left to handleFailure alone, so the caller is not notified.
      if (failure instanceof Failure.WbxResultError && "EJ0000998".equals(((Failure.WbxResultError) failure).getErrorCode())) { // 证书错误
        onFailureBlocker.block();
      }
    };
    if (selfDevices) {
      getWePayApi().deleteCert(new DeleteCertReq(false, deviceNo), onSuccessConsumer, onFailureConsumer);
    } else {
      getWePayApi().deleteCertLogic(new DeleteCertReq(deviceNo), onSuccessConsumer, onFailureConsumer);
    }
  }
}
