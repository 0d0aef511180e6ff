/*
 * Static helpers that take apart a Content-Type value and a request header map for the WebView
 * interception code.
 */
package com.fenretix.dns.web;

import java.util.Map;
import java.util.Set;

public class DnsWebUtils {
    public static String getMime(String contentType) {
        if (contentType == null) {
            return null;
        } else {
            // Returns the text before the first semicolon, e.g. "text/html; charset=utf-8" gives
            // "text/html"; a value with no semicolon comes back whole.
            return  contentType.split(";")[0];
        }
    }
    /**
     * Counts image, audio and video types as binary, so no default charset is forced on them.
     */
    public static boolean isBinaryRes(String mime) {
        return mime.startsWith("image")||
                mime.startsWith("audio")||
                mime.startsWith("video");
    }

    public static boolean containCookie(Map<String, String> headers) {
        if (headers==null)
            return false;
        Set<Map.Entry<String, String>> entries = headers.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            // Matches a case-sensitive substring of the name, so "Cookie" hits but "cookie" does
            // not.
            if (key.contains("Cookie"))
                return true;
        }
        return false;
    }

    public static String getCharset(String contentType) {
        if (contentType==null)
            return null;
        String[] split = contentType.split(";");
        if (split.length<=1)
            return null;
        // Only the second segment is read, so "text/html; charset=utf-8" gives "utf-8"; a charset
        // in a later parameter is not found.
        String charset = split[1];
        if (charset.contains("=")) {
            int loc = charset.indexOf("=");
            String s = charset.substring(loc + 1);
            return s;
        }
        return null;
    }
}
