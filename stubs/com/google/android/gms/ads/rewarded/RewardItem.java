// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.rewarded;

// The reward item that a rewarded ad hands on.
public class RewardItem {
}
