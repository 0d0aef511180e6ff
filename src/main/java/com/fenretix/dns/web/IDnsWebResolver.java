package com.fenretix.dns.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Mirrors WebViewClient's two callbacks with identical signatures, so an implementation can be
 * called from inside them.
 */
public interface IDnsWebResolver {
    /**
     * webview shouldOverrideUrlLoading 方法的会调方法
     * @param view webview 对象
     * @param request 请求的request
     */
    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

    /**
     * webview shouldInterceptRequest 方法的会调方法
     * @param view  webview 对象
     * @param request 请求的request
     * @return 返回自定义response
     */
    WebResourceResponse shouldInterceptRequest(WebView view,
                                               WebResourceRequest request);
}
