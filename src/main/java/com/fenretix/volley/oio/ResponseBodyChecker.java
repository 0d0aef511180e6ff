/*
 * Two hooks over a request's response JSON: one turns the raw text into a JsonElement, the other
 * converts an already parsed element.
 */
package com.fenretix.volley.oio;

import com.google.gson.JsonElement;

/**
 * 请求后返回的JSON数据，在解析到实体类前进行校验Code
 */
public interface ResponseBodyChecker {
    /**
     * 需要你自己从json参数获取到data数据
     * param request
     * param json 返回的JSON内容
     */
    JsonElement beforeResponseJson(ProtectedRequest request, String json) throws Exception;

    JsonElement bodyConvert(ProtectedRequest request, JsonElement bodyJson) throws Exception;
}
