package com.valrerel.common.volley;

/**
 * A Volley queue that sends bare paths to the app's host.
 */
public class RequestQueue {

    private final com.android.volley.RequestQueue queue;
    private final String host;

    public RequestQueue(com.android.volley.RequestQueue queue, String host) {
        this.queue = queue;
        this.host = host;
    }

    public <T> Request<T> add(Request<T> request) {
        request.setHost(host);
        queue.add(request);
        return request;
    }
}
