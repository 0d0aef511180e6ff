/*
 * Rewrites a request URL so its host is replaced by an address resolved through the given Dns,
 * caching results per host in a map shared by every instance. When no Dns is set, or lookup fails
 * or yields no usable address, the URL is returned unchanged.
 */
package com.fenretix.volley.oio;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.fenretix.volley.toolbox.HurlStack;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

final class UrlRewriterImpl implements HurlStack.UrlRewriter {
    public final Dns dns;
    public final long cacheTtl;
    public static final Map<String, List<InetAddress>> dnsCache = new ConcurrentHashMap<>();
    /**
     * One timestamp covers all hosts, so a refresh for any host restarts the TTL clock of every
     * cached entry.
     */
    public static volatile long lastUpdateTime;

    public UrlRewriterImpl(Dns dns, long ttl) {
        this.dns = dns;
        // The TTL is at least one minute; a requested 30000 ms becomes 60000.
        cacheTtl = Math.max(ttl, 1000 * 60 * 1);
    }

    @Override
    public String rewriteUrl(String originalUrl) {
        if (dns == null) {
            return originalUrl;
        }
        try {
            Uri uri = Uri.parse(originalUrl);
            List<InetAddress> inetAddresses = dnsCache.get(uri.getHost());
            // A lookup happens when the shared TTL has passed or this host has no cached
            // addresses.
            if ((System.currentTimeMillis() - lastUpdateTime > cacheTtl) || inetAddresses == null || inetAddresses.isEmpty()) {
                lastUpdateTime = System.currentTimeMillis();
                inetAddresses = dns.lookup(uri.getHost());
                dnsCache.put(uri.getHost(), inetAddresses);
                Log.d("EHK-VOLLEY-DNS", String.format("%s --UPDATE--> %s", uri.getHost(), inetAddresses));
            }
            if (inetAddresses != null && !inetAddresses.isEmpty()) {
                // The first non-null address with a non-empty text form wins, in the order Dns
                // returned them.
                for (InetAddress inetAddress : inetAddresses) {
                    if (inetAddress == null) {
                        continue;
                    }
                    String currentIp = inetAddress.getHostAddress();
                    if (TextUtils.isEmpty(currentIp)) {
                        continue;
                    }
                    if (inetAddress instanceof Inet4Address) {
                        return new URL(originalUrl.replaceFirst(Pattern.quote(uri.getHost()), currentIp)).toString();
                    } else if (inetAddress instanceof Inet6Address) {
                        // IPv6 text is wrapped in brackets, as URL syntax requires for literal
                        // addresses. replaceFirst with a quoted pattern swaps only the first
                        // literal occurrence of the host.
                        return new URL(originalUrl.replaceFirst(Pattern.quote(uri.getHost()), String.format("[%s]", currentIp))).toString();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and reported to Dns, and the method then falls back to the
            // original URL.
            Log.w("EHK-VOLLEY-DNS", "", e);
            dns.onRewriteUrlException(e);
        }
        return originalUrl;
    }
}
