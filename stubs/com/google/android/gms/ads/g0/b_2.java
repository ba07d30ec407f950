// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.g0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.Loads;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.q;

// A rewarded ad.
public class b_2 extends FullScreenAd {

    public static void b(Context context, String unitId, AdRequest request, c_2 callback) {
        Loads.answer(context, () -> callback.b(new b_2()), callback::a);
    }

    public void c(l callback) {
        setFullScreenContentCallback(callback);
    }

    public void d(Activity activity, q rewardListener) {
        present(activity, rewardListener);
    }
}
