/*
 * Resolves host names with dnsjava, reached only by reflection, against the servers given to the
 * constructor. It hands over to DnsOioResolver.DEFAULT when that path throws, returns no usable
 * addresses, or has been switched off. Failures reported through onRewriteUrlException update
 * static counters shared by every instance. A second failure within fifteen minutes of the
 * previous one switches lookups to the fallback until a later failure resets the count.
 */
package com.fenretix.sdk.wepay.network;

import com.fenretix.dns.oio.DnsOioResolver;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.ClassX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.volley.oio.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class WbxDnsResolver implements Dns {

    /**
     * One dnsjava Cache shared by all lookups and instances, created on first use; it stays null
     * if the Cache class cannot be instantiated.
     */
    public  static         transient Object  dnsCache;
    public static final WbxDnsResolver DEFAULT = new WbxDnsResolver(
            new String[]{"223.5.5.5", "223.6.6.6", "119.29.29.29", "182.254.116.116", }
    );
    public  static         volatile boolean switchedToFallback   = false;
    public  static         volatile long    lastFailureTime      = 0;
    public  static         volatile long    failureCount         = 0;

    /**
     * A failure 900 000 ms or more after the previous one resets the count to 0; otherwise the
     * count increments, and the very first failure always increments since lastFailureTime starts
     * at 0. Example: failures at 0 s and 60 s give counts 1 and 2, which switches to fallback. A
     * further failure 20 minutes later resets the count to 0 and re-enables dnsjava.
     */
    public static void runSwitchResolver() {
        synchronized (WbxDnsResolver.class) {
            if (lastFailureTime > 0
                    && (System.currentTimeMillis() - lastFailureTime) >= 900_000L) {
                failureCount = 0;
            } else {
                failureCount++;
            }
            switchedToFallback = failureCount >= 2;
            lastFailureTime = System.currentTimeMillis();
        }
        DebugLogUtils.d("WBX-DNS", String.format(Locale.CHINA, "Current network failure number times = %d", failureCount), null);
    }

    @Override
    public void onRewriteUrlException(final Exception e) {
        runSwitchResolver();
    }

    /**
     * DNS server addresses queried through the dnsjava resolver
     */
    public final String[] servers;

    /**
     * @param servers DNS server addresses queried through the dnsjava resolver
     */
    public WbxDnsResolver(final String[] servers) {
        this.servers = servers;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // While switched, dnsjava is skipped entirely and only the fallback resolver is used.
        if (!switchedToFallback) {
            if (dnsCache == null) {
                try {
                    dnsCache = ClassX.newInstance("org.xbill.DNS.Cache");
                } catch (Exception e) {
                    DebugLogUtils.w("WBX-DNS", e + e.getMessage(), null);
                }
            }
            try {
                // fails over to the system resolver when java.time is unavailable
                Class.forName("java.time.Duration");
                // Every dnsjava type is created and called by reflection, so a missing library
                // throws here and is caught below.
                Object lookup = ClassX.newInstance("org.xbill.DNS.Lookup", new Class[]{String.class, int.class, int.class}, new Object[]{hostname, 1, 1});
                Object resolver = ClassX.newInstance("org.xbill.DNS.ExtendedResolver", new Class[]{String[].class}, new Object[]{servers});
                ClassX.method(lookup, "setResolver", new Class[]{Class.forName("org.xbill.DNS.Resolver")}, new Object[]{resolver});
                ClassX.method(lookup, "setCache", new Class[]{Class.forName("org.xbill.DNS.Cache")}, new Object[]{dnsCache});
                Object[] records = ClassX.method(lookup, "run");
                Integer result = ClassX.method(lookup, "getResult");
                // Only a result code of 0 with non-null records is used; records whose getAddress
                // call fails are dropped by mapNotNull.
                if (result != null && result.equals(0) && records != null) {
                    List<InetAddress> retList = ListX.mapNotNull(Arrays.asList(records), record -> {
                        try {
                            return (InetAddress) ClassX.method(record, "getAddress");
                        } catch(Exception e) {
                            DebugLogUtils.w("DNS", e + e.getMessage(), null);
                        }
                        return null;
                    });
                    if (!retList.isEmpty()) {
                        DebugLogUtils.d("WBX-DNS", String.format(Locale.CHINA, "The address resolved list: %s", retList), null);
                        return retList;
                    }
                }
            } catch (Exception e) {
                DebugLogUtils.w("WBX-DNS", e + e.getMessage(), null);
            }
        }
        // Reached when switched to fallback, when the dnsjava path threw or returned another code,
        // or when no addresses were mapped.
        return DnsOioResolver.DEFAULT.lookup(hostname);
    }
}
