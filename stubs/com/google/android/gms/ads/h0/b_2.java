// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.h0;

import com.google.android.gms.ads.LoadAdError;

// Hears a rewarded interstitial ad's load: a(error) failed, b(ad) loaded.
public abstract class b_2 {
    public abstract void a(LoadAdError error);

    public abstract void b(a_2 ad);
}
