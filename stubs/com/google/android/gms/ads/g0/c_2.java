// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.g0;

import com.google.android.gms.ads.LoadAdError;

// Hears a rewarded ad's load: a(error) failed, b(ad) loaded.
public abstract class c_2 {
    public abstract void a(LoadAdError error);

    public abstract void b(b_2 ad);
}
