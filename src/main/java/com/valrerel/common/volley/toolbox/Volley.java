package com.valrerel.common.volley.toolbox;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.valrerel.common.R;
import com.valrerel.common.volley.RequestQueue;

public class Volley {

    /**
     * A started queue over HttpURLConnection (no cache: the requests are not cached) whose bare
     * paths go to the host of the app setting api_host.
     */
    public static RequestQueue newRequestQueue(Context context) {
        com.android.volley.RequestQueue queue =
                new com.android.volley.RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
        return new RequestQueue(queue, context.getString(R.string.api_host));
    }
}
