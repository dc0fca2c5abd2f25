package com.valrerel.common.volley;

import com.android.volley.DefaultRetryPolicy;

/**
 * A Volley request that names a bare path ("mobi/account/login") or an absolute URL. The queue
 * sets the host that a bare path goes to; the listeners get the path as it was given.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {

    private final String path;
    private String host = "";

    public Request(int method, final String path, final Response.ErrorListener listener) {
        super(method, path, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                listener.onErrorResponse(path, new VolleyError(error));
            }
        });
        this.path = path;
        setShouldCache(false);
        // One try with a longer timeout: a retried POST would run its action twice.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
    }

    public String getPath() {
        return path;
    }

    void setHost(String host) {
        this.host = host;
    }

    @Override
    public String getUrl() {
        return path.contains("://") ? path : host + path;
    }
}
