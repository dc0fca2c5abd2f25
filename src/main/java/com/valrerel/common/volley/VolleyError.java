/*
 * Wraps a Volley error so listeners get the app's type, keeping the network response and the
 * original as cause.
 */
package com.valrerel.common.volley;

public class VolleyError extends com.android.volley.VolleyError {

    public VolleyError(com.android.volley.VolleyError cause) {
        super(cause.networkResponse);
        initCause(cause);
    }
}
