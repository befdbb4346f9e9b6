// Stand-in for Google Analytics' Tracker (play-services-analytics-impl not served here): keeps
// nothing and sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void send(Map<String, String> params) {
    }
}
