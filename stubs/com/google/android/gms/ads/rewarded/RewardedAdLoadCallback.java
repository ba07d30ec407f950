// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError error);

    public abstract void onAdLoaded(RewardedAd ad);
}
