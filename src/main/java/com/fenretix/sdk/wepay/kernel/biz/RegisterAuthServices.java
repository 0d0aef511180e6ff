/*
 * Holds five services. Two inherit page-label tracking and only open an activity. The other three
 * extend RegisterBaseService directly and do their work in handleBusiness: one opens
 * AuthPersonPortraitActivity, one checks agreements, and one hands the controller's original evoke
 * to the hidden API and disposes the controller. The agreement service queries agreements and, on
 * success, stores the result in the controller's branch evoke data. It then either opens one
 * AgreementActivity per unconfirmed agreement or moves the controller to its next business.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.sdk.wepay.domain.bean.AgreementResultBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.AgreementQueryReq;
import com.fenretix.sdk.wepay.features.agreement.AgreementActivity;
import com.fenretix.sdk.wepay.features.auth.AuthPersonPortraitActivity;
import com.fenretix.sdk.wepay.features.auth.AuthenticationActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrIdCardUploadActivity;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;

import java.util.List;

final class RegisterAuthServices {

    public RegisterAuthServices() {}

    public static final class RegisterAuthIdCardPicBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), OcrIdCardUploadActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "\u5524\u8d77\u4e0a\u4f20\u8eab\u4efd\u8bc1\u9875\u9762";
        }
    }

    public static final class RegisterAuthUserBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), AuthenticationActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "\u5524\u8d77\u8eab\u4efd\u9a8c\u8bc1\u9875\u9762";
        }
    }

    /**
     * Extends RegisterBaseService directly, so no page-name tracking point is sent; after the
     * empty parent step it only opens AuthPersonPortraitActivity.
     */
    public static final class RegisterAuthPersonBizService extends RegisterBaseService {

        @Override
        public void handleBusiness() {
            super.handleBusiness();
            Navigation.toActivity(getContext(), AuthPersonPortraitActivity.class, originEvokeCode, node, getExtrasIntent());
        }
    }

    public static final class RegisterAgreementConfirmBizService extends RegisterBaseService {

        /**
         * A non-success status and a fully confirmed list both end in controller.nextBusiness;
         * only unconfirmed agreements hold the flow on this step.
         */
        private void handleAgreementResult(AgreementResultBean agreementResultBean) {
            LoadingTip.getInstance().hide();
            if (agreementResultBean.getStatus() == NetworkApiStatus.SUCCESS) {
                EvokeData evoke = node.getEvoke();
                EvokePlusData copyPlus = evoke.getPlus().copy(
                        MapX.toMap(new Pair<>("agreementResultBean", agreementResultBean))
                );
                EvokeData copyEvoke = evoke.copy(
                        MapX.toMap(new Pair<>("plus", copyPlus))
                );
                // Only the controller's branch data receives the copy; node keeps its old evoke,
                // so getExtrasIntent below reads the earlier extras.
                controller.updateBranchEvokeData(getEvokeCode(), copyEvoke);
                if (!agreementResultBean.isAllConfirmed()) {
                    // Unconfirmed agreements are started in reverse so that the first one in the
                    // list is launched last and sits on top. Example: [A confirmed, B, C] filters
                    // to [B, C] and reverses to [C, B]; C opens, then B above it.
                    List<AgreementBean> reversedList = ListX.reversed(
                            ListX.filter(
                                    agreementResultBean.getAgreementList(),
                                    agreementBean -> !agreementBean.isConfirm()
                            )
                    );
                    for (AgreementBean agreementBean : reversedList) {
                        Navigation.toActivity(
                                getContext(),
                                AgreementActivity.class,
                                originEvokeCode,
                                node,
                                getExtrasIntent().putExtra("KEY_BEAN", agreementBean)
                        );
                    }
                    return;
                }
            }
            controller.nextBusiness();
        }

        @Override
        public void handleBusiness() {
            // Nodes that are not auth items get nothing: no query, no callback and no
            // nextBusiness.
            if (!node.isAuthItem()) {
                return;
            }
            LoadingTip.getInstance().show();
            wePayApi.get().agreementQuery(
                    AgreementQueryReq.NONE_BANK_CODE,
                    this::handleAgreementResult,
                    failure -> {
                        // A query failure hides the tip, tracks the cause and reports FAIL; unlike
                        // the setup-password service, the controller is not disposed here.
                        LoadingTip.getInstance().hide();
                        UserBehaviorTrackService.point(
                                getEvokeCode().name(),
                                "\u5524\u8d77\u534f\u8bae\u9875\u9762"
                                , null, null, MapX.toMap(new Pair<>("cause", failure.getCause()))
                        );
                        onCallback(Status.FAIL, "用户相关协议暂时无法使用");
                    }
            );
        }
    }

    public static final class RegisterValidateTokenBizService extends RegisterBaseService {

        @Override
        public void handleBusiness() {
            // The original evoke code and data are read from the controller and handed to the
            // hidden API before dispose ends the controller.
            ServiceManager.getHideApi().evoke(
                    controller.getOriginEvokeCode(),
                    controller.getOriginEvoke()
            );
            controller.dispose();
        }
    }

}
