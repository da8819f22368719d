package com.example.guanning.parking;

import android.app.Activity;

/**
 * The 快速充值 screen: a plain screen with its title, which the manifest gives.
 */
public class PrePaidActivity extends Activity {
}
