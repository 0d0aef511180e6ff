package com.fenretix.volley;

/**
 * The SDK's request type, handed on to Volley's Request: subclasses parse in a(NetworkResponse)
 * and deliver in a(T); errors go to the public errorListener as the SDK's VolleyError types.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {

    public Response.ErrorListener errorListener;
    private Object taskObject;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, null);
        this.errorListener = errorListener;
    }

    /** Parses the network answer (on a worker thread). */
    public abstract Response<T> a(NetworkResponse response);

    /** Delivers a parsed answer (on the delivery thread). */
    public abstract void a(T response);

    public void setTaskObject(Object taskObject) {
        this.taskObject = taskObject;
    }

    public Object getTaskObject() {
        return taskObject;
    }

    @Override
    protected final com.android.volley.Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        Response<T> parsed = a(new NetworkResponse(response));
        if (parsed.isSuccess()) {
            return com.android.volley.Response.success(parsed.result, parsed.cacheEntry);
        }
        return com.android.volley.Response.error(new com.android.volley.VolleyError(parsed.error));
    }

    @Override
    protected final void deliverResponse(T response) {
        a(response);
    }

    @Override
    public void deliverError(com.android.volley.VolleyError error) {
        Response.ErrorListener listener = errorListener;
        if (listener != null) {
            listener.onErrorResponse(toSdkError(error));
        }
    }

    static VolleyError toSdkError(com.android.volley.VolleyError error) {
        if (error.getCause() instanceof VolleyError) {
            return (VolleyError) error.getCause();
        }
        NetworkResponse response = error.networkResponse == null ? null : new NetworkResponse(error.networkResponse);
        if (error instanceof com.android.volley.TimeoutError) return new TimeoutError();
        if (error instanceof com.android.volley.AuthFailureError) return new AuthFailureError(response);
        if (error instanceof com.android.volley.ServerError) return new ServerError(response);
        if (error instanceof com.android.volley.NetworkError) return new NetworkError(response, error);
        if (error instanceof com.android.volley.ParseError) return new ParseError(error);
        return new VolleyError(response, error);
    }
}
