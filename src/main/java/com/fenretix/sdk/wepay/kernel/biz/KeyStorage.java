/*
 * Defines the store for wallet keys, certificates, device details and request ids, and gives out
 * the KeyStorageImpl instance only after a package check passes. getRandomRequestId is a static
 * helper that needs no instance.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.util.Pair;

import com.fenretix.sdk.wepay.kernel.biz.bo.WalletData;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.result.Either;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 存放 WBX Key
 * 请勿修改包所在包名
 */
public interface KeyStorage {

    String NAME_RDS = "wbx_rds_config";
    String KEY_SUSPICIOUS_KEYWORDS = "sk";
    String KEY_ROOT_PATH = "rp";
    String KEY_DANGEROUS_FRAMEWORKS = "df";

    boolean enableCert();

    void setEnableCert(boolean flag);

    void clearCache();

    int getKey();

    /**
     * 获取版本号
     */
    String getVersion();

    /**
     * 获取设备名称
     */
    String getDeviceName();

    /**
     * 获取系统版本号
     */
    String getOSVersion();

    /**
     * 获取设备编号
     */
    String getDeviceNumber();

    /**
     * 获取证书
     */
    byte[] getX509();

    void checkX509(WalletData walletData, Blocker onSuccess, Blocker onFailure);

    void clearX509Cache();

    Pair<Boolean, String> getRootInfo();

    WalletData getWallet();

    void setWallet(WalletData wallet);

    Map<String, Object> deleteCer(WalletData walletData);


    Either<Failure, File> checkPfx();

    boolean checkPfx(WalletData walletData);

    byte[] getPfxBytes();


    Either<Failure, byte[]> fetchPfx();


    Either<Failure, Void> savePfx(final String password);

    /**
     * 获取请求 RequestId
     */
    String getRequestId();

    void setRequestId(String requestId);

    String generateLen16Str();


    /**
     * checkPackageSecurity returns a pair whose first value says whether the check passed; on
     * failure the second value, the call stack text, goes into the RuntimeException message.
     */
    static KeyStorage getInstance() {
        final Pair<Boolean, String> result = WbxContext.checkPackageSecurity();
        if (!result.first) {
            throw new RuntimeException(String.format("KeyStorage#getInstance' must be invoke in 'com.fenretix.sdk' package.\ninvoke stack:\n'%s'", result.second));
        }
        return KeyStorageImpl.getInstance();
    }

    static String getRandomRequestId() {
        // Adds a random offset from 0 to 9998 (the upper bound is exclusive) to the current
        // millis, for example 1000 + 42 gives "1042". Two calls can still return the same id.
        return String.valueOf(System.currentTimeMillis() + ThreadLocalRandom.current().nextInt(0, 9999));
    }
}
