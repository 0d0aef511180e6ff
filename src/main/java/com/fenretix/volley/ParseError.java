package com.fenretix.volley;

/**
 * The answer could not be read; the cause says why.
 */
public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
