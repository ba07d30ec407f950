// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Answers every load a little later on the main looper: a network error (code 2) while the device
 * has no active network, the ad otherwise.
 */
public final class Loads {
    public static final long LOAD_MILLIS = 1000;
    static final String DOMAIN = "com.google.android.gms.ads";

    public static void answer(Context context, Runnable loaded, Consumer<LoadAdError> failed) {
        // Every load here takes a fixed second and fails only for lack of a network, while real
        // loads wait on and fail with the service's answer.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                loaded.run();
            } else {
                failed.accept(new LoadAdError(2, "Network error.", DOMAIN));
            }
        }, LOAD_MILLIS);
    }
}
