/*
 * Stores and serves the payment SDK's per-wallet private-key file, merchant certificates, request
 * ids and device descriptors, and builds a device integrity report. Setting the wallet triggers
 * onWalletChanged, which reads that wallet's key file through getCompatPfxFile, pads it with
 * random characters via padWithNoise and caches it in pfxBytesByWallet, where getPfxBytes and
 * checkPfx() find it. Merchant certificates are resolved through checkX509 in this order: the
 * static certCache, the WBX_MERCHANT_CERT_CACHE preferences, a server download, and finally an
 * assets file via loadMerchantCert. getRootInfo reads three lists from the wbx_rds_config
 * preferences, each with a built-in fallback, and checks the device against them.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.fenretix.crypto.EhkJNI;
import com.fenretix.permissions.PermissionSettings;
import com.fenretix.sdk.tracker.NetworkBehaviorTrackService;
import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.biz.bo.WalletData;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.kernel.installer.WbxInstaller;
import com.fenretix.sdk.wepay.kernel.storage.WbxStorage;
import com.fenretix.sdk.wepay.kernel.storage.WbxStorageType;
import com.fenretix.sdk.wepay.network.WePayApi;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.FileUtils;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Consumer1;
import com.fenretix.utils.property.Delegates;
import com.fenretix.utils.property.Getter;
import com.fenretix.utils.property.Lazy;
import com.fenretix.utils.result.Either;
import com.fenretix.volley.VolleyError;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A single shared instance is reached through Helper.INSTANCE after getInstance's package check;
 * the non-static fields below therefore act as process-wide state.
 */
class KeyStorageImpl implements KeyStorage {
    /**
     * Each call re-reads preference "rp", so a newly stored value takes effect on the next call.
     * The stored value is expected in "a:b" form; the default ":" splits into an empty array and
     * falls back to the built-in list.
     */
    public static final Getter<String[]> rootPaths = new Getter<String[]>() {
        public String lastValue;

        @Override
        public synchronized String[] get() {
            String value = WbxInstaller.getApplicationContext()
                                       .getSharedPreferences("wbx_rds_config", Context.MODE_PRIVATE)
                                       .getString("rp", ":");
            if (!value.equals(lastValue) && !value.equals(":")) {
                lastValue = value;
            }
            // Only a value with exactly one ':' (two parts) goes to EhkJNI.aes256Decrypt; "x", ":"
            // or "a:b:c" go straight to the built-in list.
            String[] vs = value.split(":");
            value = StringX.or((vs.length == 2) ? EhkJNI.aes256Decrypt(vs[0], vs[1]) : null,
                       "/system/app/Superuser.apk;"
                               + "/sbin/su;"
                               + "/system/bin/su;"
                               + "/system/xbin/su;"
                               + "/data/local/xbin/su;"
                               + "/data/local/bin/su;"
                               + "/system/sd/xbin/su;"
                               + "/system/bin/failsafe/su;"
                               + "/data/local/su;"
                               + "/su/bin/su"
            );
            // Entries are ';'-separated. A string whose first ';' is at index 0, or that has no
            // ';' at all, yields an empty array, so a single entry without a trailing ';' is
            // dropped.
            return (value.indexOf(';') > 0) ? value.split(";") : new String[0];
        }
    };
    /**
     * Same scheme as rootPaths, read from preference "df"; getRootInfo compares the result against
     * installed package names.
     */
    public static final Getter<String[]> frameworkPackages = new Getter<String[]>() {
        public String lastValue;

        @Override
        public synchronized String[] get() {
            String value = WbxInstaller.getApplicationContext()
                                       .getSharedPreferences("wbx_rds_config", Context.MODE_PRIVATE)
                                       .getString("df", ":");
            if (!value.equals(lastValue) && !value.equals(":")) {
                lastValue = value;
            }
            String[] vs = value.split(":");
            value = StringX.or((vs.length == 2) ? EhkJNI.aes256Decrypt(vs[0], vs[1]) : null,
                       "com.saurik.substrate;"
                               + "de.robv.android.xposed.installer;"
                               + "de.robv.android.xposed"
            );
            return (value.indexOf(';') > 0) ? value.split(";") : new String[0];
        }
    };
    /**
     * Same scheme as rootPaths, read from preference "sk"; getRootInfo searches each line of
     * /proc/self/maps for these substrings.
     */
    public static final Getter<String[]> rootKeywords = new Getter<String[]>() {
        public String lastValue;

        @Override
        public synchronized String[] get() {
            String value = WbxInstaller.getApplicationContext()
                                       .getSharedPreferences("wbx_rds_config", Context.MODE_PRIVATE)
                                       .getString("sk", ":");
            if (!value.equals(lastValue) && !value.equals(":")) {
                lastValue = value;
            }
            String[] vs = value.split(":");
            value = StringX.or((vs.length == 2) ? EhkJNI.aes256Decrypt(vs[0], vs[1]) : null,
                       "XposedBridge.jar;"
                               + "de.robv.android.xposed;"
                               + "frida-agent;"
                               + "libfrida-gadget.so;"
                               + "Superuser.apk;"
                               + "busybox;"
                               + "bin/su;"
                               + "xbin/su;"
                               + "daemon_su;"
                               + "magisk;"
                               + "chainfire;"
                               + "substrate;"
                               + "com.saurik.substrate;"
                               + "io.va.exposed;"
                               + "com.zte.heartyservice.SCCM;"
                               + "libroot.so;"
                               + "libhook.so;"
                               + "libhack.so;"
                               + "rootchecker;"
                               + "titaniumbackup;"
                               + "stericson.busybox"
            );
            return (value.indexOf(';') > 0) ? value.split(";") : new String[0];
        }
    };

