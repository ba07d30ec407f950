// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// What an ad request builder collects.
public class p2 {
    final Set<String> testDevices = new HashSet<>();
    final Set<String> keywords = new HashSet<>();
    final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
    Date birthday;
    int gender;
    boolean childDirected;
    boolean designedForFamilies;

    // Adds a test device id.
    public void x(String deviceId) {
        testDevices.add(deviceId);
    }

    // Takes a test device id out again.
    public void y(String deviceId) {
        testDevices.remove(deviceId);
    }

    public void v(String keyword) {
        keywords.add(keyword);
    }

    public void w(Class<?> adapter, Bundle extras) {
        networkExtras.put(adapter, extras);
    }

    public void a(Date date) {
        birthday = date;
    }

    public void b(int value) {
        gender = value;
    }

    public void c(boolean value) {
        childDirected = value;
    }

    public void d(boolean value) {
        designedForFamilies = value;
    }
}
