package com.example.guanning.parking;

import android.app.Activity;

/**
 * The 欠费 screen: a plain screen with its title, which the manifest gives.
 */
public class ArrearsActivity extends Activity {
}