    /**
     * Static and keyed by merchant id, so every instance shares it; checkX509, loadMerchantCert
     * and clearX509Cache read and update it.
     */
    public static final Map<String, byte[]> certCache = new HashMap<>();
    /**
     * Allows createPfxFile one storage-clearing retry per failure streak; it is reset once a file
     * is created.
     */
    public static final AtomicBoolean pfxRetried = new AtomicBoolean(false);

    /**
     * Holds the number of random characters appended by the latest padWithNoise call; getKey
     * returns it, and it is 0 until the first padding.
     */
    public final Delegates<Integer> keyLength = new Delegates<>(0);

    /**
     * Character pool for padWithNoise and generateLen16Str, built by joining every line of the
     * asset without line breaks. An IOException leaves whatever was read before it, possibly
     * nothing.
     */
    public final Lazy<char[]> obfuscateChars = new Lazy<>(() -> {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is  = WbxInstaller.getApplicationContext().getAssets().open("webox_sdk_obfuscate.wbx");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            String line;
            // readLine strips line terminators, so a two-line file "ab" and "cd" gives the pool
            // "abcd".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString().toCharArray();
    });

    public final SharedPreferences enableCertPrefs   = appContext().getSharedPreferences("ENABLE_CERT",             Context.MODE_PRIVATE);
    public final SharedPreferences merchantCertPrefs = appContext().getSharedPreferences("WBX_MERCHANT_CERT_CACHE", Context.MODE_PRIVATE);

    /**
     * Backed by preference ENABLE_CERT/STATUS, which defaults to true when it was never written;
     * every set is written through with apply().
     */
    public final Delegates<Boolean> certEnabled  = new Delegates<Boolean>(
            /*Getter*/
            () -> enableCertPrefs.getBoolean("STATUS", true),
            (old, newValue) -> true,
            /*Setter*/
            (_old, it) -> enableCertPrefs.edit().putBoolean("STATUS", it).apply()
    );
    /**
     * ANDROID_ID is read once, on first use, and then reused for the file names in
     * getLegacyPfxFile, getCompatPfxFile and getInternalPfxFile.
     */
    public final Lazy<String> deviceId = new Lazy<>(() -> Settings.Secure.getString(
            WbxContext.getInstance().getApplicationContext().getContentResolver(),
            Settings.Secure.ANDROID_ID
    ));

    /**
     * Padded key bytes per wallet, filled by onWalletChanged and savePfx and read by getPfxBytes;
     * lookups depend on WalletData equality and hashing.
     */
    public final Map<WalletData, byte[]> pfxBytesByWallet = new HashMap<>();

    public String          requestId     = StringX.empty();
    public String          lastRequestId = StringX.empty();
    /**
     * When true, the pfx file getters try the legacy layout before the current one.
     */
    public boolean         checkLegacyFiles = true;
    /**
     * Wallets already found to have no legacy file, so getLegacyPfxFile, with its hmac calls and
     * file checks, runs at most once per wallet until a legacy file appears.
     */
    private final Set<WalletData> walletsWithoutLegacy = new HashSet<>();

    /**
     * Starts as WalletData.NULLABLE; each set is handed to onWalletChanged with the old and new
     * values.
     */
    public final Delegates<WalletData> wallet = new Delegates<>(
            WalletData.NULLABLE,
            (Consumer1<WalletData, WalletData>) this::onWalletChanged
    );

    public KeyStorageImpl() {}

    /**
     * Throws unless WbxContext.checkPackageSecurity reports the caller as allowed, embedding the
     * returned stack text in the message; the holder class creates the instance on first access.
     */
    public static KeyStorage getInstance() {
        Pair<Boolean, String> check = WbxContext.checkPackageSecurity();
        if (!check.first) {
            throw new RuntimeException(String.format("KeyStorageImpl#getInstance' must be invoke in 'com.fenretix.sdk' package.\ninvoke stack:\n'%s'", check.second));
        }
        return Helper.INSTANCE;
    }

    public final Context appContext() {
        return WbxContext.getInstance().getApplicationContext();
    }

    /**
     * Returns the pfx file for the wallet, creating it when missing. On the first IOException it
     * clears WbxStorage and calls itself once more; a second failure is only logged, and the file
     * is returned whether or not it exists. A null file is returned for WalletData.NULLABLE.
     */
    public final File createPfxFile(WalletData wallet) {
        File file = getCompatPfxFile(wallet);
        if (file != null && !file.exists()) {
            try {
                file.createNewFile();
                pfxRetried.set(false);
            } catch (IOException e) {
                // getAndSet(true) returns false only for the first failure, which stops the
                // recursion after one retry.
                if (!pfxRetried.getAndSet(true)) {
                    PLogUtil.w("Clear the storage directory and try again");
                    WbxStorage.getInstance().clear();
                    return createPfxFile(wallet);
                }
                PLogUtil.w("", e);
            }
        }
        return file;
    }

