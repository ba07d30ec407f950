/*
 * Loads an app-open ad through the Mobile Ads SDK and shows it when the whole process comes back
 * to the foreground, tracking an event at each load and show step. The constructor resolves the
 * unit id, registers for activity callbacks (to know which activity to show on) and for the
 * process ON_START event, then starts the first load. loadAd and showAdIfAvailable drive each
 * other. A show attempt with no fresh ad turns into a load, a load finishing within 5 seconds of
 * construction shows at once, and a dismissal drops the ad and loads the next one.
 */
package com.garvovo.platforms.admob.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jhs.nowcatfight.R;
import com.garvovo.platforms.admob.AdmobPlatform;

import app.ads.model.AdEvent;
import app.util.EventTracker;
import app.util.Logger;

import java.util.Date;

public class AppOpenAds implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so the id resolved by the most recently constructed instance is shared by all
     * instances.
     */
    private static String unitId = "";

    private AppOpenAd appOpenAd = null;
    private boolean isLoading = false;
    /**
     * Static, unlike the other flags, so a show in progress blocks showAdIfAvailable on every
     * instance. It is set only when the SDK reports the ad shown and cleared only on dismissal.
     */
    private static boolean isShowing = false;
    /**
     * Time of the last successful load, used by isAdFresh. It is 0 before any load, but appOpenAd
     * is null then, so isAdAvailable is false anyway.
     */
    private long loadTimeMillis = 0;
    /**
     * Fixed reference point for the 5-second auto-show window checked in onAdLoaded.
     */
    private long creationTimeMillis = 0;

    private Activity currentActivity;

    public AppOpenAds() {
        creationTimeMillis = new Date().getTime();
        unitId =
                AdmobPlatform.instance.testMode ?
                        AdmobPlatform.instance.activity.getResources().getString(R.string.TEST_APP_OPEN_ID) :
                        AdmobPlatform.instance.activity.getResources().getString(R.string.APP_OPEN_ID);
        // With an empty id no callbacks are registered and no load starts, so this instance never
        // shows an ad on its own.
        if (unitId.equals("")) {
            Logger.log("AppOpenAds", "not unitid");
            return;
        }
        // Activity callbacks keep currentActivity pointing at the last started or resumed
        // activity. An activity already resumed before this call is seen only at its next start or
        // resume.
        AdmobPlatform.instance.activity.getApplication().registerActivityLifecycleCallbacks(this);
        // The process lifecycle reports ON_START when the app as a whole returns to the
        // foreground, not for each activity switch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        loadAd();
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    private boolean isAdFresh(long flushHours) {
        // Example: an ad loaded 3 h ago gives 10,800,000 ms, which is under 4 × 3,600,000 =
        // 14,400,000, so it is fresh; at 4 h or more it is stale.
        long dateDifference = new Date().getTime() - this.loadTimeMillis;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * flushHours));
    }

    public boolean isAdAvailable() {
        // An ad older than 4 hours counts as unavailable, so the next attempt loads a replacement.
        // The stale object stays in appOpenAd until that load succeeds.
        return (appOpenAd != null && isAdFresh(4));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any activity's destroy, even one that is not current, until the next start or
        // resume sets it again.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d("AppOpenAds", "onStart");
        // Every return to the foreground tries a show; with no fresh ad this becomes a load
        // instead.
        showAdIfAvailable();
    }

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public void loadAd() {
        // Stops parallel requests and stops a fresh, unshown ad from being replaced.
        if (isLoading || isAdAvailable()) {
            return;
        }
        isLoading = true;

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                EventTracker.trackEvent(
                        AdEvent.APPOPEN_LOAD_FAIL.getEventName(), null);
                Logger.log("AppOpenAds", "onAppOpenAdFailedToLoad: " + loadAdError.getCode() + loadAdError.getMessage());
                // Only isLoading is reset; an earlier ad, if any, is left in place.
                isLoading = false;
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                EventTracker.trackEvent(
                        AdEvent.APPOPEN_LOAD_SUCC.getEventName(), null);
                Logger.log("AppOpenAds", "onAppOpenAdLoaded: ");
                isLoading = false;
                appOpenAd = ad;
                loadTimeMillis = new Date().getTime();
                long loadTime = loadTimeMillis - creationTimeMillis;
                // Auto-show happens only when the load finishes within 5000 ms of construction.
                // For example, loaded 3,200 ms after construction shows immediately, while at
                // 6,000 ms it waits for the next foreground start. Reloads made long after
                // construction fall outside this window.
                if (loadTime <= (1000 * 5)) {
                    showAdIfAvailable();
                }
            }
        };

        AdRequest request = createAdRequest();

        EventTracker.trackEvent(
                AdEvent.APPOPEN_LOAD.getEventName(), null);
        AppOpenAd.load(AdmobPlatform.instance.activity,
                unitId, request,
                1, loadCallback);
    }

    public void showAdIfAvailable() {
        if (isShowing) {
            return;
        }

        // Tracked on every attempt that gets past the showing check, whether or not an ad is
        // ready.
        EventTracker.trackEvent(
                AdEvent.APPOPEN_UI_CLICK.getEventName(), null);

        if (!isAdAvailable()) {
            loadAd();
            return;
        }

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Each ad is shown once. Dropping it makes isAdAvailable false, so the loadAd
                // below is not refused by its guard.
                appOpenAd = null;
                isShowing = false;

                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

                // Only an event is tracked; appOpenAd and isShowing are left unchanged.
                EventTracker.trackEvent(
                        AdEvent.APPOPEN_SHOW_FAIL.getEventName(), null);
            }

            @Override
            public void onAdShowedFullScreenContent() {

                EventTracker.trackEvent(
                        AdEvent.APPOPEN_SHOW_SUCC.getEventName(), null);
                isShowing = true;
            }
        };

        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        EventTracker.trackEvent(
                AdEvent.APPOPEN_SHOW.getEventName(), null);
        // Shown on the activity recorded by the lifecycle callbacks, not on the platform activity
        // used for loading.
        appOpenAd.show(this.currentActivity);
    }
}
