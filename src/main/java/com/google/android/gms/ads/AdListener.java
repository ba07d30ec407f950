/*
 * A callback set that a subclass implements to learn that an ad loaded, failed with a LoadAdError,
 * opened, closed, was clicked or recorded an impression.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public abstract void onAdClicked();

    public abstract void onAdClosed();

    public abstract void onAdFailedToLoad(LoadAdError error);

    /**
     * The only member with a default body, so subclasses need not override it.
     */
    public void onAdImpression() {
    }

    public abstract void onAdLoaded();

    public abstract void onAdOpened();
}
