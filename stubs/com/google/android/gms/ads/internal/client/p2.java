// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

// What an ad request builder collects. This stand-in serves no targeting, so only the test
// device ids are kept.
public class p2 {
    final Set<String> testDevices = new HashSet<>();

    // Adds a test device id.
    public void x(String deviceId) {
        testDevices.add(deviceId);
    }

    // Takes a test device id out again.
    public void y(String deviceId) {
        testDevices.remove(deviceId);
    }

    public void v(String keyword) {
    }

    public void w(Class<?> adapter, Bundle extras) {
    }

    public void a(Date date) {
    }

    public void b(int value) {
    }

    public void c(boolean value) {
    }

    public void d(boolean value) {
    }
}
