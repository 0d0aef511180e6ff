/*
 * Face-verification contract for the funds confirmation screen: it takes the shared presenter,
 * reacts to the pay auth type, shows or hides a pre-capture guide sheet, and starts face capture
 * under a request code.
 */
package com.fenretix.sdk.wepay.features.funds;

import androidx.annotation.NonNull;

import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.utils.function.Blocker;

/**
 * 人脸核身，人脸核身状态机 申明接口
 */
public interface FundsConfirmationFaceVerifyDelegate {

    //人脸核身 请求码
    int SILENT_LIVENESS_REQUEST_CODE = 100;


    /**
     * Called from the activity's onCreate before the base setup, so implementations can rely on
     * the presenter from then on.
     */
    void setFundsConfirmationPresenter(@NonNull FundsConfirmationPresenter presenter);

    boolean isShowBottomSheet();
    boolean isHideBottomSheet();

    /**
     * 支付方式 业务状态机处理
     */
    void onPayAuthType(PayAuthTypeBizProxy payAuthTypeBizProxy);


    /**
     * 显示人脸核身 前置引导弹窗
     */
    void showFaceVerifyBottomSheet(String realName);

    /**
     * Overload that also carries an ErrorCode along with the text.
     */
    void showFaceVerifyBottomSheet(String s, ErrorCode errorCode);

    /**
     * 隐藏人脸核身 前置引导弹窗
     */
    void hideFaceVerifyBottomSheet(Blocker blocker);


    /**
     * 发起人脸采集
     */
    void toSensetimeFaceVerify(int requestCode);


}
