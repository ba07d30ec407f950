// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A loaded full-screen ad. Its show answers on the main looper: failed to show without an
 * activity; else showed, the reward for the rewarded kinds, then dismissed.
 */
public abstract class FullScreenAd {
    private l callback;

    public void setFullScreenContentCallback(l callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        present(activity, null);
    }

    protected void present(Activity activity, q rewardListener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (activity == null) {
                callback.c(new AdError(4, "The ad can not be shown without an activity.", Loads.DOMAIN));
                return;
            }
            Log.i("FullScreenAd", "shown: " + getClass().getSimpleName());
            callback.e();
            if (rewardListener != null) {
                rewardListener.a(new com.google.android.gms.ads.g0.a_2());
            }
            main.post(() -> callback.b());
        });
    }

    public ResponseInfo a() {
        return new ResponseInfo();
    }
}
