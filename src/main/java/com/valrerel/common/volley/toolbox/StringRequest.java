/*
 * Makes requests whose answer is the response body as text. For a body it URL-encodes the map from
 * getParams. That map is null here, so a subclass must override it to send form fields. The answer
 * is decoded with the charset from the response headers and handed to the listener together with
 * the request's path as given.
 */
package com.valrerel.common.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.valrerel.common.volley.AuthFailureError;
import com.valrerel.common.volley.Request;
import com.valrerel.common.volley.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * A request whose answer is the body as text. Form parameters from getParams() are sent URL
 * encoded; a parameter whose value is null is left out.
 */
public class StringRequest extends Request<String> {

    /**
     * Gets the decoded body along with the path the request was made with.
     */
    private final Response.Listener<String> listener;

    public StringRequest(int method, String path, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, path, errorListener);
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // By default there are no parameters and so no body; subclasses override this to send form
        // fields.
        return null;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // Null and empty maps both give a request with no body.
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value leaves out its key as well.
                if (e.getValue() == null) {
                    continue;
                }
                // Pairs are joined with '&'; the skipped null values add none.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are encoded as UTF-8, e.g. "a b&c" becomes "a+b%26c".
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
        // The charset comes from the Content-Type header and is UTF-8 when the header names none.
        String body = new String(response.data,
                Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        return com.android.volley.Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // The listener gets the path as the caller gave it, not the full URL with the host.
        listener.onResponse(getPath(), response);
    }
}
