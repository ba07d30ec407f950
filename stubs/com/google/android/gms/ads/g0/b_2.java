// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.g0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.Loads;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.q;

import java.util.function.Consumer;

// A rewarded ad.
public class b_2 extends FullScreenAd {

    public static void b(Context context, String unitId, f request, final c_2 callback) {
        Loads.answer(context, new Runnable() {
            @Override
            public void run() {
                callback.b(new b_2());
            }
        }, new Consumer<m>() {
            @Override
            public void accept(m error) {
                callback.a(error);
            }
        });
    }

    public void c(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity, q rewardListener) {
        present(activity, rewardListener);
    }
}
