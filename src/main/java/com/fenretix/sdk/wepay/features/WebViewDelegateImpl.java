/*
 * Holds at most one WebView for an activity and forwards load and client calls to it, doing
 * nothing while no view is set. setWebView applies the fixed settings once, each loadUrl call
 * switches JavaScript on or off according to the URL's scheme, and onActivityDestroyed drops the
 * reference so later calls do nothing.
 */
package com.fenretix.sdk.wepay.features;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;

import java.util.Locale;
import java.util.Map;

public class WebViewDelegateImpl extends WbxActivityLifecycleDelegateAdapter implements WebViewDelegate {

    /**
     * Null until setWebView receives a non-null view, and null again after onActivityDestroyed;
     * every method checks it first.
     */
    public WebView webView;

    @Override
    public void loadUrl(String url) {
        if (null != webView) {
            final WebSettings webSettings = webView.getSettings();

            webSettings.setAllowFileAccess(false);
            webSettings.setJavaScriptEnabled(!url.startsWith("file://"));

            webView.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> map) {
        if (null != webView) {
            final WebSettings webSettings = webView.getSettings();

            webSettings.setAllowFileAccess(false);
            webSettings.setJavaScriptEnabled(!url.startsWith("file://"));

            // Same rules as the single-argument loadUrl; the header map goes to the WebView
            // unchanged.
            webView.loadUrl(url, map);
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        if (null != webView) webView.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (null != webView) webView.setWebChromeClient(client);
    }

    @Override
    public void setWebView(WebView webView) {
        // A null view is ignored and any view already held is kept.
        if (null == webView) return;
        this.webView = webView;
        this.webView.requestFocus();
        final WebSettings settings = this.webView.getSettings();

        settings.setUseWideViewPort(true);
        settings.setSavePassword(false);
        settings.setLoadWithOverviewMode(true);
        // Appends " WEBOX/" and the stored version to the current user agent, so each call on the
        // same view adds the suffix again.
        settings.setUserAgentString(String.format(Locale.CHINA, "%s WEBOX/%s", settings.getUserAgentString(), KeyStorage.getInstance().getVersion()));
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Blocks http sub-resources on https pages.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(this.webView, true);

        settings.setBlockNetworkImage(false);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Releases the view so that calls arriving after destruction do nothing.
        webView = null;
    }
}