    /**
     * After new key bytes are cached, both trackers refresh their configuration.
     */
    private void cachePfx(WalletData wallet, byte[] pfxBytes) {
        pfxBytesByWallet.put(wallet, pfxBytes);
        UserBehaviorTrackService.refreshConfigOfTracker();
        NetworkBehaviorTrackService.refreshConfigOfTracker();
    }

    /**
     * The key is loaded only for a real wallet whose pfx file exists, and only when the wallet
     * reference changed or nothing is cached for it yet. Setting the same wallet again with cached
     * bytes does nothing; a cache hit for a different wallet refreshes only the trackers.
     */
    private void onWalletChanged(WalletData old, WalletData newValue) {
        if (newValue != null &&
                        newValue != WalletData.NULLABLE &&
                        checkPfx(newValue) &&
                        (old != newValue || !pfxBytesByWallet.containsKey(newValue))
        ) {
            byte[] buf = pfxBytesByWallet.get(newValue);
            if (buf == null) {
                // fetchPfx resolves its file from wallet.get(), not from newValue; on a Left
                // result nothing is cached.
                Either<Failure, byte[]> result = fetchPfx();
                result.doIfRight(it -> cachePfx(newValue, it));
            } else {
                UserBehaviorTrackService.refreshConfigOfTracker();
                NetworkBehaviorTrackService.refreshConfigOfTracker();
            }
        }
    }

    /**
     * Succeeds only when the current wallet's file exists and padded bytes are already cached, so
     * a file that exists but was never loaded still gives FetchPrivateKeyError.
     */
    @Override
    public Either<Failure, File> checkPfx() {
        File file = getCompatPfxFile(wallet.get());
        return (file != null && file.exists() && getPfxBytes() != null) ? new Either.Right<>(file)
                                                                        : new Either.Left<>(new Failure.FetchPrivateKeyError());
    }

    /**
     * Appends 32 to 63 random pool characters, UTF-8 encoded, after the key bytes and records the
     * character count in keyLength. Example: a 1200-byte key plus 40 ASCII characters gives 1240
     * bytes and keyLength 40; multi-byte characters would make the byte tail longer than
     * keyLength.
     */
    public final byte[] padWithNoise(byte[] pfxBytes) {
        char[] chars = obfuscateChars.get();

        // nextInt(32, 64) excludes the upper bound, so the count is 32 to 63.
        int char_nums = ThreadLocalRandom.current().nextInt(32, 64);

        keyLength.set(char_nums);

        char[] buf = new char[char_nums];
        for (int i = 0; i < char_nums; i++) {
            // The pool must be non-empty, since nextInt(0, 0) throws IllegalArgumentException.
            buf[i] = chars[ThreadLocalRandom.current().nextInt(0, chars.length)];
        }
        byte[] noise = new String(buf).getBytes(StandardCharsets.UTF_8);

        int pfx_len = pfxBytes.length + noise.length, n_len = pfx_len;
        byte[] ret = new byte[pfx_len];

        // Copies the key bytes first and fills the remaining positions from the noise, so
        // ret[pfxBytes.length] is the first noise byte.
        for (int i = 0; i < n_len; i++) {
            ret[i] = i < pfxBytes.length ? pfxBytes[i] : noise[i - pfxBytes.length];
        }
        return ret;
    }

