package com.valrerel.common.volley;

/**
 * Volley's callbacks, each given the request's path as the code named it.
 */
public class Response {

    public interface Listener<T> {
        void onResponse(String path, T response);
    }

    public interface ErrorListener {
        void onErrorResponse(String path, VolleyError error);
    }
}
