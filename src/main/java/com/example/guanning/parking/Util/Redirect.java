package com.example.guanning.parking.Util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the app's screens, and web pages in the browser.
 */
public class Redirect {
    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /**
     * The bundle, when given, travels as the intent's extras.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void startBrowser(Context context, String url, String title) {
        startBrowser(context, url, title, true);
    }

    /**
     * The title and showTitle travel with the url as extras.
     */
    public static void startBrowser(Context context, String url, String title, boolean showTitle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("title", title);
        intent.putExtra("showTitle", showTitle);
        context.startActivity(intent);
    }
}
