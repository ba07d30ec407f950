// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

// A built ad request.
public class q2 {
    private final Set<String> testDevices;

    public q2(p2 builder, Object searchAdRequest) {
        testDevices = new HashSet<>(builder.testDevices);
    }

    // Whether this device's id (the MD5 of its Android id, in upper-case hex) is a test device.
    public boolean r(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes());
            return testDevices.contains(String.format(Locale.US, "%032X", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }
}
