package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Baidu navigation SDK, which is not rebuilt here. Its key check asks the maker's
 * licence server; that server cannot be had, so the check always refuses and set-up fails.
 */
public class BaiduNaviManager {
    private static final BaiduNaviManager instance = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return instance;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName, NaviInitListener listener,
                     Object ttsCallback, Handler ttsHandler, Object ttsStateListener) {
        listener.initStart();
        listener.onAuthResult(1, "the licence server refused the key");
        listener.initFailed();
    }
}
