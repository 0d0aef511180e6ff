/*
 * Rewrites an outgoing JSON request body before it is sent. It adds wallet, device, merchant,
 * version, root status and optional location fields, then encrypts the serialized object with
 * native routines and returns the ciphertext string. With no stored X.509 key the element goes out
 * as plain JSON with nothing added, and a true "isDownloadStore" flag skips encryption. The
 * "isEncryption" flag chooses two-way or public-key encryption. The headers "needEncryption",
 * "encryptKey" and "terminateOperation" carry this outcome to WbxRewriteResponseBody.
 */
package com.fenretix.sdk.wepay.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.crypto.EhkJNI;
import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.domain.entity.LocationEntity;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.volley.oio.ProtectedRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

final class WbxRewriteRequestBody extends BaseWbxRewriteBody {
    public WbxRewriteRequestBody(Context context) {
        super(context);
    }

    @Override
    public String onRequestJsonElement(ProtectedRequest request, JsonElement element) {
        //公钥为空的时候，不能对报文加密
        byte[] x509 = KeyStorage.getInstance().getX509();
        // No public key means nothing can be encrypted, so the element is returned unchanged,
        // without the identity fields added below.
        if (x509 == null) {
            return element.toString();
        }
        // The fields are added to the caller's element in place, and getAsJsonObject throws if the
        // element is not a JSON object.
        final JsonObject asJsonObject = element.getAsJsonObject();
        asJsonObject.addProperty("walletId", KeyStorage.getInstance().getWallet().getWalletId());
        asJsonObject.addProperty("deviceNo", KeyStorage.getInstance().getDeviceNumber());
        asJsonObject.addProperty("merchantId", KeyStorage.getInstance().getWallet().getMerchantId());
        asJsonObject.addProperty("version", KeyStorage.getInstance().getVersion());
        final Pair<Boolean, String> rootInfo = KeyStorage.getInstance().getRootInfo();
        asJsonObject.addProperty("isRoot", rootInfo.first);
        String rootDesc = rootInfo.second;
        // The description is rewritten only for a rooted device with non-empty text. "a:b" is
        // split into two arguments for aes256Decrypt. Any other shape keeps the text before the
        // first colon, so "abc" stays "abc" and "a:b:c" becomes "a".
        if (rootInfo.first && !TextUtils.isEmpty(rootDesc)) {
            String[] split = rootDesc.split(":");
            if (split.length == 2) {
                rootDesc = EhkJNI.aes256Decrypt(split[0], split[1]);
            }else {
                rootDesc = split[0];
            }
        }
        asJsonObject.addProperty("rootDesc", rootDesc);

        //附加上经纬度
        final JsonElement location = LocationEntity.toJson();
        if (null != location) {
            asJsonObject.add("location", location);
        }

        //下载配置文件
        final JsonElement isDownloadStoreJsonElement = asJsonObject.get("isDownloadStore");
        // A true download flag is removed and the body is returned unencrypted, with the identity
        // fields already added and no headers set.
        if (isDownloadStoreJsonElement != null && isDownloadStoreJsonElement.getAsBoolean()) {
            asJsonObject.remove("isDownloadStore");
            return asJsonObject.toString();
        }

        //是否启动双向加密
        final JsonElement isEncryptionEl = asJsonObject.get("isEncryption");
        // A missing flag counts as false. The flag is always removed so that it is not sent in the
        // body.
        boolean isEncryption = isEncryptionEl != null && isEncryptionEl.getAsBoolean();
        asJsonObject.remove("isEncryption");
        String path = request.uri().getPath();
        // These certificate paths get appIdentifies in both body and header whether or not
        // encryption is on, falling back to the package name when the configured value is empty.
        if ("/wallet/cert/generateCertBySecretKey".equals(path)
                || "/wallet/cert/generateCert".equals(path)
                || "/wallet/cert/queryCertList".equals(path)
                || "/wallet/cert/deleteCertLogic".equals(path)
                || "/wallet/cert/deleteCert".equals(path)) {
            String appIdentifies = WbxSdkConstants.GlobalConfig.getAppIdentifies();
            if (TextUtils.isEmpty(appIdentifies)) {
                appIdentifies = getContext().getPackageName();
            }
            asJsonObject.addProperty("appIdentifies", appIdentifies);
            request.headers().put("appIdentifies", appIdentifies);
        }
        if (isEncryption) {
            //本SDK接入方名称
            String appIdentifies = WbxSdkConstants.GlobalConfig.getAppIdentifies();
            if (TextUtils.isEmpty(appIdentifies)) {
                appIdentifies = getContext().getPackageName();
            }
            asJsonObject.addProperty("appIdentifies", appIdentifies);
            request.headers().put("appIdentifies", appIdentifies);
        }
        // The response side reads this header to decide between decrypting and plain signature
        // verification.
        request.headers().put("needEncryption", String.valueOf(isEncryption));

        // The body is serialized only after every field is added, so all of them fall inside the
        // encrypted payload.
        String body = asJsonObject.toString();
        //需要加密且证书可用时才调用双向加密
        boolean checkPfx = KeyStorage.getInstance().checkPfx().isRight();
        Map<String, Object> encryptMap;
        // Two-way encryption needs both the request flag and a passing PFX check. Otherwise
        // public-key encryption is used, even though needEncryption may still say true.
        if (isEncryption && checkPfx) {
            byte[] pfxBytes = KeyStorage.getInstance().getPfxBytes();
            // 双向加密计算大小
            pfxBytes = Arrays.copyOfRange(pfxBytes, 0, pfxBytes.length - KeyStorage.getInstance().getKey());
            encryptMap = EhkJNI.bothEncrypt(pfxBytes, x509, KeyStorage.getInstance().getDeviceNumber(), body);
        } else {
            encryptMap = EhkJNI.pubKeyEncrypt(x509, body);
        }
        // On a native error the failure is tracked and the cached X.509 key is cleared for
        // "RSE001000". Setting terminateOperation to "1" makes the response side skip decryption
        // and report instead. The method still returns whatever "body" the map holds.
        if (encryptMap.containsKey("errorCode")) {
            UserBehaviorTrackService.point("FAILURE-REQUEST", "请求加密出现错误", null, null, encryptMap);
            if ("RSE001000".equalsIgnoreCase((String) encryptMap.get("errorCode"))) {
                KeyStorage.getInstance().clearX509Cache();
            }
            DebugLogUtils.e("WEBOX", String.format(Locale.CHINA, "Request body encrypt error: %s, data: %s, x509Bytes,len: %d, needEncryption: %b, pfxRight: %b",
                    encryptMap, body, x509.length, isEncryption, checkPfx), null);
            request.headers().put("terminateOperation", "1");
        }
        //secret_aes需要传输给服务器
        request.headers().put("encryptKey", (String) encryptMap.get("secret_aes"));
        return (String) encryptMap.get("body");
    }
}
