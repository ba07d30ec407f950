// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads;

// Hears that the user earned the reward.
public interface q {
    void a(com.google.android.gms.ads.g0.a_2 rewardItem);
}
