/*
 * Collects the services that each open one screen for a business node. Every nested class supplies
 * an activity and a fixed page label. The inherited handleBusiness records that label as a
 * tracking point and then calls startTargetActivity, which passes originEvokeCode, the node and
 * the node's extras Intent to Navigation. The setup-password service adds a step first: when no
 * known password-check type is present, it queries agreements and stores the result in copied
 * evoke data on the node and controller. It continues only on success; otherwise it reports FAIL
 * and disposes the controller.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.AgreementResultBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.AgreementQueryReq;
import com.fenretix.sdk.wepay.features.bank.AddBankCardActivity;
import com.fenretix.sdk.wepay.features.bank.AddBankCardNoneCardNumberBottomPopupActivity;
import com.fenretix.sdk.wepay.features.bank.BindNewBankCardQueryActivity;
import com.fenretix.sdk.wepay.features.bank.OwnerBankCardListActivity;
import com.fenretix.sdk.wepay.features.cert.InstallCertActivity;
import com.fenretix.sdk.wepay.features.password.RetrievePayPwdActivity;
import com.fenretix.sdk.wepay.features.password.SetupPwdActivity;
import com.fenretix.sdk.wepay.features.paycode.OwnPaycodeActivity;
import com.fenretix.sdk.wepay.features.result.WbxAppPayPaymentAppResultActivity;
import com.fenretix.sdk.wepay.features.result.WbxResultActivity;
import com.fenretix.sdk.wepay.features.settings.SecuritySettingsActivity;
import com.fenretix.sdk.wepay.features.user.UserInfoActivity;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.MapX;

/**
 * Serves only as a holder for the nested services; an instance carries no state.
 */
final class RegisterAccessServices {

    public RegisterAccessServices() {}

