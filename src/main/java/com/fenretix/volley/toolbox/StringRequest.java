package com.fenretix.volley.toolbox;

import com.fenretix.volley.NetworkResponse;
import com.fenretix.volley.Request;
import com.fenretix.volley.Response;

import java.nio.charset.Charset;

/**
 * GET request whose answer is delivered as text.
 */
public class StringRequest extends Request<String> {
    private Response.Listener<String> listener;

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    public Response<String> a(NetworkResponse response) {
        String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "utf-8")));
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void a(String response) {
        Response.Listener<String> l = listener;
        if (l != null) l.onResponse(response);
    }

    @Override
    public void cancel() {
        super.cancel();
        listener = null;
    }
}
