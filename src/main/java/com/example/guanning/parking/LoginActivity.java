package com.example.guanning.parking;

import android.app.Activity;

/**
 * The 登录 screen: a plain screen with its title, which the manifest gives.
 */
public class LoginActivity extends Activity {
}
