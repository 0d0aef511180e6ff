/*
 * Builds the concrete request for one service method call. It uses a multipart request when the
 * declared content type contains multipart/form-data; and a GsonRequest otherwise. At most one
 * annotated parameter entry is accepted, and its value becomes the request data unless it came
 * from @QueryMap. Both variants use the content type and @Headers declared on the service method
 * in place of their defaults.
 */
package com.fenretix.volley.oio;

import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.volley.oio.http.QueryMap;

import java.lang.annotation.Annotation;
import java.security.InvalidParameterException;
import java.util.Map;

final class RequestFactory {

    public RequestFactory() {}

    /**
     * 构建请求（完全自定义）
     * param method 可选值为<code>Request.Method...</code>
     */
    @SuppressWarnings("unchecked")
    public static <R, T> GsonRequest<R, T> create(int method,
                                                  String requestUrl,
                                                  final Map<Class<? extends Annotation>, Pair<Annotation, Object>> namedParameters,
                                                  final ServiceMethod serviceMethod,
                                                  /* 请求后返回的JSON数据，在解析到实体类前进行校验Code */
                                                  final ResponseBodyChecker bodyChecker,
                                                  /* 重写Post的数据 */
                                                  final RewriteRequestBody rewriteBody,
                                                  /* 重写响应的JSON */
                                                  final RewriteResponseBody rewriteResponseBody,
                                                  /* 重写基础头部内容 */
                                                  final RewriteHeader rewriteHeader) {
        // Emptiness is checked first, so a method with no declared content type is never treated
        // as multipart.
        boolean multipartRequest = !TextUtils.isEmpty(serviceMethod.getContentType()) && serviceMethod.getContentType().contains("multipart/form-data;");
        // More than one entry in namedParameters is rejected before anything is built.
        if (namedParameters.size() > 1) {
            throw new InvalidParameterException("Only one annotation(@Body/@PartMap/@QueryMap/@Query) can be declared in a method parameter.");
        }
        Class<?> queryParamType = null;
        Object rawData = null;
        if (!namedParameters.isEmpty()) {
            // With at most one entry, the loop just unpacks it. The annotation class is always
            // recorded, but a @QueryMap value is not used as request data, which leaves rawData
            // null.
            for (Map.Entry<Class<? extends Annotation>, Pair<Annotation, Object>> entry : namedParameters.entrySet()) {
                queryParamType = entry.getKey();
                if (queryParamType != QueryMap.class) {
                    rawData = entry.getValue().second;
                }
            }
        }
        if (multipartRequest) {
            // rawData is cast to the part map, so a non-map value fails here with
            // ClassCastException, while null passes through.
            return (GsonRequest<R, T>) new MultipartRequest<R>((Class<? extends Annotation>) queryParamType,
                    method, requestUrl, (Map<String, DataPart>) rawData, serviceMethod.getEntityType()
                    , bodyChecker, rewriteBody, rewriteResponseBody, rewriteHeader) {
                @Override
                public String getBodyContentType() {
                    if (!TextUtils.isEmpty(serviceMethod.getContentType()))
                        return serviceMethod.getContentType();
                    return super.getBodyContentType();
                }

                @Override
                public String getBoundary() {
                    // Uses the boundary embedded in the declared content type, so the body and the
                    // header always agree.
                    String contentType = serviceMethod.getContentType();
                    // For multipart/form-data;boundary=abc; charset=utf-8 this returns abc.
                    // contentType cannot be null here, because only a non-empty multipart type
                    // reaches this branch.
                    int index = contentType.indexOf("boundary=");
                    if (index >= 0) {
                        String boundary = contentType.substring(index + "boundary=".length());
                        int end = boundary.indexOf(';');
                        return (end >= 0 ? boundary.substring(0, end) : boundary).trim();
                    }
                    // When the type has no boundary=, the service method's own generated boundary
                    // is used.
                    return serviceMethod.getBoundary();
                }

                @Override
                public Map<String, String> headers() {
                    // Declared @Headers are applied after the base headers, so a declared header
                    // replaces one of the same name.
                    Map<String, String> headers = super.headers();
                    headers.putAll(serviceMethod.getHeaderProperties());
                    return headers;
                }
            };
        }
        return new GsonRequest<R, T>((Class<? extends Annotation>) queryParamType,
                method, requestUrl, (T) rawData, serviceMethod.getEntityType()
                , bodyChecker, rewriteBody, rewriteResponseBody, rewriteHeader) {
            @Override
            public String getBodyContentType() {
                // A declared content type wins; otherwise the base JSON type is kept.
                if (!TextUtils.isEmpty(serviceMethod.getContentType()))
                    return serviceMethod.getContentType();
                return super.getBodyContentType();
            }

            @Override
            public Map<String, String> headers() {
                Map<String, String> headers = super.headers();
                headers.putAll(serviceMethod.getHeaderProperties());
                return headers;
            }
        };
    }
}
