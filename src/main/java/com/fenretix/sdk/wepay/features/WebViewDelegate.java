package com.fenretix.sdk.wepay.features;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * Configures the activity's WebView and loads pages into it.
 */
public interface WebViewDelegate {
    void setWebView(WebView webView);

    void setWebChromeClient(WebChromeClient client);

    void setWebViewClient(WebViewClient client);

    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> map);
}
