package com.example.guanning.parking;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.guanning.parking.fragment.HomeFragment;

/**
 * Start screen. It holds the home screen fragment and nothing else.
 */
public class HomeActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
