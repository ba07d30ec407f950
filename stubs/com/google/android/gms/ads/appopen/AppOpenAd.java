// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.Loads;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends FullScreenAd {

    public static void load(Context context, String unitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        // Unit id, request and orientation are ignored here, and every load gives a new ad.
        Loads.answer(context, () -> callback.onAdLoaded(new AppOpenAd()), callback::onAdFailedToLoad);
    }

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(LoadAdError error);
    }
}
