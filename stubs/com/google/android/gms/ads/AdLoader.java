// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

// Native ad loader: hands each loaded native ad to the listener, and a failed load to the ad listener.
public class AdLoader {
    private static int served = 0;
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        Loads.answer(builder.context, () -> {
            served++;
            // Headline, body and advertiser are built here from a load counter, the unit id and
            // the package name, while the real loader takes an ad's texts from the ad the service
            // served.
            builder.listener.onNativeAdLoaded(new NativeAd("Ad " + served + " for " + builder.context.getPackageName(),
                    "Unit " + builder.unitId, "Open", builder.context.getPackageName()));
        }, error -> {
            if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(error);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String unitId;
        private NativeAd.OnNativeAdLoadedListener listener;
        private AdListener adListener;

        public Builder(Context context, String unitId) {
            this.context = context;
            this.unitId = unitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
