package com.example.guanning.parking.Util;

/**
 * Addresses on the parking server. hostport is the system property "parking.hostport", by default
 * a server on this machine.
 */
public class Constant {
    public static final String hostport = System.getProperty("parking.hostport", "http://localhost:8080");
    public static final String parking_or_not = hostport + "/parking_or_not";
    public static final String picturer_page = hostport + "/picturer_page";
    /** One %s for the user's token. */
    public static final String mibiaourl = hostport + "/mibiao?token=%s";
    public static final String chengjkurl = hostport + "/chengjk";
    public static final String messageurl = hostport + "/message";
}
