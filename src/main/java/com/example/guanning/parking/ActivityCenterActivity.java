package com.example.guanning.parking;

import android.app.Activity;

/**
 * The 活动 screen: a plain screen with its title, which the manifest gives.
 */
public class ActivityCenterActivity extends Activity {
}
