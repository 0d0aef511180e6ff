/*
 * Hosts a web payment page in a WebView and turns the page's navigation into a result for the
 * caller. onInitViewData wires the injected WebView delegate with a chrome client that grants page
 * permission requests only for two host suffixes. It also sets a DNS-aware client that cancels on
 * SSL errors, ends the business when a finished page's path has an error segment, and intercepts
 * webox-scheme links. A webox link either reports failure or evokes a wallet authorization with
 * the link's token and business code; that result is relayed and closes the business. Back and
 * taps on the WebView's parent report a user cancellation.
 */
package com.fenretix.sdk.wepay.features.webpay;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.fenretix.dns.web.DnsWebViewClient;
import com.fenretix.sdk.wepay.features.WebViewDelegate;
import com.fenretix.sdk.wepay.features.WebViewDelegateImpl;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListenerAdapter;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.app.WbxBizDialogBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.bundle.SaveInstance;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.ShadowColor;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Supplier;

import java.util.List;
import java.util.Map;

/**
 * 网页支付
 */
@WbxMixinActivityDelegate(value = WebViewDelegateImpl.class, append = true)
public class WebPayActivity extends WbxBizDialogBaseAppCompatActivity implements ViewX.OnClickRestrictedListener {

    /**
     * Serves both as the intent extra name carrying the page URL and as the saved-instance key for
     * mWebPayUrl.
     */
    public static final String WEB_PAY_URL = "WEB_PAY_URL";

    @InjectDelegate(WebViewDelegateImpl.class)
    private WebViewDelegate  mWebViewDelegate;

    @SaveInstance(WebPayActivity.WEB_PAY_URL)
    private String mWebPayUrl;

    public WebView webView;

    /**
     * Cleared only while a wallet evoke is pending. The next navigation or a matching evoke result
     * sets it again. While it is false, taps on the WebView's parent are ignored.
     */
    public boolean backEnabled = true;

    @Override
    public int getLayoutResourcesId() {
        return com.fenretix.sdk.wepay.R.layout.wbx_sdk_activity_web_pay;
    }

    @Override
    public void onBackPressed() {
        // Reports failure with the user-cancelled text, then disposes the whole business
        // controller.
        this.getWbxBizActivityDelegate().onCallback(Status.FAIL, getString(com.fenretix.sdk.wepay.R.string.wbx_sdk_biz_user_canceled_authentication_hint));
        getWbxController().disposeBusinessController();
    }

