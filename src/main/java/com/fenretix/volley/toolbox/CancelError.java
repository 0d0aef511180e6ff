package com.fenretix.volley.toolbox;

import com.fenretix.volley.VolleyError;

/**
 * The task was cancelled before it finished.
 */
public class CancelError extends VolleyError {
}
