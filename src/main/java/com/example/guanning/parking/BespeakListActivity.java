package com.example.guanning.parking;

import android.app.Activity;

/**
 * The 预约 screen: a plain screen with its title, which the manifest gives.
 */
public class BespeakListActivity extends Activity {
}
