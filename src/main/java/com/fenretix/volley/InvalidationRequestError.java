package com.fenretix.volley;

/**
 * A blocking call got no answer within its request's timeout.
 */
public class InvalidationRequestError extends VolleyError {
}
