/*
 * Shows one parking record, passed in as a serialized Deal extra, as a single full-screen text
 * view: the parking name, the car number and the start time, filled into the deal_detail string in
 * that order.
 */
package com.example.guanning.parking;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.example.guanning.parking.beans.Deal;

/**
 * Shows the parking record handed over under "car_parking_info".
 */
public class DealDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Deal deal = (Deal) getIntent().getSerializableExtra("car_parking_info");
        TextView textView = new TextView(this);
        // start_time is in milliseconds, which is the unit DateFormat.format takes for a long, so
        // it prints as the moment the parking began.
        textView.setText(getString(R.string.deal_detail, deal.parking_name, deal.car_number, DateFormat.format("yyyy-MM-dd HH:mm:ss", deal.start_time)));
        setContentView(textView);
    }
}
