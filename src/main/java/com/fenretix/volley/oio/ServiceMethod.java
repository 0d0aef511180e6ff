/*
 * Reads one service interface method by reflection at construction and keeps what a request needs.
 * That means the HTTP method and path from @GET or @POST, headers from @Headers, a content type,
 * the @UrlEncoded flag, the positions of @Path parameters, and the entity type taken from the
 * generic return type. Requests then read these values through the getters.
 */
package com.fenretix.volley.oio;

import android.util.Pair;

import com.fenretix.volley.oio.http.FormUrlEncoded;
import com.fenretix.volley.oio.http.GET;
import com.fenretix.volley.oio.http.Headers;
import com.fenretix.volley.oio.http.MediaType;
import com.fenretix.volley.oio.http.Multipart;
import com.fenretix.volley.oio.http.POST;
import com.fenretix.volley.oio.http.Path;
import com.fenretix.volley.oio.http.UrlEncoded;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

final class ServiceMethod {

    public final Map<String, String> headers = new HashMap<>();

    /**
     * first is 0 for GET and 1 for POST, and second is the annotation's path. It stays null when
     * neither annotation is present.
     */
    public Pair<Integer, String> methodAndPath;
    public final LinkedList<Integer> pathIndexes;

    public final OIO client;
    public final Method method;
    /**
     * Fixed per instance from the construction time in milliseconds, so every request built
     * through this ServiceMethod shares one boundary.
     */
    public final String boundary = "apiclient-" + System.currentTimeMillis();

    public Type entityType;
    public String contentType;

    public boolean needUrlEncoded;

    public ServiceMethod(OIO client, Method method) {
        this.client = client;
        this.method = method;
        pathIndexes = parsePathIndexes(method);
        Type returnType = method.getGenericReturnType();
        // Only a parameterized return type yields an entity type, and only its first type argument
        // is used; a plain return type leaves entityType null.
        if (returnType instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) returnType).getActualTypeArguments();
            if (args.length > 0)
                entityType = args[0];
        }
        boolean isRequest = false;
        for (Annotation annotation : method.getDeclaredAnnotations()) {
            if (annotation instanceof POST) {
                // Declaring both @GET and @POST throws as soon as the second one is met.
                if (isRequest)
                    throw new IllegalArgumentException("Can only choose one -> 'GET' or 'POST");
                isRequest = true;
                methodAndPath = new Pair<>(1, ((POST) annotation).value());
            }
            if (annotation instanceof GET) {
                if (isRequest)
                    throw new IllegalArgumentException("Can only choose one -> 'GET' or 'POST");
                isRequest = true;
                methodAndPath = new Pair<>(0, ((GET) annotation).value());
            }
            if (annotation instanceof Headers) {
                String[] temArr = ((Headers) annotation).value();
                for (String header : temArr) {
                    // Splits on the first ':' only, so a value may itself contain colons. Spaces
                    // around the colon are trimmed from both name
                    // and value.
                    String[] headInfo = header.split(":", 2);
                    // An entry with no colon gives a single element and is skipped; a repeated
                    // name keeps the last value.
                    if (headInfo.length == 2)
                        headers.put(headInfo[0].trim(), headInfo[1].trim());
                }
            }
            // @FormUrlEncoded, @MediaType and @Multipart all write contentType, so when several
            // are present the one met last in getDeclaredAnnotations wins.
            if (annotation instanceof FormUrlEncoded) {
                contentType = ObjectTypeRequest.contentTypeForm;
            }
            if (annotation instanceof MediaType) {
                contentType = ((MediaType) annotation).value();
            }
            if (annotation instanceof Multipart) {
                // The boundary is written into the type, which lets the factory read it back from
                // the header value.
                contentType = "multipart/form-data;boundary=" + boundary;
            }

            if (annotation instanceof UrlEncoded) {
                needUrlEncoded = true;
            }
        }
    }

    public final LinkedList<Integer> parsePathIndexes(Method method) {
        LinkedList<Integer> linkedList = new LinkedList<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            Annotation[] item = annotations[i];
            for (Annotation annotation : item) {
                if (annotation instanceof Path) {
                    linkedList.add(i);
                    break;
                }
            }
        }
        return linkedList;
    }

    public String getBoundary() {
        return boundary;
    }

    /**
     * API管理
     */
    public OIO getClient() {
        return client;
    }

    /**
     * 此方法的定义
     */
    public Method getMethod() {
        return method;
    }

    /**
     * 获取方法的方式和URL
     */
    public int getRequestMethod() {
        // Returns -1 when the method has neither @GET nor @POST.
        return methodAndPath == null ? -1 : methodAndPath.first;
    }

    public String getPath() {
        return methodAndPath == null ? "" : methodAndPath.second;
    }

    /**
     * 返回值的实体类型
     */
    public Type getEntityType() {
        return entityType;
    }

    public boolean isNeedUrlEncoded() {
        return needUrlEncoded;
    }

    public Map<String, String> getHeaderProperties() {
        return headers;
    }

    /**
     * Returns a fresh copy, so a caller can poll indexes off the queue without draining the stored
     * list for later calls.
     */
    public Queue<Integer> getPathIndexList() {
        return new LinkedList<>(pathIndexes);
    }

    public String getContentType() {
        return contentType;
    }
}
