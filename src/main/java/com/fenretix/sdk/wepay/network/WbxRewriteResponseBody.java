/*
 * Processes a response to a request rewritten by WbxRewriteRequestBody, relying on the headers set
 * there. A terminateOperation of "1" or a missing public key skips all crypto and reports a
 * failure before passing the raw body to the base class. Otherwise the "data" field is decrypted
 * when encryption was requested and the header identity matches the current wallet, and the whole
 * body is signature-verified in every other case. Native error codes become ErrorCode values and
 * raise WbxResultException, and certificate errors also delete the certificate and disable
 * certificate use.
 */
package com.fenretix.sdk.wepay.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.crypto.EhkJNI;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.bo.WalletData;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.volley.oio.ProtectedRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Map;

final class WbxRewriteResponseBody extends BaseWbxRewriteBody {

    public WbxRewriteResponseBody(Context context) {
        super(context);
    }

    @Override
    public JsonElement onResponseJson(ProtectedRequest request, JsonElement body) throws Exception {
        final String merchantId = StringX.orEmpty(request.headers().get("merchantId"));
        final String walletId = StringX.orEmpty(request.headers().get("walletId"));
        final String requestId = StringX.orEmpty(request.headers().get("requestId"));
        final String terminateOperation = StringX.orEmpty(request.headers().get("terminateOperation"));
        Map<String, Object> info = null;
        String msg = null;
        // The request side sets "1" when its own encryption failed, so this check runs before the
        // key lookup or any native call.
        boolean isTerminate = "1".equals(terminateOperation);
        if (isTerminate) {
            msg = "响应报文被终止继续执行";
            info = MapX.toMap(
                    new Pair<>("requestId", requestId),
                    new Pair<>("terminateOperation", terminateOperation));
        } else {
            final byte[] x509Bytes = KeyStorage.getInstance().getX509();
            isTerminate = x509Bytes == null;
            if (isTerminate) {
                msg = "响应报文出现公钥空指针错误";
                info = MapX.toMap(new Pair<>("requestId", requestId));
            } else {
                String needEncryption = request.headers().get("needEncryption");
                //响应结果是否需要解密
                boolean encrypt = !TextUtils.isEmpty(needEncryption) && Boolean.parseBoolean(needEncryption);
                //请求头中的merchantId +walletId 要等于当前登录的商户号和钱包id
                boolean check = encrypt && KeyStorage.getInstance().getWallet().equals(merchantId, walletId);
                Map<String, Object> decryptOrVerify;
                if (check) {
                    String encryptKey = StringX.orEmpty(request.headers().get("encryptKey"));
                    boolean checkPfx = KeyStorage.getInstance().checkPfx().isRight();
                    // A missing key, a null body or a failing PFX check deletes the certificate
                    // and throws. EM1000404 is used when the PFX is fine, meaning key or body was
                    // missing, and EM0000998 when the PFX check failed.
                    if (TextUtils.isEmpty(encryptKey) || body == null || !checkPfx) {
                        DebugLogUtils.e(String.format("%s -> AES decryption failed， Native method returns 'null'.", request.uri().toString()));
                        msg = "响应报文头部缺少解密密码或返回体是空";
                        reportFailure(request, msg, merchantId, walletId, null);
                        //清理证书
                        ServiceManager.getBizApi().deleteCer(new WalletData(merchantId, walletId));
                        KeyStorage.getInstance().setEnableCert(false);
                        ErrorCode errorCode = checkPfx ? ErrorCode.EM1000404 : ErrorCode.EM0000998;
                        throw new WbxResultException(errorCode.name(), MapX.toMap(new Pair<>("error", errorCode.getDesc())));
                    }
                    JsonElement dataEl = body.getAsJsonObject().get("data");
                    String data = ObjectX.safeRun(dataEl, JsonElement::getAsString, StringX.empty());
                    byte[] pfxBytes = KeyStorage.getInstance().getPfxBytes();
                    // The same trailing getKey() bytes are trimmed here as on the request side, so
                    // both use the same PFX bytes.
                    pfxBytes = Arrays.copyOfRange(pfxBytes, 0, pfxBytes.length - KeyStorage.getInstance().getKey());

                    decryptOrVerify = EhkJNI.decrypt(pfxBytes, x509Bytes, KeyStorage.getInstance().getDeviceNumber(), encryptKey, data);
                } else {
                    // The verify path signs over the whole body re-serialized with Gson, not just
                    // the data field.
                    decryptOrVerify = EhkJNI.verify(x509Bytes, new Gson().toJson(body));
                }
                // An absent errorCode is passed to toEnum as an empty string.
                final ErrorCode errorCode = ErrorCode.toEnum(decryptOrVerify.containsKey("errorCode") ? (String) decryptOrVerify.get("errorCode") : "");
                // Order matters: certificate errors also wipe the certificate, RSE020004 throws a
                // signature failure with a null code, and any other code besides NONE throws with
                // its own description.
                if (errorCode.isCertError()) {
                    DebugLogUtils.e(String.format("%s -> %s", request.uri().toString(), errorCode.getDesc()));
                    reportError(request, errorCode, merchantId, walletId);
                    //清理证书
                    ServiceManager.getBizApi().deleteCer(new WalletData(merchantId, walletId));
                    KeyStorage.getInstance().setEnableCert(false);
                    throw new WbxResultException(errorCode.name(), MapX.toMap(new Pair<>("error", errorCode.getDesc())));
                } else if (errorCode == ErrorCode.RSE020004) {
                    DebugLogUtils.e(String.format("%s -> %s", request.uri().toString(), errorCode.getDesc()));
                    reportError(request, errorCode, merchantId, walletId);
                    throw new WbxResultException(null, MapX.toMap(new Pair<>("error", "验签失败")));
                } else if (errorCode != ErrorCode.NONE) {
                    reportError(request, errorCode, merchantId, walletId);
                    throw new WbxResultException(null, MapX.toMap(new Pair<>("error", errorCode.getDesc())));
                }
                Object bodyObj = decryptOrVerify.get("body");
                JsonObject jsonObject = null;
                // Only a non-empty string body is parsed. If parsing fails, the error is swallowed
                // only when verify is "true", which leaves jsonObject null so the base class
                // handles the original body.
                if (bodyObj instanceof String && !TextUtils.isEmpty((String) bodyObj)) {
                    try {
                        jsonObject = new JsonParser().parse((String) bodyObj).getAsJsonObject();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Object verify = decryptOrVerify.get("verify");
                        if (verify == null || !Boolean.parseBoolean((String) verify)) {
                            throw new WbxResultException(null, MapX.toMap(new Pair<>("error", "验签失败")));
                        }
                    }
                }
                if (null != jsonObject) {
                    JsonElement statusElement = jsonObject.get("status");
                    //没有status或status为SUCCESS时必须验签通过
                    if (statusElement == null || (!statusElement.isJsonNull() && "SUCCESS".equalsIgnoreCase(statusElement.getAsString()))) {
                        Object verify = decryptOrVerify.get("verify");
                        if (verify == null || !Boolean.parseBoolean((String) verify)) {
                            throw new WbxResultException(null, MapX.toMap(new Pair<>("error", "验签失败")));
                        }
                    }
                    // The decoded object replaces the raw body and bypasses the base class
                    // handling.
                    return jsonObject;
                }
                return super.onResponseJson(request, body);
            }
        }
        // Reached only from the two terminate branches, whose msg and info are reported here.
        reportFailure(request, msg, merchantId, walletId, info);
        return super.onResponseJson(request, body);
    }

}
