/*
 * Turns one call of a service method (its metadata plus the argument array) into a queued request,
 * and runs it either asynchronously or blocking. The constructor gathers the arguments marked
 * @Body, @QueryMap and @PartMap, then builds the URL. Building it fills "@{}" placeholders,
 * optionally URL-encodes the existing query values, appends query-map entries and prefixes the
 * base URL for relative paths. All of this goes to RequestFactory, and the retry policy and tag
 * are applied afterwards. The listener form of execute just enqueues. The blocking form runs the
 * enqueue and a timed wait on a dedicated HandlerThread, then tears that thread down.
 */
package com.fenretix.volley.oio;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.fenretix.volley.InvalidationRequestError;
import com.fenretix.volley.RequestQueue;
import com.fenretix.volley.Response;
import com.fenretix.volley.RetryPolicy;
import com.fenretix.volley.oio.http.Body;
import com.fenretix.volley.oio.http.PartMap;
import com.fenretix.volley.oio.http.QueryMap;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

class HttpCall<T, R> implements Call<R> {

    public final GsonRequest<R, T> request;
    public final ServiceMethod serviceMethod;
    public final Object[] args;
    public final Map<Class<? extends Annotation>, Pair<Annotation, Object>> annotatedArgs;
    public final RequestQueue requestQueue;
    public HttpCall(RequestQueue requestQueue, Object tag, RetryPolicy retryPolicy,
             ServiceMethod serviceMethod, Object[] args,
             ResponseBodyChecker checker,
             RewriteRequestBody requestRewriter,
             RewriteResponseBody responseRewriter,
             RewriteHeader headerRewriter) {
        this.requestQueue = requestQueue;
        this.serviceMethod = serviceMethod;
        this.args = args;
        // Must run before buildUrl on the next line, because appendQueryParams reads
        // annotatedArgs.
        this.annotatedArgs = collectAnnotatedArgs(serviceMethod, args);
        this.request = RequestFactory.create(serviceMethod.getRequestMethod(), buildUrl(), annotatedArgs, serviceMethod, checker, requestRewriter, responseRewriter, headerRewriter);
        if (retryPolicy != null) {
            this.request.setRetryPolicy(retryPolicy);
        }
        this.request.setTag(tag);
    }

    /**
     * A relative path (no scheme) is appended straight after the client's baseUrl with no
     * separator added, so one of them must supply the slash. An absolute URL is rebuilt as scheme
     * + "://" + host. Everything after the first occurrence of the host (port, path, query) is
     * then run through appendQueryParams as one string.
     */
    public final String buildUrl() {
        String path = serviceMethod.getPath();
        Queue<Integer> pathIndexList = serviceMethod.getPathIndexList();
        if (!pathIndexList.isEmpty()) {
            path = replacePathParams(path, pathIndexList, args);
        }
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        StringBuilder urlBuilder = new StringBuilder();
        if (TextUtils.isEmpty(scheme)) {
            urlBuilder.append(serviceMethod.getClient().baseUrl);
            urlBuilder.append(appendQueryParams(path));
        } else {
            urlBuilder.append(scheme);
            urlBuilder.append("://");
            String host = uri.getHost();
            urlBuilder.append(host);
            int host_length = host.length();
            String url = uri.toString();
            int index = url.indexOf(host);
            path = url.substring(index + host_length);
            // When nothing follows the host, appendQueryParams is not called, so no @QueryMap
            // entries are added.
            if (!TextUtils.isEmpty(path)) {
                urlBuilder.append(appendQueryParams(path));
            }
        }
        return urlBuilder.toString();
    }


    // Replaces each "@{}" placeholder with the argument at the next queued index.
    public final String replacePathParams(String path, Queue<Integer> pathIndexList, Object[] args) {
        int replaceIndex = path.indexOf("@{}");
        if (replaceIndex == -1) return path;
        Integer argIndex = pathIndexList.peek();
        // Recursion stops and leaves any remaining placeholders as literal text when the indexes
        // run out, args is null, or the next index is out of range. Example: "/u/@{}/p/@{}" with
        // queue [0, 2] and args {"7", x, "9"} gives "/u/7/p/9".
        if (argIndex == null || args == null) return path;
        if (argIndex >= args.length) return path;
        // part1 ends right after the first placeholder, so only that one is replaced. poll removes
        // the index from the queue passed in, so each queued index is used once.
        String part1 = path.substring(0, replaceIndex + "@{}".length()).replace("@{}", args[pathIndexList.poll()].toString());
        String part2 = path.substring(replaceIndex + "@{}".length());
        return replacePathParams(part1 + part2, pathIndexList, args);
    }


