// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

public class ResponseInfo {
    // The class name of the adapter that served the ad.
    public String getMediationAdapterClassName() {
        // Always the AdMob adapter here, whatever served the ad.
        return AdMobAdapter.class.getName();
    }
}
