// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.h0;

import android.content.Context;

import com.google.android.gms.ads.Loads;
import com.google.android.gms.ads.AdRequest;

// A rewarded interstitial ad: shown as a rewarded ad is.
public class a_2 extends com.google.android.gms.ads.g0.b_2 {

    public static void b(Context context, String unitId, AdRequest request, b_2 callback) {
        Loads.answer(context, () -> callback.b(new a_2()), callback::a);
    }
}
