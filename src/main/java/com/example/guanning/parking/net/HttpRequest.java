package com.example.guanning.parking.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * Sends the app's requests to the parking server through one shared client.
 */
public class HttpRequest {
    private static HttpRequest instance;
    private final AsyncHttpClient client = new AsyncHttpClient();
    private final Context context;

    private HttpRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HttpRequest getInstance(Context context) {
        if (instance == null) {
            instance = new HttpRequest(context);
        }
        return instance;
    }

    /**
     * Posts params as a form. The answer reaches callback on the calling thread's looper.
     */
    public void post(String url, Map<String, String> params, HttpCallback callback) {
        client.post(context, url, new RequestParams(params), callback);
    }
}
