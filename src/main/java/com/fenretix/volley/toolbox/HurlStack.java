package com.fenretix.volley.toolbox;

import javax.net.ssl.SSLSocketFactory;

/**
 * Volley's HttpURLConnection stack; subclasses may override createConnection(URL).
 */
public class HurlStack extends com.android.volley.toolbox.HurlStack {

    public interface UrlRewriter extends com.android.volley.toolbox.HurlStack.UrlRewriter {
    }

    public HurlStack(UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
        super(urlRewriter, sslSocketFactory);
    }
}
