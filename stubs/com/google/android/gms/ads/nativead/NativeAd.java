// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.nativead;

// A loaded native ad and its texts.
public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;

    /**
     * Built by the app here, while the real NativeAd is abstract and only the SDK creates it.
     */
    public NativeAd(String headline, String body, String callToAction, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    // Hears each loaded native ad.
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
