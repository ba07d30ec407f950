// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    // Initialises the SDK; this stand-in has nothing to set up.
    public static void initialize(Context context) {
    }
}
