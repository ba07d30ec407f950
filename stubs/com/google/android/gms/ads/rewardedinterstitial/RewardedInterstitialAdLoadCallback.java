// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError error);

    public abstract void onAdLoaded(RewardedInterstitialAd ad);
}