    /**
     * Keeps one entry per annotation type, keyed by that type. A later parameter with the same
     * annotation replaces an earlier one. Parameters without these three annotations are ignored.
     * Argument positions line up with the method's parameter positions.
     */
    public final Map<Class<? extends Annotation>, Pair<Annotation, Object>> collectAnnotatedArgs(ServiceMethod serviceMethod, Object[] args) {
        Method method = serviceMethod.getMethod();
        Map<Class<? extends Annotation>, Pair<Annotation, Object>> annotatedArgs = new HashMap<>();
        Annotation[][] parameterAnnotationsArray = method.getParameterAnnotations();
        for (int index = 0; index < parameterAnnotationsArray.length; index++) {
            Object arg = args[index];
            for (int i = 0; i < parameterAnnotationsArray[index].length; i++) {
                Annotation annotation = parameterAnnotationsArray[index][i];
                if (annotation instanceof Body) {
                    annotatedArgs.put(Body.class, new Pair<>(annotation, arg));
                }
                if (annotation instanceof QueryMap) {
                    annotatedArgs.put(QueryMap.class, new Pair<>(annotation, arg));
                }
                if (annotation instanceof PartMap) {
                    annotatedArgs.put(PartMap.class, new Pair<>(annotation, arg));
                }
            }
        }
        return annotatedArgs;
    }

