package com.example.guanning.parking.beans;

import java.io.Serializable;

/**
 * A booking or a parking record from the parking server. booking_service_id is set for bookings
 * only; start_time is when it began, in milliseconds since 1970.
 */
public class Deal implements Serializable {
    public String booking_service_id;
    public String parking_name;
    public String car_number;
    public long start_time;
}
