/*
 * Runs a Call and turns its outcome into an Either: Right holds the transformed result and Left
 * holds a Failure. Errors returned inside the Response and exceptions thrown by execute or the
 * transform both go through handleRequestError. That method first sends a network-behaviour
 * tracking point with device and connection details, then maps the error class to a Failure with a
 * message. InvalidationRequestError and a null Response are mapped directly and skip the tracking
 * point.
 */
package com.fenretix.sdk.wepay.network;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.tracker.NetworkBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.entity.LocationEntity;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.NetworkUtils;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.sdk.wepay.utlis.SIMUtils;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Function;
import com.fenretix.utils.result.Either;
import com.fenretix.volley.AuthFailureError;
import com.fenretix.volley.InvalidationRequestError;
import com.fenretix.volley.NetworkError;
import com.fenretix.volley.ParseError;
import com.fenretix.volley.Response;
import com.fenretix.volley.ServerError;
import com.fenretix.volley.TimeoutError;
import com.fenretix.volley.VolleyError;
import com.fenretix.volley.oio.Call;
import com.fenretix.volley.oio.ProtectedRequest;

import java.util.Locale;

public final class ApiHandler {

    public static <R> Either<Failure, R> handleRequestError(Context context,
                                                            ProtectedRequest request,
                                                            Throwable e) {

        // The tracking point is sent for every error routed here, not only connectivity ones. It
        // carries location, connection state, provider names, client IP, SIM provider list, main
        // phone number, the error message and the request host and path.
        NetworkInfo networkInfo = WbxNetwork.getInstance().getConnectivityManager().getActiveNetworkInfo();
        NetworkBehaviorTrackService.point("网络不可用", MapX.toMap(
                new Pair<>("location", LocationEntity.toJson()),
                new Pair<>("networkProvider", NetworkUtils.getNetworkProviderName(context)),
                new Pair<>("isConnected", networkInfo != null && networkInfo.isConnected()),
                new Pair<>("ip", NetworkUtils.getClientIp(context)),
                new Pair<>("throwable", e.getMessage()),
                new Pair<>("isHttps", request.isHttps()),
                new Pair<>("host", request.uri().getHost()),
                new Pair<>("path", request.uri().getPath()),
                new Pair<>("mobileNetworkProvider", SIMUtils.getProviderNameList(context)),
                new Pair<>("mainMobilePhoneNumber", SIMUtils.getMainPhoneNumber(context))
        ));
        // Message fallback chain: localized message, then plain message, then toString, which
        // always includes the class name.
        String errMsg = e.getLocalizedMessage();
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = e.getMessage();
        }
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = e.toString();
        }

        DebugLogUtils.e(errMsg);
        // Stays 0 for throwables that are not VolleyError. For a VolleyError it is
        // networkResponse.statusCode, with -1 passed to safeRun as the fallback when there is no
        // response.
        int statusCode = 0;
        if (e instanceof VolleyError) {
            statusCode = ObjectX.safeRun(((VolleyError) e).networkResponse, response -> response.statusCode, -1);
        }

        // The instanceof checks run in order and the first match wins. For example, a ServerError
        // whose response status is 502 becomes a NetworkConnectionError whose message ends in ",
        // 502".
        if (e instanceof ServerError) {
            return new Either.Left<>(new Failure.NetworkConnectionError(String.format(Locale.CHINA, "服务器链接错误, %d", statusCode), e));
        }
        if (e instanceof AuthFailureError) {
            return new Either.Left<>(new Failure.NetworkConnectionError(String.format(Locale.CHINA, "服务器认证错误, %d", statusCode), e));
        }
        if (e instanceof NetworkError) {
            return new Either.Left<>(new Failure.NetworkConnectionError(String.format(Locale.CHINA, "当前网络不可用, %d", statusCode), e));
        }
        if (e instanceof ParseError) {
            // A ParseError that wraps a WbxResultException surfaces as WbxResultError carrying
            // that exception; other parse errors become a generic connection error.
            Throwable cause = ((ParseError) e).getCause();
            if (cause instanceof WbxResultException) {
                return new Either.Left<>(new Failure.WbxResultError((WbxResultException) cause));
            }
            return new Either.Left<>(new Failure.NetworkConnectionError("服务器数据解析错误", e));
        }
        if (e instanceof TimeoutError) {
            return new Either.Left<>(new Failure.NetworkConnectionError("与服务器连接超时", e));
        }
        // Any other throwable, including a plain exception from execute, becomes UnknownError with
        // its raw message, which may be null.
        return new Either.Left<>(new Failure.UnknownError(e.getMessage()));
    }

    public static <T> Either<Failure, T> request(Call<T> call) {
        // Identity transform, so the Right holds the response result unchanged.
        return request(call, value -> value);
    }

    public static <T, R> Either<Failure, R> request(Call<T> call, final Function<T, R> transform) {
        final Context context = WbxContext.getInstance().getApplicationContext();
        try {
            final Response<T> response = call.execute();

            if (response != null) {
                if (response.isSuccess()) {
                    // The tracker configuration is refreshed only after a successful response.
                    NetworkBehaviorTrackService.refreshConfigOfTracker();
                    final T responseResult = response.result;
                    // A success with a null result is reported as ServerError with code "-1". The
                    // transform runs inside the try, so an exception it throws is caught below and
                    // mapped like a request error.
                    return responseResult != null ? new Either.Right<>(transform.apply(responseResult)) : new Either.Left<>(new Failure.ServerError("-1", "没有返回数据"));
                }
                if (response.error instanceof InvalidationRequestError) {
                    // Uses a string resource as the message and returns without going through
                    // handleRequestError.
                    return new Either.Left<>(new Failure.NetworkConnectionError(WbxContext.getString(com.fenretix.sdk.wepay.R.string.wbx_sdk_failure_connect_server_timeout), response.error));
                }
                return handleRequestError(context, call.request(), response.error);
            }

            // Reached only when execute returns null; the Failure carries no cause.
            return new Either.Left<>(new Failure.NetworkConnectionError("与服务器连接超时.", null));
        } catch (Exception e) {
            // Catches exceptions from execute and from the transform alike.
            PLogUtil.w("Failure in the network request api", e);
            return handleRequestError(context, call.request(), e);
        }
    }
}