    /**
     * Opens InstallCertActivity; the extras come from the node's evoke data, or are an empty
     * Intent when none are stored.
     */
    public static final class RegisterInstallCertBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), InstallCertActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            // Fixed label that the inherited handleBusiness sends as the page name; it affects
            // tracking only, not navigation.
            return "\u5524\u8d77\u5b89\u88c5\u6570\u5b57\u8bc1\u4e66\u6821\u9a8c\u9875\u9762";
        }
    }

    /**
     * Opens the same InstallCertActivity as the install service, so only the tracking label and
     * the node or extras passed along tell the two cases apart.
     */
    public static final class RegisterVerifyCertBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), InstallCertActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "\u5524\u8d77\u6821\u9a8c\u6570\u5b57\u8bc1\u4e66\u6821\u9a8c\u9875\u9762";
        }
    }

    /**
     * Opens UserInfoActivity.
     */
    public static final class RegisterUserInfoBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), UserInfoActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "\u5524\u8d77\u7528\u6237\u4fe1\u606f\u9875\u9762";
        }
    }

    /**
     * Before SetupPwdActivity opens, makes sure the evoke data either names a known password-check
     * type or carries a fresh agreement query result.
     */
    public static final class RegisterSetupPayPasswordBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), SetupPwdActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "\u5524\u8d77\u9996\u6b21\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801\u9875\u9762";
        }

        /**
         * Handles failure of the query call itself: the loading tip shown by handleBusiness is
         * hidden, FAIL is reported with the agreement network string and the controller is
         * disposed, so the page never opens.
         */
        private void handleAgreementFailure(Failure failure) {
            LoadingTip.getInstance().hide();
            onCallback(Status.FAIL, WbxContext.getInstance().getApplicationContext().getString(R.string.wbx_sdk_error_agreement_check_network));
            controller.dispose();
        }

        /**
         * Only NetworkApiStatus.SUCCESS leads on to navigation; any other status ends the flow.
         */
        private void handleAgreementResult(AgreementResultBean agreementResultBean) {
            LoadingTip.getInstance().hide();
            if (agreementResultBean.getStatus() == NetworkApiStatus.SUCCESS) {
                // The evoke data is replaced by copies, not changed in place: the plus part is
                // copied with the result under the key agreementResultBean, then the evoke is
                // copied with that new plus under the key plus.
                EvokeData evoke = node.getEvoke();
                EvokePlusData copyPlus = evoke.getPlus().copy(
                        MapX.toMap(new Pair<>("agreementResultBean", agreementResultBean))
                );
                EvokeData copyEvoke = evoke.copy(
                        MapX.toMap(new Pair<>("plus", copyPlus))
                );
                // The node is updated before super.handleBusiness because getExtrasIntent and the
                // opened activity read from it; the controller's branch data for this evoke code
                // is updated as well.
                node.setEvoke(copyEvoke);
                controller.updateBranchEvokeData(getEvokeCode(), copyEvoke);
                super.handleBusiness();
            } else {
                // The server's cause is shown when it is non-empty, otherwise the local agreement
                // error string, and then the controller is disposed.
                onCallback(
                        Status.FAIL,
                        !TextUtils.isEmpty(agreementResultBean.getCause())
                                ? agreementResultBean.getCause()
                                : WbxContext.getInstance().getApplicationContext().getString(R.string.wbx_sdk_network_error_agreement)
                );
                controller.dispose();
            }
        }

        @Override
        public void handleBusiness() {
            // A type that is non-null and not UNKNOWN skips the query and runs the base flow at
            // once (track, then open SetupPwdActivity); null and UNKNOWN both lead to the query.
            CheckPasswordType checkPwdType = node.getEvoke().getCheckPwdType();
            boolean result = checkPwdType != null && checkPwdType != CheckPasswordType.UNKNOWN;
            if (result) {
                super.handleBusiness();
                return;
            }

            // The tip stays visible until one of the two handlers hides it.
            LoadingTip.getInstance().show();
            wePayApi.get().agreementQuery(
                    AgreementQueryReq.NONE_BANK_CODE,
                    this::handleAgreementResult,
                    this::handleAgreementFailure
            );
        }
    }

    /**
     * Opens RetrievePayPwdActivity.
     */
    public static final class RegisterFindPayPasswordBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), RetrievePayPwdActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "\u5524\u8d77\u627e\u56de\u652f\u4ed8\u5bc6\u7801\u9875\u9762";
        }
    }

    /**
     * Opens AddBankCardActivity.
     */
    public static final class RegisterAddBankCardBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), AddBankCardActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "\u5524\u8d77\u6dfb\u52a0\u94f6\u884c\u5361\u9875\u9762";
        }
    }

    /**
     * Not final, unlike most services here, so it can be subclassed; it opens OwnPaycodeActivity.
     */
    public static class RegisterAccessOwnPaycodeBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), OwnPaycodeActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "\u5524\u8d77\u6211\u7684\u4ed8\u6b3e\u7801";
        }
    }

    /**
     * Also not final; it opens SecuritySettingsActivity.
     */
    public static class RegisterAccessSafetyBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), SecuritySettingsActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "\u5524\u8d77\u652f\u4ed8\u8bbe\u7f6e\u9875\u9762";
        }
    }

    /**
     * Opens AddBankCardNoneCardNumberBottomPopupActivity.
     */
    public static final class RegisterBindAddBankCardNoneCardNumberService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), AddBankCardNoneCardNumberBottomPopupActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "\u5524\u8d77\u514d\u5361\u53f7\u7ed1\u5361\u9875\u9762";
        }
    }

    /**
     * Opens BindNewBankCardQueryActivity.
     */
    public static final class RegisterBindBankCardQueryService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), BindNewBankCardQueryActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "\u5524\u8d77\u6536\u94f6\u53f0\u652f\u4ed8\u7ed3\u679c\u9875\u9762";
        }
    }

    /**
     * Opens WbxAppPayPaymentAppResultActivity.
     */
    public static final class RegisterAccessAppPayPaymentResultService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), WbxAppPayPaymentAppResultActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "\u5524\u8d77\u6536\u94f6\u53f0\u652f\u4ed8\u7ed3\u679c\u9875\u9762";
        }
    }

    /**
     * Opens WbxResultActivity; its label is written as plain text rather than as escapes.
     */
    public static final class RegisterAccessEvokeResultService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), WbxResultActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "业务结果页面";
        }
    }

    /**
     * Opens OwnerBankCardListActivity.
     */
    public static final class RegisterAccessCardListBizService extends RegisterBaseBizService {

        @Override
        public void startTargetActivity() {
            Navigation.toActivity(getContext(), OwnerBankCardListActivity.class, originEvokeCode, node, getExtrasIntent());
        }

        @Override
        public String getPageName() {
            return "\u5524\u8d77\u5361\u5217\u8868\u9875\u9762";
        }
    }

}
