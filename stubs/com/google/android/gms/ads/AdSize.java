// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // An anchored banner as wide as the given width in dp: 90 dp high on wide screens, 50 dp else.
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // The context is ignored here, while the real SDK reads the device's screen to choose the
        // adaptive height.
        return new AdSize(widthDp, widthDp >= 728 ? 90 : 50);
    }
}
