// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * A loaded full-screen ad. Its show answers on the main looper: failed to show without an
 * activity; else showed, the reward for the rewarded kinds, then dismissed.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        present(activity, null);
    }

    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (activity == null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(4, "The ad can not be shown without an activity.", Loads.DOMAIN));
                return;
            }
            Log.i("FullScreenAd", "shown: " + getClass().getSimpleName());
            callback.onAdShowedFullScreenContent();
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem());
            }
            // Dismissal follows on the next main-looper turn with no user action, while a real
            // full-screen ad is dismissed only when the user closes it.
            main.post(() -> callback.onAdDismissedFullScreenContent());
        });
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }
}
