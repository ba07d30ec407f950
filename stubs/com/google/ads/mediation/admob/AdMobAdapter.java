// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.ads.mediation.admob;

// The adapter that serves the network's own ads; its extras bundle is keyed by this class.
public class AdMobAdapter {
}
