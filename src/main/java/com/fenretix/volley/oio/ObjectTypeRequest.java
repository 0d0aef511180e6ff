/*
 * Base for Volley requests whose body is built from a typed entity and whose response text is
 * parsed into an entity of type R. Before sending, prepareBody turns requestEntity into bodyText
 * through serializeBody, and getBody encodes that text according to the content type. On receipt,
 * the response handler runs checkStatusCode, addHeaders and parseResponse in that order and wraps
 * any failure as a ParseError. Delivery reads listener under lock and cancel clears it under the
 * same lock, so a request cancelled before delivery reports nothing. One lazily created log buffer
 * collects lines from both directions, and formatForLog can shorten long JSON strings for
 * printing.
 */
package com.fenretix.volley.oio;

import android.text.TextUtils;
import android.util.Log;

import com.fenretix.volley.NetworkResponse;
import com.fenretix.volley.ParseError;
import com.fenretix.volley.Request;
import com.fenretix.volley.Response;
import com.fenretix.volley.VolleyLog;
import com.fenretix.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

abstract class ObjectTypeRequest<R, T> extends Request<R> {
    public static final String contentTypeJson = String.format("application/json; charset=%s", "utf-8");
    public static final String contentTypeForm = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");

    public final Type entityType;
    public final T requestEntity;

    public ObjectTypeRequest(int method, String url, T requestEntity, Type entityType) {
        super(method, url, null);
        this.requestEntity = requestEntity;
        this.entityType = entityType;
    }

    /**
     * Turns a raw network response into a Response. The abstract hooks run first, so a status
     * check that throws stops the work before the body is decoded.
     */
    @Override
    public Response<R> a(NetworkResponse response) {
        try {
            checkStatusCode(response.statusCode);
            addHeaders(response.headers);
            // The body is decoded with the charset named in the response headers, falling back to
            // UTF-8 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            R entity = parseResponse(json, entityType);
            // The cache metadata is parsed from the same response and stored with the success
            // result.
            Response<R> result = Response.success(entity, HttpHeaderParser.parseCacheHeaders(response));
            if (result.error != null && result.error.networkResponse != null)
                logger.append(String.format(Locale.CHINA, "<-- 200 OK %s (%dms)", getUrl(), result.error.networkResponse.networkTimeMs));
            else
                logger.append(String.format(Locale.CHINA, "<-- 200 OK %s", getUrl()));
            logger.print();
            return result;
        } catch (Exception e) {
            // Any exception from the status check, header handling, decoding or parsing ends up
            // here and is returned as a ParseError wrapping the cause, so the caller gets a failed
            // response rather than a thrown exception.
            Response<R> result = Response.error(new ParseError(e));
            if (result.error != null && result.error.networkResponse != null)
                logger.append(String.format(Locale.CHINA, "<-- %d OK %s (%dms)",
                        result.error.networkResponse.statusCode, getUrl(), result.error.networkResponse.networkTimeMs));
            else
                logger.append(String.format(Locale.CHINA, "<-- OK %s", getUrl()));
            logger.print();
            // The exception is logged separately under its own tag, after the status line has been
            // printed.
            logger.e("EHK-VOLLEY-ERROR", e);
            return result;
        }
    }

    /**
     * Called with the decoded text and entityType; whatever it throws becomes a ParseError.
     */
    public abstract R parseResponse(String json, Type type) throws Exception;

    /**
     * Runs before anything else on the response; throwing here rejects the response without
     * parsing the body.
     */
    public abstract void checkStatusCode(int statusCode);

    public abstract void addHeaders(Map<String, String> headers);

    /**
     * Its result becomes bodyText in prepareBody. For the form content type it must be JSON object
     * text, because getBody rebuilds a JSONObject from it.
     */
    public abstract String serializeBody(T requestEntity);

    /**
     * Used by getBody instead of bodyText whenever the content type contains multipart/form-data;.
     */
    public abstract byte[] buildMultipartBody() throws Exception;

    /**
     * Guards only listener, pairing the read during delivery with the clear in cancel.
     */
    public final Object lock = new Object();

    public Response.Listener<R> listener;

    /**
     * Copies the listener under the lock and calls it outside, so a slow callback never holds the
     * lock, and a cancel that already ran leaves nothing to call.
     */
    @Override
    public void a(R response) {
        Response.Listener<R> currentListener;
        synchronized (lock) {
            currentListener = listener;
        }
        if (currentListener != null) {
            currentListener.onResponse(response);
        }
    }

    public OLogImpl logImpl;
    /**
     * Creates the shared OLogImpl on the first append or error, so a request that logs nothing
     * never allocates one; print does nothing until then.
     */
    public final OLog logger = new OLog() {
        @Override
        public OLog append(String word) {
            if (logImpl == null)
                logImpl = new OLogImpl("EHK-VOLLEY", Log.VERBOSE);
            return logImpl.append(word);
        }

        @Override
        public void e(String tag, Throwable e) {
            if (logImpl == null)
                logImpl = new OLogImpl("EHK-VOLLEY", Log.VERBOSE);
            logImpl.e(tag, e);
        }

        @Override
        public void print() {
            if (logImpl != null)
                logImpl.print();
        }
    };

    @Override
    public void cancel() {
        super.cancel();
        // A delivery racing with cancel either sees the listener before it is cleared, or sees
        // null and skips the callback.
        synchronized (lock) {
            listener = null;
        }
    }

    /**
     * Filled by prepareBody. It stays null for multipart requests and before prepareBody runs, and
     * in that case the JSON and form branches of getBody send no body.
     */
    public String bodyText;

    /**
     * 请求头部内容格式
     */
    @Override
    public String getBodyContentType() {
        // JSON is the default; subclasses replace it, and getBody picks the encoding by comparing
        // against the result.
        return contentTypeJson;
    }

