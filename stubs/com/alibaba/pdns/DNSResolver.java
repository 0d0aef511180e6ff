// Stand-in for Alibaba Cloud public DNS (com.alibaba.pdns DNSResolver, not served): a small resolver handing on to the
// JDK's InetAddress, with a cache filled by preLoadDomains on a background thread. The account settings are kept as given.
package com.alibaba.pdns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DNSResolver {

    /** Domains resolved in advance besides those the app names; read by the app through reflection. */
    private static String[] domains = new String[0];

    private static String accountId;
    private static String accessKeyId;
    private static String accessKeySecret;
    private static String schemaType;
    private static boolean enableSchedulePrefetch;
    private static final DNSResolver INSTANCE = new DNSResolver();

    private final Map<String, InetAddress[]> cache = new ConcurrentHashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private final AtomicInteger cacheHits = new AtomicInteger();
    private final AtomicInteger failures = new AtomicInteger();

    public static void Init(Context context, String accountId) {
        DNSResolver.accountId = accountId;
    }

    public static void setAccessKeyId(String accessKeyId) {
        DNSResolver.accessKeyId = accessKeyId;
    }

    public static void setAccessKeySecret(String accessKeySecret) {
        DNSResolver.accessKeySecret = accessKeySecret;
    }

    public static void setSchemaType(String schemaType) {
        DNSResolver.schemaType = schemaType;
    }

    public static void setEnableSchedulePrefetch(boolean enable) {
        DNSResolver.enableSchedulePrefetch = enable;
    }

    public static String getAccountId() {
        return accountId;
    }

    public static String getAccessKeyId() {
        return accessKeyId;
    }

    public static String getAccessKeySecret() {
        return accessKeySecret;
    }

    public static DNSResolver getInstance() {
        return INSTANCE;
    }

    public void preLoadDomains(String[] hosts) {
        Thread thread = new Thread(() -> {
            for (String host : hosts) {
                resolve(host);
            }
        }, "pdns-preload");
        thread.setDaemon(true);
        thread.start();
    }

    /** All addresses of host as text, empty when it cannot be resolved. */
    public String[] getIpsByHost(String host) {
        requests.incrementAndGet();
        InetAddress[] addresses = cached(host);
        String[] ips = new String[addresses.length];
        for (int i = 0; i < ips.length; i++) {
            ips[i] = addresses[i].getHostAddress();
        }
        return ips;
    }

    public String getIPV4ByHost(String host) {
        requests.incrementAndGet();
        for (InetAddress address : cached(host)) {
            if (address instanceof Inet4Address) {
                return address.getHostAddress();
            }
        }
        return null;
    }

    public String getIPV6ByHost(String host) {
        requests.incrementAndGet();
        for (InetAddress address : cached(host)) {
            if (address instanceof Inet6Address) {
                return address.getHostAddress();
            }
        }
        return null;
    }

    public String getRequestReportInfo() {
        return "requests=" + requests.get() + ", cacheHits=" + cacheHits.get() + ", failures=" + failures.get()
                + ", cachedHosts=" + cache.size();
    }

    private InetAddress[] cached(String host) {
        InetAddress[] addresses = cache.get(host);
        if (addresses != null) {
            cacheHits.incrementAndGet();
            return addresses;
        }
        return resolve(host);
    }

    private InetAddress[] resolve(String host) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            cache.put(host, addresses);
            return addresses;
        } catch (UnknownHostException | SecurityException e) {
            failures.incrementAndGet();
            return new InetAddress[0];
        }
    }
}
