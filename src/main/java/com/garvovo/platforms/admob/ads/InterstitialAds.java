/*
 * Preloads and shows a single interstitial ad for a unit id picked from resources by the test
 * flag. Inside InterstitialAdUnit, release is the method that requests an ad from the SDK, and
 * loadAd is the one that shows it. After each show, loadAd starts the next request, so an ad is
 * kept preloaded. The outer constructor creates the unit through loadAds; showAds uses only an
 * existing unit and reports INIT_NOT_INIT otherwise. Show results reach the caller through the
 * AdErrorHandler callback, with onError used for success too.
 */
package com.garvovo.platforms.admob.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jhs.nowcatfight.R;
import com.garvovo.platforms.admob.AdmobPlatform;

import app.ads.adapter.AdAdapter;
import app.ads.error.AdErrorHandler;
import app.ads.model.AdEvent;
import app.ads.model.AdType;
import app.ads.model.ErrorCode;
import app.ads.model.EventResult;
import app.util.EventTracker;
import app.util.Logger;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAds {

    /**
     * Static and overwritten by every constructor; showAds looks up the unit by this value.
     */
    private static String unitId = "";

    private static String TAG = "admob_interAds";

    private Map<String, AdAdapter> adUnits = new HashMap<String, AdAdapter>();

    public InterstitialAds() {

        unitId =
                AdmobPlatform.instance.testMode ?
                        AdmobPlatform.instance.activity.getResources().getString(R.string.TEST_INTER_AD_ID_H) :
                        AdmobPlatform.instance.activity.getResources().getString(R.string.INTER_AD_ID_H);
        // With an empty id no unit is created, so every later showAds reports INIT_NOT_INIT.
        if (unitId.equals("")) {
            Logger.log(TAG, "InterstitialAds: not unitid");
            return;
        }

        this.loadAds();
    }


    private AdAdapter getOrCreateUnit(String unitId,boolean autoCreate){
        AdAdapter unit = null;
        if (adUnits.containsKey(unitId)){
            unit = adUnits.get(unitId);
        }else if(autoCreate){
            unit = new InterstitialAdUnit(unitId);
            adUnits.put(unitId,unit);
        }
        return unit;
    }

    public void loadAds() {
        Logger.log(TAG, "===loadAds: ");
        if (unitId.equals("")) {
            Logger.log(TAG, "loadAds: error,no unitid");
            return;
        }
        // The first call creates the unit. release then starts a request unless an ad is already
        // loaded or loading.
        AdAdapter unit = getOrCreateUnit(unitId,true);
        unit.release();
    }



    public void showAds(JsonObject data, AdErrorHandler callback) {
        EventTracker.trackEvent(
                AdEvent.INTERSTITIAL_UI_CLICK.getEventName(), null);
        // No auto-create here, so showing before loadAds has run for this id reports
        // INIT_NOT_INIT.
        AdAdapter unit = getOrCreateUnit(this.unitId,false);
        if (unit == null) {
            callback.onError(new AdErrorHandler.AdError(EventResult.FAIL, ErrorCode.INIT_NOT_INIT));
            return;
        }else{
            unit.loadAd(new JsonObject(),callback);
        }
    }


    private class InterstitialAdUnit extends AdAdapter{
        /**
         * loadedAd holds the preloaded ad. shownAd keeps the ad on screen referenced while the
         * next request may replace loadedAd.
         */
        private InterstitialAd loadedAd = null;
        private InterstitialAd shownAd = null;

        public InterstitialAdUnit(String adUnitId){
            if (adUnitId.equals("")) {
                return;
            }

            this.adConfig = AdType.INTERSTITIAL;
            this.adName = TAG + "_" + adUnitId;
            this.unitId = adUnitId;

            this.initialized = true;
        }

        private Map createParams() {
            Map params = new HashMap();
            params.put("unitid", this.unitId);
            return params;
        }

        private AdRequest createAdRequest() {
            AdRequest adRequest = new AdRequest.Builder().build();
            boolean isTestDevice = adRequest.isTestDevice(AdmobPlatform.instance.activity);
            Logger.log(this.adName,"getRequest: isTestDevice " + isTestDevice);
            return adRequest;
        }


        @Override
        public void release() {

            // A unit built from an empty id never becomes initialized, so it never requests an ad.
            if (!this.initialized) {
                Logger.log(this.adName, "error:" + ErrorCode.INIT_NOT_INIT);
                return;
            }

            // Blocks a second request while one is pending or while an unshown ad is ready.
            if (this.loaded || this.loading) return;

            this.loaded = false;
            this.loading = true;

            Logger.log(this.adName, "===loadAds: ");

            EventTracker.trackEvent(
                    AdEvent.INTERSTITIAL_LOAD.getEventName(),
                    this.createParams());

            InterstitialAd.load(
                    AdmobPlatform.instance.activity,
                    this.unitId,
                    createAdRequest(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            EventTracker.trackEvent(
                                    AdEvent.INTERSTITIAL_LOAD_FAIL.getEventName(),
                                    createParams());
                            Logger.log(adName, "===onRewardedAdFailedToLoad: " + loadAdError.getCode() + loadAdError.getMessage());
                            loading = false;
                            // No retry is scheduled here; a later loadAd that gets LOAD_NOT_LOADED
                            // starts one.
                            loadedAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            EventTracker.trackEvent(
                                    AdEvent.INTERSTITIAL_LOAD_SUCC.getEventName(),
                                    createParams());
                            Logger.log(adName, "===onRewardedAdLoaded: ");

                            // Logs which mediation adapter filled the request.
                            String advAdapter = ad.getResponseInfo().getMediationAdapterClassName();
                            Logger.log(adName, "onAdLoaded: advAdapter " + advAdapter);

                            loading = false;
                            loaded = true;
                            loadedAd = ad;
                        }
                    });
        }

        @Override
        public void loadAd(JsonObject data, AdErrorHandler callback
        ) {
            Logger.log(adName, "showAds: ");

            // createResult decides readiness, and any error goes to the caller first. Only
            // LOAD_NOT_LOADED also starts a request, so a show attempt with nothing ready prepares
            // an ad for the next attempt.
            AdErrorHandler.AdError adError =createResult(EventResult.FAIL, ErrorCode.NO_ERROR);
            if (adError.getErrorCode() != ErrorCode.NO_ERROR.getCode()) {
                callback.onError(adError);
                if (adError.getErrorCode() == ErrorCode.LOAD_NOT_LOADED.getCode()) {
                    this.release();
                }
                return;
            }


            // The callback is attached to the ad being shown and captures this call's adError and
            // callback. Its result therefore goes to this caller even after loadedAd is replaced.
            this.shownAd = this.loadedAd;
            this.shownAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Logger.log(adName, "onAdDismissedFullScreenContent: ");
                    // Dismissal is the success path: the same adError object is switched to SUCC
                    // and sent through onError.
                    adError.update(EventResult.SUCC, ErrorCode.NO_ERROR);
                    callback.onError(adError);
                }


                @Override
                public void onAdFailedToShowFullScreenContent(AdError showError) {
                    EventTracker.trackEvent(
                            AdEvent.INTERSTITIAL_SHOW_FAIL.getEventName(),
                            createParams());
                    Logger.log(adName, "onAdFailedToShowFullScreenContent: ");
                    adError.update(EventResult.FAIL, ErrorCode.SHOW_FAIL);
                    // A failed show reports SHOW_FAIL through the same callback used for success.
                    callback.onError(adError);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    EventTracker.trackEvent(
                            AdEvent.INTERSTITIAL_SHOW_SUCC.getEventName(),
                            createParams());
                    // Nothing is sent to the caller here; it hears back only on dismissal or on a
                    // failed show.
                    Logger.log(adName, "onAdShowedFullScreenContent: ");
                }
            });

            EventTracker.trackEvent(
                    AdEvent.INTERSTITIAL_SHOW.getEventName(),
                    this.createParams());
            this.shownAd.show(AdmobPlatform.instance.activity);
            // Cleared right after show so the release call below is not stopped by its loaded
            // check; loading is already false after the previous load.
            this.loaded = false;

            // Starts preloading the next ad while this one is on screen.
            this.release();
        }
    }
}