    @Override
    public void onClickRestricted(View v) {
        // Only the parent-tap path checks backEnabled; the system back button goes straight to
        // onBackPressed.
        if (backEnabled) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate, so the colour is already set when the superclass creation
        // runs.
        getWbxInvisibleActivityDelegate()
                .setShadowColorBeginCreated(ShadowColor.P0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        webView = findViewById(com.fenretix.sdk.wepay.R.id.webView);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);

        // The view is handed to the delegate first; the client setters and loadUrl below all go
        // through the delegate.
        mWebViewDelegate.setWebView(webView);
        mWebViewDelegate.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants every requested resource only when the origin host ends with one of the
                // two suffixes. A null origin, a null host or any other host is denied. A bare
                // host equal to a suffix without its leading dot is also denied.
                Uri origin = request.getOrigin();
                String host = origin == null ? null : origin.getHost();
                if (host != null && (host.endsWith(".5upay.com") || host.endsWith(".fenretix.com"))) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
        mWebViewDelegate.setWebViewClient(
                new DnsWebViewClient(uri -> uri.getHost().contains(".5upay.com") || uri.getHost().contains(".fenretix.com")) {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {

                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // 错误页识别
                        Uri uri = Uri.parse(url);
                        // A path containing an error segment counts as a failed order: loading is
                        // hidden, the URL is logged, failure is reported with the reorder text,
                        // and the business is disposed. For example, /pay/error/500 matches, while
                        // /pay/errors/ does not.
                        if (uri != null && uri.getPath() != null && uri.getPath().contains("/error/")) {
                            ObjectX.safeRun(getWbxFailureHandler(), it -> it.handlerLoading(false));
                            DebugLogUtils.e("WEBOX", String.format("%s: %s", getString(com.fenretix.sdk.wepay.R.string.wbx_sdk_failed_order_need_again_order), url), null);
                            getWbxBizActivityDelegate().onCallback(Status.FAIL, getString(com.fenretix.sdk.wepay.R.string.wbx_sdk_failed_order_need_again_order));
                            WebPayActivity.this.getWbxController().disposeBusinessController();
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Every SSL error cancels the load, so such a page is never shown.
                        ObjectX.safeRun(handler, SslErrorHandler::cancel);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                        // Every navigation re-enables parent-tap cancelling, even one that arrives
                        // while an evoke is pending.
                        backEnabled = true;

                        // Returning true blocks the navigation, so a finishing activity, a missing
                        // request or a missing URL loads nothing.
                        if (isFinishing() || request == null) {
                            return true;
                        }

                        Uri uri = request.getUrl();
                        if (uri == null) {
                            return true;
                        }

                        // Only webox-scheme links are handled here; any other URL reaches the
                        // final return false and loads normally.
                        if ("webox".equals(uri.getScheme())) {

                            List<String> paths = uri.getPathSegments();

                            // Takes the first non-empty value of the message, error, cause and
                            // errorMessage parameters. For example, ?error=x&cause=y gives x. msg
                            // stays null or empty when none is present.
                            String msg = uri.getQueryParameter("message");

                            if (TextUtils.isEmpty(msg)) {
                                msg = uri.getQueryParameter("error");
                            }
                            if (TextUtils.isEmpty(msg)) {
                                msg = uri.getQueryParameter("cause");
                            }
                            if (TextUtils.isEmpty(msg)) {
                                msg = uri.getQueryParameter("errorMessage");
                            }

                            for (String path : paths) {
                                if ("error".equalsIgnoreCase(path)) {
                                    getWbxBizActivityDelegate().onCallback(Status.FAIL, msg);
                                    getWbxController().disposeBusinessController();
                                    return true;
                                }
                            }

                            final String token = uri.getQueryParameter("token");
                            final AuthType authType = AuthType.toEnum(uri.getQueryParameter("businessCode"));

                            // A missing token or an unmapped businessCode reports failure, but
                            // unlike the error path it does not dispose the controller, so the
                            // page stays open.
                            if (TextUtils.isEmpty(token)) {
                                getWbxBizActivityDelegate().onCallback(Status.FAIL, getString(com.fenretix.sdk.wepay.R.string.wbx_sdk_missing_token));
                                return true;
                            }
                            if (authType == null) {
                                getWbxBizActivityDelegate().onCallback(Status.FAIL, getString(com.fenretix.sdk.wepay.R.string.wbx_sdk_missing_evoke_code));
                                return true;
                            }

                            // 授权网页支付结果回传
                            backEnabled = false;
                            // backEnabled is cleared first, so parent taps cannot cancel while the
                            // evoke runs. The current millisecond time goes in as a string, and
                            // the listener ignores results for any other auth type.
                            WalletPay.evoke(token, authType, String.valueOf(System.currentTimeMillis()), new OnEvokeResultListenerAdapter() {
                                @Override
                                public void onEvokeResult(AuthType type, Status status, String message) {
                                    // On a matching result: hide loading, re-enable back taps,
                                    // store the token as the context's result object, unregister
                                    // this listener, then relay the status and message and dispose
                                    // the business.
                                    if (authType == type) {

                                        ObjectX.safeRun(getWbxFailureHandler(), it -> it.handlerLoading(false));
                                        backEnabled = true;
                                        WbxContext.getInstance()
                                                .setResultObject(token);
                                        WalletPay.removeOnEvokeResultListener(this);
                                        getWbxBizActivityDelegate().onCallback(status, message);
                                        getWbxController().disposeBusinessController();
                                    }
                                }
                            });
                            return true;
                        }

                        return false;
                    }
                });

        // The wallet id comes from the bundle's evoke and is passed with the URL in a map under
        // the wallet-id key.
        String walletId = this.getWbxBundle().getEvoke().getWallet().getWalletId();
        mWebViewDelegate.loadUrl(mWebPayUrl, MapX.toMap(new Pair<>("wallet-id", walletId)));

        // Loading is switched on after the load starts. This class switches it off only on the
        // error-page path and on a matching evoke result.
        ObjectX.safeRun(getWbxFailureHandler(), it -> it.handlerLoading(true));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener sits on the WebView's parent, so taps there, not on the page itself,
        // trigger cancellation; it is detached while paused.
        ViewX.setOnClickRestrictedListener(null, (View) webView.getParent());
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, (View) webView.getParent());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the shared loading tip only when the activity is finishing, not on an ordinary
        // stop.
        if (isFinishing()) {
            LoadingTip.getInstance().hide(this);
        }
    }

    @Override
    public Map<String, Supplier<?>> saveInstancePool() {
        // Maps the WEB_PAY_URL key to the launching intent's extra, the same key that the
        // SaveInstance annotation on mWebPayUrl uses.
        return MapX.toMap(new Pair<>(WEB_PAY_URL, (Supplier<Object>) () -> getIntent().getStringExtra(WEB_PAY_URL)));
    }
}
