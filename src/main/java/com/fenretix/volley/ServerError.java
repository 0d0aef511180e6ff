package com.fenretix.volley;

public class ServerError extends VolleyError {
    public ServerError() {
    }

    public ServerError(NetworkResponse response) {
        super(response);
    }
}
