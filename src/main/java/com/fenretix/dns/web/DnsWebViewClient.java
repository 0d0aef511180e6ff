/*
 * A WebViewClient that fetches static HTML pages itself, connecting to an IP from the pdns
 * resolver instead of letting WebView resolve the host. shouldInterceptRequest asks the optional
 * interceptor first, then isAllowDNSResolve, then recursiveRequest. recursiveRequest swaps the
 * host for the resolved IP and keeps the original name for the Host header and certificate check.
 * It follows 3xx redirects by hand. The final connection's status, headers, MIME type, charset and
 * body stream become a WebResourceResponse. When any step yields nothing, WebView's default
 * handling takes over.
 */
package com.fenretix.dns.web;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.alibaba.pdns.DNSResolver;
import com.fenretix.utils.function.Function;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class DnsWebViewClient extends WebViewClient {
    private static final String TAG = "WEBOX-DNS-WEB";
    private volatile DNSResolver dnsResolver;
    /**
     * Optional filter: when set, only URLs for which it returns true can be intercepted.
     */
    private Function<Uri,Boolean> interceptor;


    public DnsWebViewClient() {
    }

    public DnsWebViewClient(Function<Uri, Boolean> interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Fetches the shared resolver lazily with double-checked locking on the class.
     */
    public DNSResolver getDnsResolver() {
        if(dnsResolver == null) {
            synchronized (DnsWebViewClient.class) {
                if(dnsResolver == null) {
                    dnsResolver = DNSResolver.getInstance();
                }
            }
        }

        return dnsResolver;
    }

    /**
     * Allows only GET requests over http or https whose path ends in .html or .shtml, ignoring
     * case, and only once all three credentials are set. For example "/news/index.HTML" passes,
     * while "/app.js" or a path with no dot does not.
     */
    public boolean isAllowDNSResolve(WebResourceRequest request) {
        String accountId = DNSResolver.getAccountId();
        String accessKeyId = DNSResolver.getAccessKeyId();
        String accessKeySecret = DNSResolver.getAccessKeySecret();
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret)) {
            return false;
        }
        String scheme = request.getUrl().getScheme().trim();
        String method = request.getMethod();
        String path = request.getUrl().getPath();
        if (TextUtils.isEmpty(path))
            return false;
        // The last dot counts, so "/v1.2/page" gives the suffix ".2/page", which is refused.
        int loc = path.lastIndexOf(".");
        if (loc==-1)
            return false;
        String suffix = path.substring(loc);
        if (TextUtils.isEmpty(suffix))
            return false;
        return (scheme.equalsIgnoreCase("http")||scheme.equalsIgnoreCase("https"))
                && (method.equalsIgnoreCase("get"))
                && (suffix.equalsIgnoreCase(".html")||suffix.equalsIgnoreCase(".shtml"));
    }

    /**
     * Follows 3xx responses by hand, resolving each hop again. Returns null when no IP is found,
     * on a redirect with cookie headers, on a redirect without Location, after 20 redirects, or on
     * any exception.
     */
    @Nullable
    public URLConnection recursiveRequest(String url,
                                          Map<String, String> header,
                                          String path) {
        return recursiveRequest(url, header, path, 0);
    }

    @Nullable
    private URLConnection recursiveRequest(String url,
                                           Map<String, String> header,
                                           String path, int hops) {
        try {
            // hops starts at 0, so up to 21 requests are made; the call that would make the 22nd
            // returns null.
            if (hops > 20) {
                return null;
            }
            URL object = new URL(url);
            String ip4 = getDnsResolver().getIPV4ByHost(object.getHost());
            // IPv4 comes first. An IPv6 answer is wrapped in brackets so it fits in the URL
            // authority, e.g. "2001:db8::1" becomes "[2001:db8::1]".
            if (TextUtils.isEmpty(ip4)) {
                ip4 = getDnsResolver().getIPV6ByHost(object.getHost());
                if (!TextUtils.isEmpty(ip4)) {
                    if (!ip4.contains("[") && !ip4.contains("]")) {
                        ip4 = "[" + ip4 + "]";
                    }
                }
            }
            if (!TextUtils.isEmpty(ip4)) {
                Log.d(TAG, String.format(Locale.CHINA, "get IP: %s for host: %s from pdns " +
                        "resolver success!", ip4, object.getHost()));
                String newUrl = url.replaceFirst(object.getHost(), ip4);
                URL urlServer = new URL(newUrl);
                URLConnection conn = urlServer.openConnection();

                HttpURLConnection urlConnection = (HttpURLConnection) conn;

                if (null != header) {
                    for (Map.Entry<String, String> entry : header.entrySet()) {
                        urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                //设置HTTP要求的Host请求头
                urlConnection.setRequestProperty("Host", object.getHost());
                urlConnection.setConnectTimeout(30 * 1000);
                urlConnection.setReadTimeout(30 * 1000);
                // Automatic redirects are off so that each hop is resolved and rewritten again
                // here, instead of being followed by host name.
                urlConnection.setInstanceFollowRedirects(false);

                // https 按原始域名做 SNI 和证书校验
                if (urlConnection instanceof HttpsURLConnection) {
                    final HttpsURLConnection httpsURLConnection = (HttpsURLConnection) conn;
                    httpsURLConnection.setSSLSocketFactory(new TlsSniSocketFactory(
                            (HttpsURLConnection) conn));
                    // Checks the certificate against the Host header value, the original domain,
                    // and falls back to the URL host if that header is missing. The platform
                    // default verifier does the actual check.
                    httpsURLConnection.setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            String host = httpsURLConnection.getRequestProperty("Host");
                            if (null == host) {
                                host = httpsURLConnection.getURL().getHost();
                            }
                            return HttpsURLConnection.getDefaultHostnameVerifier()
                                    .verify(host, session);
                        }
                    });
                }
                // Sends the request; connect and read each time out after 30 seconds.
                int code = urlConnection.getResponseCode();
                if (needRedirect(code)) {
                    // Redirects are not followed when any header name contains "Cookie". Null is
                    // returned, so shouldInterceptRequest hands the page back to WebView.
                    if (DnsWebUtils.containCookie(header)) {
                        urlConnection.disconnect();
                        return null;
                    }
                    String location = urlConnection.getHeaderField("Location");
                    if (location == null) {
                        // Tries the lower-case header name if the first lookup found nothing.
                        location = urlConnection.getHeaderField("location");
                    }
                    urlConnection.disconnect();
                    if (location != null) {
                        if (!location.startsWith("http://") && !location
                                .startsWith("https://")) {
                            //某些时候会省略host，只返回后面的path
                            URL newUrl1 = new URL(url);
                            location = newUrl1.getProtocol() + "://"
                                    + newUrl1.getHost()
                                    + (newUrl1.getPort() != -1 ? ":" + newUrl1.getPort() : "")
                                    + location;// 保留协议和主机名
                        }
                        Log.d(TAG, "code:" + code +
                                    "; location:" + location + "; path" + url);
                        // The next hop gets the same request headers, with the current URL as
                        // path.
                        return  recursiveRequest(location,header,url,hops + 1);
                    }
                    return null;
                } else {
                    Log.d(TAG, "redirect finish");
                    // Any status outside 3xx, including 4xx and 5xx, ends the chain. The
                    // connection stays open so the caller can read the body.
                    return conn;
                }
            } else {
                return null;
            }
        } catch (final MalformedURLException e) {
            Log.w(TAG, "recursiveRequest MalformedURLException", e);
        } catch (final IOException e) {
            Log.w(TAG, "recursiveRequest IOException", e);
        } catch (final Exception e) {
            Log.w(TAG, "unknow exception", e);
        }
        return null;
}

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      WebResourceRequest request) {
        // URLs the interceptor refuses go straight to default handling, before any header or DNS
        // work.
        if (interceptor != null &&
                !interceptor.apply(request.getUrl()))
        {
            return super.shouldInterceptRequest(view, request);
        }
        Map<String,String> header = request.getRequestHeaders();
        String url = request.getUrl().toString();
        Log.d(TAG, "url:" + url);
        if (!isAllowDNSResolve(request))
            return super.shouldInterceptRequest(view, request);

        WebResourceResponse webResourceResponse = null;
        try {
            // The top-level call has no previous URL, so path is null.
            URLConnection urlConnection = recursiveRequest(url, header,null);
            if (null != urlConnection) {
                InputStream inputStream;
                String contentTypeRaw = urlConnection.getContentType();
                String mime = DnsWebUtils.getMime(contentTypeRaw);
                String charset = DnsWebUtils.getCharset(contentTypeRaw);
                HttpURLConnection httpUrlConnection= (HttpURLConnection) urlConnection;
                int code = httpUrlConnection.getResponseCode();
                String message = httpUrlConnection.getResponseMessage();
                Set<String> keys = httpUrlConnection.getHeaderFields().keySet();
                Log.d(TAG, String.format(Locale.CHINA, "code: %d; mime: %s; " +
                        "charset: %s", httpUrlConnection.getResponseCode
                        (), mime, charset));

                // Without a MIME type the response can't be built, so the connection is closed and
                // WebView fetches the page itself.
                if (TextUtils.isEmpty(mime)) {
                    Log.e(TAG, "no MIME");
                    httpUrlConnection.disconnect();
                    return super.shouldInterceptRequest(view, request);
                }
                // Text responses with no charset get the default charset's name; binary ones keep
                // null.
                if (!DnsWebUtils.isBinaryRes(mime) && TextUtils.isEmpty(charset)) {
                    charset = Charset.defaultCharset().displayName();

                }

                inputStream = httpUrlConnection.getInputStream();
                webResourceResponse = new WebResourceResponse(mime,charset,inputStream);
                webResourceResponse.setStatusCodeAndReasonPhrase(code, message);

                // Keeps one value per header name, the one getHeaderField returns.
                HashMap<String,String> headers = new HashMap<>();
                for (String key:keys) {
                    headers.put(key,httpUrlConnection.getHeaderField(key));
                }
                webResourceResponse.setResponseHeaders(headers);
            } else {
                Log.e(TAG, "connection null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null connection, a missing response or any exception above falls back to default
        // loading.
        return webResourceResponse != null ? webResourceResponse:super.shouldInterceptRequest(view, request);

    }


    /**
     * Loads every navigation in this same WebView with loadUrl and reports it as handled.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view,
                                            WebResourceRequest request) {
        // call url directly
        view.loadUrl(request.getUrl().toString());
        return true;
    }

    /**
     * Treats every 3xx code as a redirect, 304 included.
     */
    private boolean needRedirect(int code) {
        return code >= 300 && code < 400;
    }


}