    public final String appendQueryParams(String path) {
        // The existing query string is re-encoded only when the service method asks for URL
        // encoding and the path has a '?'. Values are encoded; keys are kept as written.
        if (serviceMethod.isNeedUrlEncoded() && path.contains("?")) {
            String first = path.substring(0, path.indexOf("?") + 1);
            String second = path.substring(path.indexOf("?") + 1);
            StringBuilder builder = new StringBuilder(first);
            // With a single pair (no '&') the query is copied unchanged and unencoded. "?q=a
            // b&p=1" becomes "?q=a+b&p=1", but "?q=a b" stays as is.
            if (second.contains("&")) {
                String[] array = second.split("&");
                for (int i = 0; i < array.length; i++) {
                    // The limit of 2 keeps any further '=' inside the value, so "k=a=b" encodes
                    // its value as "a%3Db".
                    String[] kv = array[i].split("=", 2);
                    try {
                        builder.append(kv[0]);
                        if (kv.length > 1) {
                            builder.append("=");
                            String data = URLEncoder.encode(kv[1], "UTF-8");
                            builder.append(data);
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    if (i < array.length - 1) builder.append("&");
                }
            } else {
                builder.append(second);
            }
            path = builder.toString();
        }
        // LinkedHashMap keeps the query map's own iteration order in the URL.
        Map<String, String> queryParams = new LinkedHashMap<>();
        Pair<Annotation, Object> queryMapEntry = annotatedArgs.get(QueryMap.class);
        if (queryMapEntry != null) {
            QueryMap anno = (QueryMap) queryMapEntry.first;
            if (queryMapEntry.second instanceof Map) {
                Map<String, String> value = (Map<String, String>) queryMapEntry.second;
                for (Map.Entry<String, String> entry : value.entrySet()) {
                    boolean encoded = anno.encoded();
                    String key = entry.getKey();
                    String paramValue = entry.getValue();
                    // A value is encoded when either the annotation's encoded flag or the method's
                    // encoding setting is true. Keys are never encoded.
                    if (encoded || serviceMethod.isNeedUrlEncoded()) {
                        try {
                            paramValue = URLEncoder.encode(paramValue, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    Pair<String, String> query = new Pair<>(key, paramValue);
                    queryParams.put(query.first, query.second);
                }
            } else {
                // A null argument also ends up here, since instanceof is false for null.
                throw new IllegalArgumentException("If using @QueryMap annotation, the value must be Map<String,String");
            }
        }
        final Iterator<Map.Entry<String, String>> it = queryParams.entrySet().iterator();
        final StringBuilder urlBuilder = new StringBuilder(path);
        // Picks the separator before the new pairs. With no '?' it adds '?'. With a '?' it adds
        // '&' unless the path already ends with '&'. For example, "/a?x=1" plus {y: 2} gives
        // "/a?x=1&y=2".
        if (it.hasNext()) {
            if (TextUtils.isEmpty(path) || path.lastIndexOf("?") == -1) urlBuilder.append("?");
            else {
                char[] chars = path.toCharArray();
                if (chars[chars.length - 1] != '&') {
                    urlBuilder.append("&");
                }
            }
        }
        while (it.hasNext()) {
            final String key = it.next().getKey();
            // Pairs are joined with '&', with none after the last pair.
            String kv = String.format("%s=%s", key, queryParams.get(key));
            if (it.hasNext()) {
                kv = kv + "&";
            }
            urlBuilder.append(kv);
        }
        return urlBuilder.toString();
    }


    @Override
    public Response<R> execute() {

        // Blocking on the main thread is refused before any thread is started.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new NetworkOnMainThreadException();
        }

        // Shared between the listeners, the wait and the finally block. It stays TRUE until a
        // listener has delivered a result.
        final AtomicReference isHandlerThreadRunning = new AtomicReference(Boolean.TRUE);

        final HandlerThread callThread = new HandlerThread(":OIO_HTTP_CALL_HANDLER_THREAD", Process.THREAD_PRIORITY_DEFAULT);
        callThread.start();
        final Handler handler = new Handler(callThread.getLooper());

        request.setTaskObject(handler);

        FutureTask<AtomicReference<Response<R>>> futureTask;

        // The wait runs on this call's own handler thread. This thread only waits for the
        // FutureTask's result.
        futureTask = new FutureTask<>(() -> {
            return waitForResponse(handler, isHandlerThreadRunning);
        });

        // The outer get allows 200 ms beyond the request timeout, while the inner wait allows 100
        // ms. The inner wait therefore normally ends first. With a 2500 ms timeout, the wait lasts
        // 2600 ms and the get 2700 ms.
        long taskTimeout = request.getTimeoutMs() + 200;
        Response<R> response = null;
        try {
            handler.post(futureTask);
            AtomicReference<Response<R>> responseWrapper = futureTask.get(taskTimeout, TimeUnit.MILLISECONDS);
            response = responseWrapper.get();
        } catch (Exception e) {
            if (OIO.debug) {
                Log.w("EHK-VOLLEY-CALL", String.format("FutureTask timeout = %dms", taskTimeout), e);
            }
            futureTask.cancel(true);
        } finally {
            // If no listener has fired, notify wakes any wait still blocked on the handler's
            // monitor before the thread is shut down.
            boolean running = (Boolean) isHandlerThreadRunning.get();
            if (running) {
                synchronized (handler) {
                    handler.notify();
                }
            }
            // Clears anything still queued for this call on its thread, then ends that thread.
            handler.removeCallbacksAndMessages(null);
            // Ends the looper of this call's thread, so each blocking execute uses its own
            // short-lived thread.
            callThread.quit();
        }

        return response;
    }

    /**
     * Runs on the call's handler thread. It installs listeners that store the result, notify the
     * handler's monitor and clear the running flag, then enqueues the request and waits on that
     * same monitor.
     */
    private AtomicReference<Response<R>> waitForResponse(Handler handler, AtomicReference isRunning) throws Exception {
        final AtomicReference<Response<R>> responseWrapper = new AtomicReference<>();
        // A success response is built with no cache entry.
        Response.Listener<R> listener = objectResponse -> {
            responseWrapper.set(Response.success(objectResponse, null));
            synchronized (handler) {
                try {
                    handler.notify();
                    isRunning.set(Boolean.FALSE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = volleyError -> {
            responseWrapper.set(Response.error(volleyError));
            synchronized (handler) {
                try {
                    handler.notify();
                    isRunning.set(Boolean.FALSE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        request.listener = listener;
        request.errorListener = errorListener;
        requestQueue.add(request);
        synchronized (handler) {
            long timeout = request.getTimeoutMs();
            timeout += 100;
            try {
                // Wakes on a listener's notify, on the notify in execute's finally block, or after
                // timeout + 100 ms.
                handler.wait(timeout);
            } catch (Exception e) {
                if (OIO.debug) {
                    Log.w("EHK-VOLLEY-CALL", String.format("Object wait timeout = %dms", timeout), e);
                }
            }
        }
        // A flag still TRUE means neither listener ran in time, and the result becomes an
        // InvalidationRequestError.
        if (((Boolean) isRunning.get()).booleanValue()) {
            responseWrapper.set(Response.error(new InvalidationRequestError()));
        }
        return responseWrapper;
    }

    @Override
    public void execute(Response.Listener<R> listener, Response.ErrorListener errorListener) {
        // Non-blocking form: no thread and no timeout here, and results arrive only through the
        // given listeners.
        request.listener = listener;
        request.errorListener = errorListener;
        requestQueue.add(request);
    }

    @Override
    public ProtectedRequest request() {
        // request is assigned once in the constructor, so this fallback applies only when
        // RequestFactory gave null. The fallback builds its URI from buildUrl on first use and
        // caches it. It reports an empty method, status -1 and no headers.
        return request != null ? request : new ProtectedRequest() {

            public Uri cachedUri;

            @Override
            public Uri uri() {
                if (cachedUri == null) cachedUri = Uri.parse(buildUrl());
                return cachedUri;
            }

            @Override
            public boolean isHttps() {
                return "https".equalsIgnoreCase(uri() != null ? uri().getScheme() : null);
            }

            @Override
            public String method() {
                return "";
            }

            @Override
            public int statusCode() {
                return -1;
            }

            @Override
            public Map<String, String> headers() {
                return Collections.emptyMap();
            }
        };
    }

}
