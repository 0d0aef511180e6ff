/*
 * Default request and response rewriter: the request body is serialized unchanged and the response
 * JSON is returned as is, with both hooks open for subclasses to override. Both report helpers log
 * the request URI with a reason. They then send a user-behaviour tracking point carrying the URL,
 * HTTP method, merchant id and wallet id.
 */
package com.fenretix.sdk.wepay.network;

import android.content.Context;
import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.volley.oio.ProtectedRequest;
import com.fenretix.volley.oio.RewriteRequestBody;
import com.fenretix.volley.oio.RewriteResponseBody;
import com.google.gson.JsonElement;

import java.util.Map;

public class BaseWbxRewriteBody implements RewriteRequestBody, RewriteResponseBody {

    public final Context context;

    public Context getContext() {
        return context;
    }

    public BaseWbxRewriteBody(Context context) {
        this.context = context;
    }

    @Override
    public JsonElement onResponseJson(final ProtectedRequest request, final JsonElement response) throws Exception {
        return response;
    }

    @Override
    public String onRequestJsonElement(final ProtectedRequest request, final JsonElement proxiedBody) {
        // Gson's toString writes the element back as JSON text, which becomes the request body.
        return proxiedBody.toString();
    }

    public void reportFailure(ProtectedRequest request, final String reason, String merchantId, String walletId, Map<String, ?> result) {
        PLogUtil.e(String.format("%s -> %s", request.uri().toString(), reason));
        Map<String, Object> params = MapX.toMap(
                new Pair<>("url", request.uri().toString()),
                new Pair<>("method", request.method()),
                new Pair<>("merchantId", merchantId),
                new Pair<>("walletId", walletId)
        );
        // Merged after the fixed keys, so a result entry named, for example, "url" replaces the
        // fixed value.
        if (result != null) {
            params.putAll(result);
        }
        UserBehaviorTrackService.point(
                StringX.empty(),
                reason, null, null, params
        );
    }

    /**
     * Same as reportFailure but takes the reason from the error code's description and attaches no
     * extra result entries.
     */
    public void reportError(ProtectedRequest request, final ErrorCode errorCode, String merchantId, String walletId) {
        PLogUtil.e(String.format("%s -> %s", request.uri().toString(), errorCode.getDesc()));
        Map<String, Object> params = MapX.toMap(
                new Pair<>("url", request.uri().toString()),
                new Pair<>("method", request.method()),
                new Pair<>("merchantId", merchantId),
                new Pair<>("walletId", walletId)
        );

        UserBehaviorTrackService.point(
                StringX.empty(),
                errorCode.getDesc(), null, null, params
        );
    }

}
