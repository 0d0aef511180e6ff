/*
 * Groups the payment business services that the SDK registers for each evoke type. For the web-pay
 * type, the service reads a URL from the evoke node's token and sends it to the URL-check API
 * while a loading tip shows. It then either opens the web-pay page with the URL the server
 * returned, or reports FAIL and disposes the controller. The other nested services add no members,
 * so all their behaviour comes from RegisterBasePaymentService.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.features.webpay.WebPayActivity;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.MapX;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterPaymentServices {

    public RegisterPaymentServices() {
        // do nothing
    }

    /**
     * <b>WEBPAY</b>
     * <p>校验URL后，唤起网页支付</p>
     */
    public static final class RegisterWebPayBizService extends RegisterBaseService {

        @Override
        public void handleBusiness() {
            // The evoke token is used as the URL to check.
            String url = node.getEvoke().getToken();

            // The request carries the URL and an isEncryption flag of true.
            Map<String, Object> props = MapX.toMap(Pair.create("url", url), Pair.create("isEncryption", true));

            // The tip is shown before the request, and both the response and the failure handler
            // hide it.
            LoadingTip.getInstance().show();
            wePayApi.get().urlCheck(props,
                    result -> handleUrlResponse(url, result),
                    this::handleUrlFailure);
        }

        private void handleUrlResponse(String url, JSONObject result) {
            LoadingTip.getInstance().hide();

            // The defaults apply whenever the server omits a field. The URL falls back to the one
            // sent, and status starts as FAIL, so a reply without a status counts as a failure.
            String checkedURL = url;
            String status = "FAIL";
            String cause = "";
            // errorMessage: String
            // status: FAIL | SUCCESS
            // url: String -> Optional
            try {
                // isNull is true for an absent key as well as a JSON null, so each field is read
                // only when it is really present.
                if (!result.isNull("url")) {
                    checkedURL = result.getString("url");
                }
                if (!result.isNull("status")) {
                    status = result.getString("status");
                }
                if (!result.isNull("cause")) {
                    cause = result.getString("cause");
                }
                // errorMessage is used only when cause is empty. For example,
                // {"status":"FAIL","errorMessage":"x"} yields a cause of "x".
                if (TextUtils.isEmpty(cause) && !result.isNull("errorMessage")) {
                    cause = result.getString("errorMessage");
                }
            } catch (JSONException e) {
                // Fields read before the exception keep their values, and the rest keep their
                // defaults, so the status check below still runs.
                e.printStackTrace();
            }

            // The comparison ignores case, so "success" also opens the page.
            if ("SUCCESS".equalsIgnoreCase(status)) {
                // On success the checked URL goes to the activity as the WEB_PAY_URL extra, and
                // the controller is not disposed on this path.
                Navigation.toActivity(getContext(), WebPayActivity.class
                        , originEvokeCode, node, getExtrasIntent().putExtra("WEB_PAY_URL", checkedURL));
            } else {
                // An empty cause is replaced by the generic "order again" resource string.
                onCallback(Status.FAIL, TextUtils.isEmpty(cause) ? WbxContext.getInstance().getApplicationContext()
                        .getString(R.string.wbx_sdk_failed_network_need_again_order) : cause);
                controller.dispose();
            }
        }

        /**
         * The failure details are not used; the user gets the same generic message as a failed
         * check with no cause.
         */
        private void handleUrlFailure(Failure failure) {
            LoadingTip.getInstance().hide();

            onCallback(Status.FAIL, WbxContext.getInstance().getApplicationContext()
                    .getString(R.string.wbx_sdk_failed_network_need_again_order));
            controller.dispose();
        }
    }

    /**
     * This and the following services declare nothing, so they act exactly as
     * RegisterBasePaymentService does.
     */
    public static final class RegisterWithholdingBizService extends RegisterBasePaymentService {

    }

    public static final class RegisterTransferBizService extends RegisterBasePaymentService {

    }

    public static final class RegisterRedPacketBizService extends RegisterBasePaymentService {

    }

    public static final class RegisterRechargeBizService extends RegisterBasePaymentService {

    }

    public static final class RegisterOnlineEPayBizService extends RegisterBasePaymentService {

    }

    public static final class RegisterAppPayBizService extends RegisterBasePaymentService {
    }
}
