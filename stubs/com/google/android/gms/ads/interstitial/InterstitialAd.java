// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.Loads;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Unit id and request are ignored here.
        Loads.answer(context, () -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }
}