    /**
     * Reads the current wallet's whole pfx file and returns it padded. SavePrivateKeyPathError
     * means no file exists for the current wallet, including NULLABLE; FetchPrivateKeyError means
     * the read threw.
     */
    @Override
    public Either<Failure, byte[]> fetchPfx() {
        byte[] data = null;
        File file = getCompatPfxFile(wallet.get());
        if (file != null && file.exists()) {
            if (file.exists()) {
                FileInputStream stream = null;
                try {
                    byte[] buffer = new byte[(int) file.length()];
                    stream = new FileInputStream(file);
                    stream.read(buffer);
                    data = padWithNoise(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ObjectX.autoClose(stream);
                }
            }
        } else {
            // Reached when getCompatPfxFile gave null for NULLABLE or the file does not exist.
            return new Either.Left<>(new Failure.SavePrivateKeyPathError());
        }
        return data != null ? new Either.Right<>(data)
                            : new Either.Left<>(new Failure.FetchPrivateKeyError());
    }

    /**
     * Checks only that the file exists, not that its bytes are loaded; getCompatPfxFile's mkdirs
     * may still create the directories.
     */
    @Override
    public boolean checkPfx(WalletData wallet) {
        File file = getCompatPfxFile(wallet);
        return file != null && file.exists();
    }

    /**
     * Runs commit as soon as a certificate is found in certCache or preferences. Otherwise it
     * downloads one, keeping a valid download in both caches; if the download fails or is
     * unusable, onUnable tries the assets and runs commit or rollback there. The download
     * callbacks may run after this method returns.
     */
    @Override
    public void checkX509(
        WalletData wallet,
        Blocker commit,
        Blocker rollback
    ) {
        String merchantId = wallet.getMerchantId();

        // A cached empty array counts as a miss, so the lookup continues.
        byte[] buf = certCache.get(merchantId);
        if (buf != null && buf.length > 0) {
            DebugLogUtils.d("WBX-CERT", String.format("Success. Get the merchant-cert[%s] from the runtime cache", merchantId), null);
            ObjectX.safeRun(commit, Blocker::block);
            return;
        }

        // Preferences store the certificate as Base64; a string that decodes to nothing or throws
        // falls through to the download.
        String b64Cert = merchantCertPrefs.getString(merchantId, null);
        if (!TextUtils.isEmpty(b64Cert)) {
            buf = new byte[0];
            try {
                buf = Base64.decode(b64Cert, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (buf != null && buf.length > 0) {
                DebugLogUtils.d("WBX-CERT", String.format("Success. Get the merchant-cert[%s] from the local storage", merchantId), null);
                certCache.put(merchantId, buf);
                ObjectX.safeRun(commit, Blocker::block);
                return;
            }
        }

        // fall back to the certificate bundled in the assets
        Consumer<Consumer<String>> onUnable = onNext -> {
            // loadMerchantCert also puts the assets certificate into certCache, so this branch
            // only has to write preferences.
            byte[] buf2 = loadMerchantCert(merchantId);
            if (buf2 != null && buf2.length > 0) {
                try {
                    String b64Str = Base64.encodeToString(buf2, Base64.DEFAULT);
                    merchantCertPrefs.edit().putString(merchantId, b64Str).apply();
                    ObjectX.safeRun(commit, Blocker::block);
                } catch (Exception e) {
                    // onNext receives the exception message, or the localized message when the
                    // first is empty, for the tracking point, before rollback runs.
                    if (onNext != null) {
                        String errMsg = e.getMessage();
                        onNext.accept(!TextUtils.isEmpty(errMsg) ? errMsg : e.getLocalizedMessage());
                    }
                    ObjectX.safeRun(rollback, Blocker::block);
                }
            } else {
                // With no assets certificate the tracking point gets an empty detail string and
                // rollback runs.
                onNext.accept("");
                ObjectX.safeRun(rollback, Blocker::block);
            }
        };

        // The success callback receives the Base64 text of the response and the error callback
        // receives the VolleyError; each path that cannot use the result falls back to onUnable
        // with its own tracking point.
        WePayApi api = new WePayApi(getClass());
        api.downloadPlatformCer(
            merchantId,
            (String b64CertStr) -> {
                // A body containing "error" or "ERROR" is treated as a failure even if it is
                // otherwise Base64.
                if (TextUtils.isEmpty(b64CertStr) || b64CertStr.contains("error") || b64CertStr.contains("ERROR")) {
                    DebugLogUtils.w(
                        "WBX-CERT",
                        String.format(
                            "Failed. Download the merchant-cert[%s] from the remote server, data=%s",
                            merchantId,
                            b64CertStr
                        ),
                        null
                    );
                    onUnable.accept(
                        (String errMsg) ->
                            UserBehaviorTrackService.point(
                                "WBX-CERT",
                                "下载商户证书出现错误",
                                MapX.toMap(Pair.create("merchantId", merchantId)),
                                null,
                                MapX.toMap(
                                    Pair.create("b64Cert", b64CertStr),
                                    Pair.create("error",   errMsg)
                                )
                            ));
                    return;
                }
                try {
                    // Only a non-empty decode is stored, in Base64 form in preferences and in
                    // decoded form in certCache.
                    byte[] decoded = Base64.decode(b64CertStr, Base64.DEFAULT);
                    if (decoded != null && decoded.length > 0) {
                        merchantCertPrefs.edit().putString(merchantId, b64CertStr).apply();
                        certCache.put(merchantId, decoded);
                        DebugLogUtils.d("WBX-CERT", String.format("Success. Download the merchant-cert[%s] from the remote server and successfully decoded", merchantId), null);
                        ObjectX.safeRun(commit, Blocker::block);
                    } else {
                        DebugLogUtils.w("WBX-CERT", String.format("Failed. Download the merchant-cert[%s] from the remote server, decoded: 'len == 0' ", merchantId), null);
                        onUnable.accept(
                            (String errMsg) ->
                                UserBehaviorTrackService.point(
                                    "WBX-CERT",
                                    "下载商户证书出现B64解码empty错误",
                                    MapX.toMap(Pair.create("merchantId", merchantId)),
                                    null,
                                    MapX.toMap(
                                        Pair.create("b64Cert", b64CertStr),
                                        Pair.create("errMsg",  errMsg)
                                    )
                                ));
                    }
                } catch (Exception e) {
                    DebugLogUtils.w("WBX-CERT", String.format("Failed. Download the merchant-cert[%s] from the remote server unable decoded", merchantId), e);
                    String errMsg = e.getMessage();
                    errMsg = !TextUtils.isEmpty(errMsg) ? errMsg : e.getLocalizedMessage();
                    String finalErrMsg = errMsg;
                    onUnable.accept(
                        (String errMsg2) ->
                            UserBehaviorTrackService.point(
                                "WBX-CERT",
                                "下载商户证书出现B64解码异常错误",
                                MapX.toMap(Pair.create("merchantId", merchantId)),
                                null,
                                MapX.toMap(
                                    Pair.create("b64Cert", b64CertStr),
                                    Pair.create("errMsg",  finalErrMsg),
                                    Pair.create("errMsg2", errMsg2)
                                )
                            ));
                }
            },
            (VolleyError error) -> {
                DebugLogUtils.w("WBX-CERT", String.format("Failed. Download the merchant-cert[%s] from the remote server", merchantId), error);
                // Stays -1 when the error carries no network response, such as a timeout or no
                // connection.
                int     statusCode = -1;
                String errMsg = error.getMessage();
                if (error.networkResponse != null) {
                    statusCode = error.networkResponse.statusCode;
                }
                errMsg = !TextUtils.isEmpty(errMsg) ? errMsg : error.getLocalizedMessage();

                int finalStatusCode = statusCode;
                String finalErrMsg = errMsg;
                onUnable.accept(
                    (String errMsg2) ->
                        UserBehaviorTrackService.point(
                            "WBX-CERT",
                            "从服务器下载商户证书失败",
                            MapX.toMap(Pair.create("merchantId", merchantId)),
                            null,
                            MapX.toMap(
                                Pair.create("statusCode", finalStatusCode),
                                Pair.create("errMsg",     finalErrMsg),
                                Pair.create("errMsg2",    errMsg2)
                            )
                        ));
            }
        );
    }

    @Override
    public void setWallet(WalletData wallet) {
        this.wallet.set(wallet);
    }

    @Override
    public WalletData getWallet() {
        return wallet.get();
    }

    /**
     * Goes through loadMerchantCert, so it returns certCache contents or the assets file but never
     * triggers a download; it can return null.
     */
    @Override
    public byte[] getX509() {
        return loadMerchantCert(getWallet().getMerchantId());
    }

    /**
     * Returns the padded bytes, not the raw key; null when the current wallet has none cached.
     */
    @Override
    public byte[] getPfxBytes() {
        return pfxBytesByWallet.get(wallet.get());
    }

    /**
     * Returns a fresh id whenever the stored id is empty or was generated here, so consecutive
     * calls without setRequestId each get a new id. Example: first call X, second call Y; after
     * setRequestId("Z") every call returns Z, since Z differs from lastRequestId.
     */
    @Override
    public String getRequestId() {
        if (TextUtils.isEmpty(requestId) || lastRequestId.equals(requestId)) {
            lastRequestId = requestId = KeyStorage.getRandomRequestId();
        }
        return requestId;
    }

    @Override
    public void setRequestId(String id) {
        this.requestId = id;
    }

    /**
     * Removes the current merchant's certificate from certCache and preferences, so the next
     * checkX509 downloads again; the assets copy remains.
     */
    @Override
    public void clearX509Cache() {
        WalletData wallet = this.wallet.get();
        String merchantId = wallet.getMerchantId();

        UserBehaviorTrackService.point("CLEAR-X509-CACHE", "清除商户证书", MapX.toMap(Pair.create("merchantId", merchantId)));

        certCache.remove(merchantId);
        merchantCertPrefs.edit().remove(merchantId).apply();
    }

    @Override
    public boolean enableCert() {
        return certEnabled.get();
    }

    @Override
    public void setEnableCert(boolean enable) {
        certEnabled.set(enable);
    }

    /**
     * Builds 16 random characters from the same pool as padWithNoise; it does not touch keyLength.
     */
    @Override
    public String generateLen16Str() {
        char[] chars = obfuscateChars.get();
        char[] buf   = new char[16];

        for (int i = 0; i < 16; i++) {
            buf[i] = chars[ThreadLocalRandom.current().nextInt(0, chars.length)];
        }
        return new String(buf);
    }

    //root detection ===================================================================================================
    @Override
    public Pair<Boolean, String> getRootInfo() {
        // Collects findings from three probes: setuid or executable files at rootPaths, installed
        // packages named in frameworkPackages, and rootKeywords found in this process's memory
        // map. Returns (false, "") when nothing is found.
        List<String> lists = new ArrayList<>();

        String[] oPaths = rootPaths.get();
        DebugLogUtils.e("WBX-KEY-STORAGE", String.format(Locale.CHINA, "oPaths: %s, len: %d", Arrays.asList(oPaths), oPaths.length), null);
        if (oPaths.length > 0) {
            String[] paths = new String[oPaths.length];
            System.arraycopy(oPaths, 0, paths, 0, oPaths.length);
            File    file;
            boolean flag;
            // Only existing paths are checked, and each spawns an "ls -l" process whose first
            // output line is read.
            for (String path : paths) {
                file = new File(path);
                if (file.exists()) {
                    flag = false;
                    Process         process       = null;
                    String          line          = null;
                    InputStreamReader in            = null;
                    BufferedReader  input         = null;
                    try {
                        process = Runtime.getRuntime().exec("ls -l " + path);
                        in      = new InputStreamReader(process.getInputStream());
                        input   = new BufferedReader(in);
                        line    = input.readLine();
                        // Index 3 of the permission string is the owner execute position:
                        // "-rwsr-xr-x" gives 's' and "-rwxr-xr-x" gives 'x', both recorded;
                        // "-rw-r--r--" gives '-' and is skipped.
                        if (!TextUtils.isEmpty(line) && line.length() >= 4) {
                            char flagChar = line.toCharArray()[3];
                            if (flagChar == 's' || flagChar == 'x') {
                                flag = true;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        ObjectX.autoClose(input, in, process);
                    }
                    if (flag) {
                        lists.add(path);
                    }
                }
            }
        }
        try {
            // Any failure listing packages is caught here, so the path findings survive and the
            // maps probe still runs.
            String[] oFrameworks = frameworkPackages.get();
            DebugLogUtils.e("WBX-KEY-STORAGE", String.format(Locale.CHINA, "oFrameworks: %s, len: %d", Arrays.asList(oFrameworks), oFrameworks.length), null);
            if (oFrameworks.length > 0) {
                String[] frameworks = new String[oFrameworks.length];
                System.arraycopy(oFrameworks, 0, frameworks, 0, oFrameworks.length);
                List<ApplicationInfo> packages;
                PackageManager pm = WbxInstaller.getApplicationContext().getPackageManager();
                // Only package names visible to this app's PackageManager can match.
                packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                for (ApplicationInfo packageInfo : packages) {
                    if (Arrays.asList(frameworks).contains(packageInfo.packageName)) {
                        lists.add(packageInfo.packageName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        BufferedReader mapsReader = null;
        try {
            String  module = null;
            String[] oKeyword = rootKeywords.get();
            DebugLogUtils.e("WBX-KEY-STORAGE", String.format(Locale.CHINA, "oKeyword: %s, len: %d", Arrays.asList(oKeyword), oKeyword.length), null);
            if (oKeyword.length > 0) {
                String[] keyword = new String[oKeyword.length];
                System.arraycopy(oKeyword, 0, keyword, 0, oKeyword.length);
                // Each matching line adds the keyword again, so one library mapped over several
                // lines appears several times in the result.
                mapsReader = new BufferedReader(new FileReader("/proc/self/maps"));
                while ((module = mapsReader.readLine()) != null) {
                    for (String s : keyword) {
                        // Empty and single-space keywords are skipped, since they would match
                        // nearly every line.
                        if (module.contains(s) && !TextUtils.isEmpty(s) && !" ".equalsIgnoreCase(s)) {
                            lists.add(s);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ObjectX.autoClose(mapsReader);
        }

        // The empty string is returned with false only when all three probes found nothing.
        if (lists.isEmpty()) {
            return Pair.create(false, "");
        }
        String rootInfo = String.join(";", lists);

        DebugLogUtils.e("WBX-KEY-STORAGE", String.format(Locale.CHINA, "list: %s", lists), null);
        DebugLogUtils.e("WBX-KEY-STORAGE", String.format(Locale.CHINA, "rootLen: %d, ROOT-INFO: %s", lists.size(), rootInfo), null);

        // The report uses the same "key:ciphertext" shape as the wbx_rds_config values: the
        // findings joined with ';' are passed with a generated key to EhkJNI.aes256Encrypt, and
        // that key is prepended.
        String password = EhkJNI.aes256GenerateKey();
        return Pair.create(true, password + ":" + EhkJNI.aes256Encrypt(password, rootInfo));
    }

    @Override
    public String getDeviceNumber() {
        return deviceId.get();
    }

    @Override
    public String getDeviceName() {
        Context context = WbxContext.getInstance().getApplicationContext();
        // Tries, in order, the bluetooth_name system setting, the Bluetooth adapter name,
        // Build.MODEL, and then "UNKNOWN".
        String deviceName = Settings.System.getString(context.getContentResolver(), "bluetooth_name");
        // On API 31 and later the adapter is read only when BLUETOOTH_CONNECT is granted and no
        // rationale is pending; without that the name goes straight to the Build.MODEL fallback.
        if (TextUtils.isEmpty(deviceName) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionSettings.INSTANCE.checkPermission(
                context, "android.permission.BLUETOOTH_CONNECT")
                && !PermissionSettings.INSTANCE.shouldShowRequestPermissionRationale(
                context, Collections.singletonList("android.permission.BLUETOOTH_CONNECT"))) {
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter != null) {
                    deviceName = defaultAdapter.getName();
                }
            }
        }
        else if (TextUtils.isEmpty(deviceName)) {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter != null) {
                deviceName = defaultAdapter.getName();
            }
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = Build.MODEL;
        }
        if (TextUtils.isEmpty(deviceName)) {
            return "UNKNOWN";
        }
        // a name made only of spaces is treated as unknown
        boolean bl = false;
        // bl ends true only if every character is a space: "  " gives "UNKNOWN", while " a" stops
        // at 'a' and is returned unchanged.
        for (char c : deviceName.toCharArray()) {
            bl = c == ' ';
            if (!bl) {
                break;
            }
        }
        return !bl ? deviceName : "UNKNOWN";
    }

    @Override
    public String getOSVersion() {
        return "android-" + Build.VERSION.SDK_INT;
    }

    @Override
    public int getKey() {
        return keyLength.get();
    }

    /**
     * Builds "a-p-c-<sdk version>" plus an optional "/a-i-c-<channel>" suffix. Example: SDK
     * "3.1.0" with meta-data "2.0" gives "a-p-c-3.1.0/a-i-c-2.0"; without the meta-data it gives
     * "a-p-c-3.1.0".
     */
    @Override
    public String getVersion() {
        String sdkVersion   = ServiceManager.getBizApi().getSdkVersion();
        String channelValue = "";
        Context context     = WbxContext.getInstance().getApplicationContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                context.getPackageName(), PackageManager.GET_META_DATA);

            // A missing meta-data bundle throws here, and the catch leaves channelValue empty.
            channelValue = info.metaData.getString("com.payeasenet.sdk.integrations.VERSION_NAME", StringX.empty());
            if (!TextUtils.isEmpty(channelValue)) {
                channelValue = "/a-i-c-" + channelValue;
            }
        } catch (Exception e) {
            PLogUtil.w(e.getMessage());
        }

        // A configured test version replaces the SDK version only in the DEV and QA environments.
        String testWbxVersion = WbxSdkConstants.GlobalConfig.getTestWbxVersion();
        if (!TextUtils.isEmpty(testWbxVersion)
                && (WbxSdkConstants.INSTANCE.getEnvironment() == WbxSdkConstants.Environment.DEV
                || WbxSdkConstants.INSTANCE.getEnvironment() == WbxSdkConstants.Environment.QA)) {
            sdkVersion = testWbxVersion;
        }
        return String.format(Locale.CHINA, "a-p-%s-%s%s", "c", sdkVersion, channelValue);
    }

    //utils ============================================================================================================
    public final byte[] loadMerchantCert(String merchantId) {
        // Returns the cached certificate when present, otherwise reads it from assets and caches
        // it; returns null when both fail.
        byte[]      buf = certCache.get(merchantId);
        InputStream is  = null;
        try {
            if (buf == null) {
                try {
                    is = openMerchantCert(merchantId);
                    // A null stream from openMerchantCert makes this throw, which the catch logs,
                    // leaving buf null and the cache untouched.
                    buf = new byte[is.available()];
                    is.read(buf);
                    DebugLogUtils.d("WBX-CERT", String.format("Success. Get the merchant-cert[%s] from the Assets Folder", merchantId), null);
                    certCache.put(merchantId, buf);
                } catch (Exception e) {
                    DebugLogUtils.e("WBX-CERT", String.format("Failure. Get the merchant-cert[%s] from the Assets Folder", merchantId), e);
                    PLogUtil.e("从资产中提取商户证书失败, 商编ID -> " + merchantId, e);
                }
            }
        } finally {
            ObjectX.autoClose(is);
        }
        return buf;
    }

    /**
     * Resolves the certificate folder from GlobalConfig first, then from two meta-data keys, and
     * opens "<folder>/<merchantId>.cer" from assets. Example: folder "certs" and id "M100" give
     * "certs/M100.cer". Returns null when the open fails.
     */
    public final InputStream openMerchantCert(String merchantId) {
        String          certFolderOfText = WbxSdkConstants.GlobalConfig.getCertificateDirectory();
        InputStream     inputStream      = null;
        try {
            ApplicationInfo info = WbxContext.getInstance().getApplicationContext().getPackageManager()
                                             .getApplicationInfo(WbxContext.getInstance().getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            if (TextUtils.isEmpty(certFolderOfText)) {
                certFolderOfText = info.metaData.getString("com.fenretix:android-webox:cert-dir");
            }
            if (TextUtils.isEmpty(certFolderOfText)) {
                certFolderOfText = info.metaData.getString("certificateDirectory");
            }
        } catch (Exception e) {
            UserBehaviorTrackService.point("", "商编证书获取失败", null, null, MapX.toMap(Pair.create("throwable", e)));
            PLogUtil.w(e.getMessage());
        }
        // An empty merchant id gives no file name, so the path is only the folder and the open
        // fails.
        String cerName = !TextUtils.isEmpty(merchantId) ? merchantId + ".cer" : StringX.empty();
        String openFilePath = (!TextUtils.isEmpty(certFolderOfText) ? certFolderOfText + '/' : StringX.empty()) + cerName;
        AssetManager    assetManager     = WbxContext.getInstance().getApplicationContext().getAssets();

        DebugLogUtils.d(String.format("DecodePublicKey >>> cerDirectory=%s, merchantId=%s, openFilePath=%s", certFolderOfText, cerName, openFilePath));

        try {
            inputStream = assetManager.open(openFilePath);
        } catch (Exception e) {
            UserBehaviorTrackService.point("", "从资产中读取商户证书失败", null, null, MapX.toMap(
                    Pair.create("throwable", e),
                    Pair.create("merchantId", merchantId)
            ));
            PLogUtil.e("从资产中读取商户证书失败, 商编ID -> " + merchantId, e);
        }
        return inputStream;
    }

    /**
     * Looks up a key file in the legacy layout without creating anything: directory ".keyStore/"
     * plus two concatenated hmac values, and a file name that is an hmac of a string built from
     * the device id. Returns null for NULLABLE or when the directory or file is missing.
     */
    public final File getLegacyPfxFile(WalletData wallet) {
        if (wallet == WalletData.NULLABLE) {
            return null;
        }
        WbxStorage storage  = WbxStorage.getInstance();
        // The two hmac results are joined with no separator, forming one directory level under
        // .keyStore.
        String filePath
                = ".keyStore/"
                    + EhkJNI.hmac("pay_sdk")
                    + EhkJNI.hmac(String.format("wallet_%s_sdk", wallet.getWalletId()));

        File                    filePathFile  = new File(storage.getStorageParentFileCompat(WbxStorageType.DIRECTORY_DOCUMENTS), filePath);

        if (!filePathFile.exists()) return null;

        String fileName = EhkJNI.hmac(String.format("5upay_%ssdk", deviceId.get()));

        File file = new File(filePathFile, fileName);
        if (!file.exists()) return null;

        DebugLogUtils.d("Old PrivateKey File: " + file);
        return file;
    }

    /**
     * Returns the legacy file if one exists; otherwise returns ".keyStore/<hmac merchant>/<hmac
     * wallet>/<hmac deviceId>" under the compat Documents parent. The directories are created but
     * the file is not, so callers still check exists().
     */
    public final File getCompatPfxFile(final WalletData wallet) {
        if (wallet == WalletData.NULLABLE) {
            return null;
        }
        //旧版
        if (checkLegacyFiles && !walletsWithoutLegacy.contains(wallet)) {
            // A wallet without a legacy file is remembered, so later calls skip straight to the
            // current layout.
            File file = getLegacyPfxFile(wallet);
            if (file != null) return file;
            walletsWithoutLegacy.add(wallet);
        }
        WbxStorage storage  = WbxStorage.getInstance();
        String filePath
                = ".keyStore/"
                    + EhkJNI.hmac(wallet.getMerchantId())
                    + "/"
                    + EhkJNI.hmac(wallet.getWalletId());

        File                    filePathFile  = new File(storage.getStorageParentFileCompat(WbxStorageType.DIRECTORY_DOCUMENTS), filePath);

        // Runs on every call, so even read-only checks such as checkPfx create the directory tree.
        filePathFile.mkdirs();

        String fileName = EhkJNI.hmac(deviceId.get());

        File file = new File(filePathFile, fileName);
        DebugLogUtils.d("PrivateKey Compat File: " + file);
        return file;
    }

    /**
     * Same layout and legacy lookup as getCompatPfxFile, but rooted at the internal storage
     * parent; savePfx writes its second copy here.
     */
    public final File getInternalPfxFile(WalletData wallet) {
        if (wallet == WalletData.NULLABLE) {
            return null;
        }
        //旧版
        if (checkLegacyFiles && !walletsWithoutLegacy.contains(wallet)) {
            File file = getLegacyPfxFile(wallet);
            if (file != null) return file;
            walletsWithoutLegacy.add(wallet);
        }
        WbxStorage storage  = WbxStorage.getInstance();
        String filePath
                = ".keyStore/"
                        + EhkJNI.hmac(wallet.getMerchantId())
                        + "/"
                        + EhkJNI.hmac(wallet.getWalletId());

        File                    filePathFile  = new File(storage.getInternalStorageParentFile(WbxStorageType.DIRECTORY_DOCUMENTS), filePath);

        filePathFile.mkdirs();

        String fileName = EhkJNI.hmac(deviceId.get());

        File file = new File(filePathFile, fileName);
        DebugLogUtils.d("PrivateKey Internal File: " + file);
        return file;
    }

    /**
     * The class-level lock serializes saves from any thread. Returns SavePrivateKeyPathError when
     * writing fails and CreatePrivateKeyFileError when the file could not be created or any step
     * threw, including a bad Base64 string.
     */
    @Override
    public Either<Failure, Void> savePfx(String pk) {
        synchronized (KeyStorageImpl.class) {
            try {
                File file = createPfxFile(wallet.get());
                if (file != null && file.exists()) {

                    // pk is Base64; the decoded bytes are written, while the padded form is only
                    // cached in memory.
                    byte[]  buf    = Base64.decode(pk, Base64.DEFAULT);
                    File    savedFile = FileUtils.saveFile(file.getPath(), buf);
                    boolean exists = savedFile != null && savedFile.exists();
                    if (exists) {
                        // Writes the cache directly, so unlike onWalletChanged this path does not
                        // refresh the trackers.
                        pfxBytesByWallet.put(wallet.get(), padWithNoise(buf));
                        //keep internal private key
                        if (!WbxStorage.getInstance().isInternalStorageParentFile(file)) {
                            // A second copy is written when the primary file is outside internal
                            // storage; its result is not checked.
                            File internalFile = getInternalPfxFile(wallet.get());
                            if (internalFile != null) {
                                FileUtils.saveFile(internalFile.getPath(), buf);
                            }
                        }
                        return new Either.Right<>(null);
                    } else {
                        return new Either.Left<>(new Failure.SavePrivateKeyPathError());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new Either.Left<>(new Failure.CreatePrivateKeyFileError());
        }
    }

    /**
     * Deletes the wallet's key file and reports "delResult", the parent directory as "cerFile",
     * and whether the file still exists afterwards as "existCer". The legacy file is the one
     * deleted when present, since getCompatPfxFile prefers it.
     */
    @Override
    public Map<String, Object> deleteCer(WalletData wallet) {
        // Cached bytes are dropped only when the argument is the same reference as the current
        // wallet; for other wallets their cache entry stays.
        if (this.wallet.get() == wallet) {
            pfxBytesByWallet.remove(this.wallet.get());
        }
        File file  = getCompatPfxFile(wallet);
        boolean res = file != null && file.delete(),
                bln = file != null && file.exists();
        return
            MapX.toMap(
                Pair.create("delResult",  res),
                Pair.create("cerFile",    (file != null ? file.getParent() : "")),
                Pair.create("existCer",    bln)
            );
    }

    @Override
    public void clearCache() {
        requestId = StringX.empty();
        // The entry is removed before the wallet is reset, because after the reset wallet.get()
        // returns NULLABLE and the current wallet's key would stay cached.
        pfxBytesByWallet.remove(wallet.get());
        // onWalletChanged ignores NULLABLE, so this reset loads nothing.
        wallet.set(WalletData.NULLABLE);
    }

    /**
     * The JVM creates INSTANCE when Helper is first touched, which happens only through
     * getInstance after its package check.
     */
    public static final class Helper {
        public static final KeyStorage INSTANCE = new KeyStorageImpl();
    }
}
