package com.example.guanning.parking;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.location.BDLocation;

/**
 * Holds the signed-in user and the last location fix. Signing in is a sign-in service that is not
 * rebuilt here: the user id and token that it would store are read from the "user" preferences,
 * and a stored token means the user is logged in.
 */
public class MyApplication extends Application {
    private static MyApplication application;
    private BDLocation location;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static MyApplication getApplication() {
        return application;
    }

    private SharedPreferences getUserPreferences() {
        return getSharedPreferences("user", MODE_PRIVATE);
    }

    public boolean isUserLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getUserId_2() {
        return getUserPreferences().getString("userid", "");
    }

    public String getToken() {
        return getUserPreferences().getString("token", "");
    }

    public BDLocation getLocation() {
        return location;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }
}
