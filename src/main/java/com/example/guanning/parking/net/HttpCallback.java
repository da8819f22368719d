package com.example.guanning.parking.net;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a request. By default handlerSuccess parses the body as a JSON object for
 * onSuccess(Object), and a body that is not one goes to onFailure.
 */
public class HttpCallback extends AsyncHttpResponseHandler {
    /** Marks the last request of a sequence. */
    private boolean end;

    public void setEnd(boolean end) {
        this.end = end;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        handlerSuccess(statusCode, headers, responseBody);
    }

    public void handlerSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            onSuccess(new JSONObject(new String(responseBody)));
        } catch (JSONException e) {
            onFailure(statusCode, headers, responseBody, e);
        }
    }

    public void onSuccess(Object object) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