    @Override
    @Deprecated
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    @Override
    @Deprecated
    public byte[] getPostBody() {
        return getBody();
    }

    /**
     * Chooses the encoding by content type. An exact match with contentTypeForm re-encodes
     * bodyText as form pairs, a type containing multipart/form-data; delegates to
     * buildMultipartBody, and anything else sends bodyText as UTF-8 bytes.
     */
    @Override
    public byte[] getBody() {
        try {
            String bodyType = getBodyContentType();
            logger.append(String.format(Locale.CHINA, "--> ContentType : %s", bodyType));
            byte[] body = null;
            // This is exact string equality, so a form type spelled differently, for instance
            // without the charset part, takes the raw-text branch instead.
            if (contentTypeForm.equals(bodyType)) {
                if (bodyText != null) {
                    body = encodeFormBody(new JSONObject(bodyText), "UTF-8");
                }
            } else if (bodyType.contains("multipart/form-data;")) {
                body = buildMultipartBody();
            } else if (bodyText != null) {
                body = bodyText.getBytes("utf-8");
            }
            if (body != null)
                logger.append(String.format(Locale.CHINA, "--> END POST (%d-byte body)", body.length));
            else
                logger.append("--> END POST");
            logger.print();
            return body;
        } catch (Exception e) {
            // Any failure, including invalid JSON in bodyText on the form branch, yields a null
            // body rather than an exception.
            e.printStackTrace();
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", bodyText, "utf-8");
            return null;
        }
    }

    /**
     * Encodes each top-level key and value with URLEncoder and appends them as key=value pairs,
     * each followed by '&'. For {"a":1,"b":"x y"} the result is a=1&b=x+y&. Pair order follows the
     * JSONObject key iteration, and nested objects or arrays are sent as their JSON text.
     */
    public final byte[] encodeFormBody(JSONObject json, String enc) throws UnsupportedEncodingException, JSONException {
        StringBuilder encodedParams = new StringBuilder();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            encodedParams.append(URLEncoder.encode(key, enc));
            encodedParams.append('=');
            encodedParams.append(URLEncoder.encode(value.toString(), enc));
            encodedParams.append('&');
        }
        return encodedParams.toString().getBytes(enc);
    }

    /**
     * Must run before getBody. Multipart requests are skipped because their body comes from
     * buildMultipartBody, not from requestEntity text.
     */
    public void prepareBody() {
        if (!(this instanceof MultipartRequest))
            bodyText = serializeBody(requestEntity);
    }

    /**
     * Returns the text unchanged unless debug is on, the text is longer than OLog.MAX_LENGTH, it
     * starts with '{' and it contains '}'; only then is it parsed and its long string values
     * shortened. A parse failure also returns the original text.
     */
    public String formatForLog(String originStr) {
        if (!OIO.debug) return originStr;
        if (!TextUtils.isEmpty(originStr) && originStr.length() > OLog.MAX_LENGTH && originStr.charAt(0) == '{' && originStr.contains("}")) {
            try {
                JsonElement jsonObject = (new JsonParser()).parse(originStr);
                if (jsonObject.isJsonNull()) {
                    return originStr;
                }
                if (jsonObject.isJsonObject()) {
                    omitLongStringsInObject(jsonObject);
                } else if (jsonObject.isJsonArray()) {
                    omitLongStringsInArray(jsonObject);
                }
                return new Gson().toJson(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return originStr;
    }

    /**
     * Walks the object in place, recursing into nested objects and arrays. Any primitive value,
     * held directly or inside an array, whose string form is longer than OLog.MAX_LENGTH is cut to
     * its first 11 and last 11 characters with the omission marker between them.
     */
    public void omitLongStringsInObject(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        Iterator<Map.Entry<String, JsonElement>> iterator = jsonObject.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> entry = iterator.next();
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                omitLongStringsInObject(value);
            } else if (value.isJsonArray()) {
                JsonArray jsonArray = value.getAsJsonArray();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonElement element = jsonArray.get(i);
                    if (element.isJsonObject()) {
                        omitLongStringsInObject(element);
                    } else if (element.isJsonArray()) {
                        omitLongStringsInArray(element);
                    } else {
                        if (!element.isJsonNull()) {
                            String item = element.getAsString();
                            if (TextUtils.isEmpty(item) || item.length() <= OLog.MAX_LENGTH) continue;
                            // substring(11, length - 11) needs at least 22 characters; the length
                            // check above guarantees that only when MAX_LENGTH is 21 or more.
                            String replace = item.replace(item.substring(11, item.length() - 11), "......PRINT-OMIT......");
                            jsonArray.set(i, new JsonPrimitive(replace));
                        }
                    }
                }
            } else {
                if (!value.isJsonNull()) {
                    String item = value.getAsString();
                    if (TextUtils.isEmpty(item) || item.length() <= OLog.MAX_LENGTH) continue;
                    String replace = item.replace(item.substring(11, item.length() - 11), "......PRINT-OMIT......");
                    // addProperty on the existing key replaces its value, which is now stored as a
                    // string even if it was a number.
                    jsonObject.addProperty(entry.getKey(), replace);
                }
            }
        }
    }

    /**
     * Only nested objects and arrays are descended into here; primitive elements of this array are
     * left as they are.
     */
    public void omitLongStringsInArray(JsonElement jsonElement) {
        JsonArray jsonArray = jsonElement.getAsJsonArray();
        for (JsonElement element : jsonArray) {
            if (element.isJsonObject()) {
                omitLongStringsInObject(element);
            } else if (element.isJsonArray()) {
                omitLongStringsInArray(element);
            }
        }
    }
}
