// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.Loads;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

import java.util.function.Consumer;

public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String unitId, f request, final InterstitialAdLoadCallback callback) {
        Loads.answer(context, new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new InterstitialAd());
            }
        }, new Consumer<m>() {
            @Override
            public void accept(m error) {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    public void setFullScreenContentCallback(l callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
