package com.fenretix.sdk.wepay.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.installer.WbxInstaller;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.volley.RetryPolicy;
import com.fenretix.volley.oio.OIO;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the OIO client: base URL of the environment (the system property "wbx.server", when set,
 * takes its place), request/response rewriting (encryption, signature check), the wallet headers,
 * the SDK's DNS and the request timeout of WbxSdkConstants.Http.
 */
public final class WbxNetworkImpl implements WbxNetwork {

    static final WbxNetworkImpl INSTANCE = new WbxNetworkImpl();

    private volatile WbxSdkConstants.Environment environment = WbxSdkConstants.Environment.PRO;
    private volatile OIO oio;

    private WbxNetworkImpl() {
    }

    public void setEnvironment(WbxSdkConstants.Environment environment) {
        synchronized (this) {
            this.environment = environment;
            OIO old = oio;
            oio = null;
            if (old != null) old.stop();
        }
    }

    @Override
    public OIO getOIO() {
        OIO current = oio;
        if (current == null) {
            synchronized (this) {
                if (oio == null) oio = build();
                current = oio;
            }
        }
        return current;
    }

    private OIO build() {
        Context context = getContext();
        try {
            return new OIO.Builder(context)
                    .baseUrl(getBaseUrl())
                    .rewriteRequestBody(new WbxRewriteRequestBody(context))
                    .rewriteResponseBody(new WbxRewriteResponseBody(context))
                    .rewriteHeader(WbxNetworkImpl::walletHeaders)
                    .dns(WbxSdkConstants.Http.DNS.get())
                    .retryPolicy(new WbxRetryPolicy(WbxSdkConstants.Http.INITIAL_TIMEOUT_MS.get()))
                    .build();
        } catch (MalformedURLException e) {
            PLogUtil.e("Bad base url: " + getBaseUrl(), e);
            throw new IllegalStateException(e);
        }
    }

    /**
     * Read back by the response rewriting to match the answer to the wallet that asked.
     */
    private static Map<String, String> walletHeaders() {
        KeyStorage keyStorage = KeyStorage.getInstance();
        Map<String, String> headers = new HashMap<>();
        headers.put("merchantId", keyStorage.getWallet().getMerchantId());
        headers.put("walletId", keyStorage.getWallet().getWalletId());
        headers.put("requestId", keyStorage.getRequestId());
        return headers;
    }

    @Override
    public String getBaseUrl() {
        String server = System.getProperty("wbx.server");
        return TextUtils.isEmpty(server) ? environment.getBaseUrl() : server;
    }

    @Override
    public Context getContext() {
        return WbxInstaller.getApplicationContext();
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public boolean isPro() {
        return environment.isPro();
    }

    /**
     * One instance serves every request of the client, so it keeps no per-request state: each
     * attempt gets the initial timeout and a failed attempt is not repeated (no payment is sent
     * twice).
     */
    private static final class WbxRetryPolicy implements RetryPolicy {
        private final int timeoutMs;

        WbxRetryPolicy(int timeoutMs) {
            this.timeoutMs = timeoutMs;
        }

        @Override
        public int getCurrentTimeout() {
            return timeoutMs;
        }

        @Override
        public int getCurrentRetryCount() {
            return 0;
        }

        @Override
        public void retry(VolleyError error) throws VolleyError {
            throw error;
        }
    }
}
