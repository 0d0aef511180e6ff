/*
 * Sends one JSON request and turns the response text back into the caller's type through Gson,
 * with optional hooks on each side. The constructor parses the URL and fills a case-insensitive
 * header map from the header rewriter's headers. Last, it calls prepareBody. On the way out,
 * serializeBody logs the method, URL, content type and headers, then converts the body to JSON,
 * and the request rewriter may replace that text. On the way back, parseResponse gets a
 * JsonElement from the checker or a plain parser. It passes that element through the response
 * rewriter and then maps it to the target type. checkStatusCode stores the status that statusCode
 * later reports.
 */
package com.fenretix.volley.oio;

import android.net.Uri;

import com.fenretix.volley.AuthFailureError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

abstract class GsonRequest<R, T> extends ObjectTypeRequest<R, T> implements ProtectedRequest {

    public final Uri uri;
    public final ResponseBodyChecker checker;
    public final RewriteRequestBody requestRewriter;
    public final RewriteResponseBody responseRewriter;
    /**
     * Keys compare case-insensitively, so "Content-Type" and "content-type" share one entry.
     * addHeaders merges into this map, and later values replace earlier ones. getHeaders and
     * headers both return this same live map.
     */
    public final TreeMap<String, String> headerMap;
    /**
     * Stays -1 until checkStatusCode records a status code.
     */
    public int status = -1;

    public GsonRequest(Class<? extends Annotation> this_, int method, String uri, T t, Type type, ResponseBodyChecker checker, RewriteRequestBody requestRewriter, RewriteResponseBody responseRewriter, RewriteHeader headerRewriter) {
        super(method, uri, t, type);
        this.uri = Uri.parse(uri);
        this.checker = checker;
        this.requestRewriter = requestRewriter;
        this.responseRewriter = responseRewriter;
        // The map is ordered with CASE_INSENSITIVE_ORDER, which is what makes header lookups
        // ignore case.
        final TreeMap headerMap_ = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (headerRewriter != null) {
            if (headerRewriter.getHeaders() != null) headerMap_.putAll(headerRewriter.getHeaders());
        }
        this.headerMap = headerMap_;
        // Called only after every field above is assigned, so an override that reads them sees
        // them set.
        prepareBody();
    }

    @Override
    @SuppressWarnings("unchecked")
    public R parseResponse(String responseData, Type type) throws Exception {
        logger.append(String.format(Locale.CHINA, "<-- ResponseBody: %s", formatForLog(responseData)));
        JsonElement jsonElement = null;
        // When a checker is present it does the parsing itself, and the JsonElement it returns is
        // what the rest of this method works on. The plain parser is used only when there is no
        // checker.
        if (checker != null) jsonElement = checker.beforeResponseJson(this, responseData);
        else jsonElement = new JsonParser().parse(responseData);
        if (responseRewriter != null) {
            jsonElement = responseRewriter.onResponseJson(this, jsonElement);
            // bodyConvert runs only when a response rewriter is also present. With a checker
            // alone, only beforeResponseJson is applied.
            if (checker != null) {
                jsonElement = checker.bodyConvert(this, jsonElement);
            }
            logger.append(String.format(Locale.CHINA, "<-- Rewrite ResponseBody: %s", formatForLog(new Gson().toJson(jsonElement))));
        }
        // A JSONObject target is built by reading the element into a HashMap<String, Object> and
        // wrapping it. A JSON null body makes Gson return a null map, which becomes an empty
        // JSONObject.
        if ($Gson$Types.getRawType(type) == JSONObject.class) {
            Map responseObject = new Gson().fromJson(jsonElement, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            return (R) new JSONObject(responseObject == null ? Collections.emptyMap() : responseObject);
        }
        return new Gson().fromJson(jsonElement, type);
    }

    @Override
    public String method() {
        switch (getMethod()) {
            case Method.GET:
                return "GET";
            case Method.POST:
                return "POST";
            case Method.PUT:
                return "PUT";
            case Method.DELETE:
                return "DELETE";
            case Method.HEAD:
                return "HEAD";
            case Method.OPTIONS:
                return "OPTIONS";
            case Method.TRACE:
                return "TRACE";
            case Method.PATCH:
                return "PATCH";
        }
        // Any method code not listed above gets this label.
        return "DEPRECATED_GET_OR_POST";
    }

    @Override
    public boolean isHttps() {
        return "https".equalsIgnoreCase(uri.getScheme());
    }

    @Override
    public void addHeaders(Map<String, String> headerMap) {
        this.headerMap.putAll(headerMap);
    }

    @Override
    public String serializeBody(T t) {
        logger.append(String.format(Locale.CHINA, "--> %s, %s", this.method(), this.uri().toString()));
        logger.append(String.format(Locale.CHINA, "--> Content-Type: %s", this.getBodyContentType()));
        Map headers = this.headers();
        if (headers != null && !headers.isEmpty()) {
            logger.append(String.format("--> Headers: %s", new JSONObject(headers)));
        } else {
            logger.append("--> Headers: { }");
        }
        // The header log lines above are written even when there is no body. A null body is
        // returned as null with no JSON logged.
        if (t == null) return null;
        String json;
        // Map bodies are serialized against an explicit Map<String, Object> type, so Gson writes
        // them as a string-keyed object of values.
        if (t instanceof Map) {
            json = new Gson().toJson(t, new TypeToken<Map<String, Object>>() {
            }.getType());
        } else {
            json = new Gson().toJson(t);
        }
        logger.append(String.format(Locale.CHINA, "--> RequestBody: %s", formatForLog(json)));
        if (this.requestRewriter != null) {
            json = this.requestRewriter.onRequestJsonElement(this, new JsonParser().parse(json));
            String printTitle = json;
            // Long rewritten JSON is shortened for the log only, and the returned json is
            // untouched. The log keeps the first 11 and last 11 characters and puts the marker in
            // between. For example, a 5000-character string over the limit logs as 11 chars, the
            // marker, then 11 chars.
            if (printTitle != null && printTitle.length() > OLog.MAX_LENGTH) {
                int omitSize = 11;
                String omitted = "......PRINT-OMIT......";
                printTitle = printTitle.substring(omitSize, printTitle.length() - omitSize);
                printTitle = json.replace(printTitle, omitted);
            }
            logger.append(String.format(Locale.CHINA, "--> Rewrite RequestBody: %s", printTitle));
        }
        return json;
    }

    @Override
    public void checkStatusCode(int statusCode) {
        // Only records the code. No status value is rejected here.
        this.status = statusCode;
    }

    @Override
    public byte[] buildMultipartBody() throws Exception {
        // Plain JSON requests have no multipart body. MultipartRequest overrides this method.
        return new byte[0];
    }

    @Override
    public Uri uri() {
        return this.uri;
    }

    @Override
    public int statusCode() {
        return this.status;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headerMap;
    }

    @Override
    public Map<String, String> headers() {
        return headerMap;
    }
}
