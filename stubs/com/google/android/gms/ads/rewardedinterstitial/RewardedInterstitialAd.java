// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.Loads;
import com.google.android.gms.ads.rewarded.RewardedAd;

// Shown as a rewarded ad is.
public class RewardedInterstitialAd extends RewardedAd {

    /**
     * In the real SDK this class does not extend RewardedAd.
     */
    public static void load(Context context, String unitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        Loads.answer(context, () -> callback.onAdLoaded(new RewardedInterstitialAd()), callback::onAdFailedToLoad);
    }
}
