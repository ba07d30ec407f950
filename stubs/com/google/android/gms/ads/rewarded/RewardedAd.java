// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.Loads;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {

    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback callback) {
        Loads.answer(context, () -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // The reward is granted as soon as the ad shows, while the real SDK grants it once the
        // user has watched the ad.
        present(activity, rewardListener);
    }
}
