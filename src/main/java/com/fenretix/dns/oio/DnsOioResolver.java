/*
 * Resolves host names through the pdns DNSResolver for an HTTP client that takes a Dns
 * implementation, but only for hosts registered at init time. init stores the resolver's static
 * credentials and schema type. It merges the resolver's own domain list with the caller's domains
 * into one sorted list and preloads them. lookup checks that the credentials are set, finds the
 * host by binary search on that sorted list, and turns the resolver's IP strings into InetAddress
 * objects. A host that is not listed, or a call made before the credentials exist, gets an empty
 * list.
 */
package com.fenretix.dns.oio;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.pdns.DNSResolver;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.volley.oio.Dns;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DnsOioResolver implements Dns {
    /**
     * Shared single instance; the private constructor means every caller goes through it.
     */
    public  final static DnsOioResolver DEFAULT =new DnsOioResolver() ;
    private DnsOioResolver() {}
    private volatile DNSResolver dnsResolver;
    public  static volatile boolean debug = false;
    /**
     * Fetches the resolver singleton lazily with double-checked locking; the volatile field makes
     * the stored reference visible to other threads.
     */
    private DNSResolver getDNSResolver() {
        if(dnsResolver == null) {
            synchronized (DnsOioResolver.class) {
                if(dnsResolver == null) {
                    dnsResolver = DNSResolver.getInstance();
                }
            }
        }

        return dnsResolver;
    }
    /**
     * init keeps this list sorted so that hasHost can binary-search it. init replaces the whole
     * list instead of changing it, and the field is volatile so lookups on other threads see the
     * new list.
     */
    private volatile List<String> mHostList = new ArrayList<>();

    /**
     * Reads DNSResolver's static "domains" field by reflection and copies it into a mutable set.
     * If the field is missing, is not a String[], or cannot be read, an empty set comes back, so
     * init can always add to the result.
     */
    private Set<String> getDomainsByReflection() {
        Field[] fields = DNSResolver.class.getDeclaredFields();
        if (fields.length > 0) {
            for (Field item : fields) {
                if ("domains".equals(item.getName())) {
                    try {
                        item.setAccessible(true);
                        Object value = item.get(null);
                        if (value instanceof  String[]){
                            return new HashSet<>(Arrays.asList((String[]) value));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }finally {
                        // Resets the accessibility flag whether or not the read succeeded.
                        item.setAccessible(false);
                    }
                }
            }
        }
        return new HashSet<>();
    }


    private boolean hasHost(String host)  {
        try {
            // The search is correct only because init sorted mHostList with this same comparator.
            // The match is exact and case-sensitive, so "Api.example.com" does not find
            // "api.example.com". Before init the list is empty and every host misses.
            int index = Collections.binarySearch(mHostList, host, String::compareTo);
            return index >= 0 ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void init(Context context, String accountId, String accessKeyId, String accessKeySecret, String schemaType, String[] domains) {
        DNSResolver.Init(context, accountId);
        DNSResolver.setAccessKeyId(accessKeyId);
        DNSResolver.setAccessKeySecret(accessKeySecret);

        DNSResolver.setSchemaType(schemaType);
        DNSResolver.setEnableSchedulePrefetch(false);

        // The set drops names found both in the resolver's own domains and in the caller's, so
        // each host is preloaded once.
        Set<String> host = getDomainsByReflection();
        host.addAll(Arrays.asList(domains));

        mHostList =  new ArrayList<>(host);
        // This sort is the precondition for the binary search in hasHost.
        Collections.sort(mHostList,String::compareTo);

        // Scheduled prefetch is switched off above, so this one preload is what fills the cache
        // for the listed domains.
        getDNSResolver().preLoadDomains(host.toArray(new String[]{}));


    }

    public void initByHttp(Context context, String accountId, String accessKeyId, String accessKeySecret, String[] domains) {
        init(context, accountId, accessKeyId, accessKeySecret, "http", domains);
    }

    public void initByHttps(Context context, String accountId, String accessKeyId, String accessKeySecret, String[] domains) {
        init(context, accountId, accessKeyId, accessKeySecret, "https", domains);
    }


    @Override
    public void onRewriteUrlException(Exception e) {

    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {

        String accountId = DNSResolver.getAccountId();
        String accessKeyId = DNSResolver.getAccessKeyId();
        String accessKeySecret = DNSResolver.getAccessKeySecret();
        // Until init has stored all three credentials, every lookup returns an empty list and the
        // resolver is not queried.
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret)) {
            return Collections.emptyList();
        }

        if(!hasHost(host)) {
            if (debug) {
                Log.i("EHK-DNS-OIO", String.format("%s -> []", host));
            }
            return Collections.emptyList();
        }

        String[] ips = getDNSResolver().getIpsByHost(host);

        if (debug) {
            Log.i("EHK-DNS-OIO", String.format("%s -> %s", host, Arrays.toString(ips)));
        }
        List<InetAddress> addresses = new ArrayList<>();

        // IPs that fail to parse are logged and dropped by mapNotNull, so the result can hold
        // fewer entries than ips; a null or empty array leaves it empty.
        if(ips != null && ips.length > 0) {

            addresses =ListX.mapNotNull(Arrays.asList(ips), ip -> {
                        try {
                            return InetAddress.getByName(ip);
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
            );

        }

        if (debug) {
            Log.i("EHK-DNS-OIO", getDNSResolver().getRequestReportInfo());
        }
        return addresses;

    }
}
