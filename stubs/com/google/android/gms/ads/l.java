// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads;

// Full-screen content callback: b() dismissed, c(error) failed to show, e() showed.
public abstract class l {
    public void b() {
    }

    public void c(AdError error) {
    }

    public void e() {
    }
}
