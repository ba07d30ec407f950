/*
 * Shows and hides one adaptive anchored banner whose unit id is picked from resources by the test
 * flag. The constructor adds a hidden full-width container to the activity content. showBanner
 * creates a BannerAdUnit for the id on first use and asks it to load, which builds a fresh AdView
 * in the container and makes it visible. hideBanner, or the banner's own close callback, goes
 * through handleEvent, which destroys the view, hides the container and replies under
 * hideBannerAdResult. A 15-second gap between loads is enforced while no banner is showing.
 */
package com.garvovo.platforms.admob.ads;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.jhs.nowcatfight.R;
import com.garvovo.platforms.admob.AdmobPlatform;
import com.garvovo.platforms.admob.bridge.CocosBridge;

import app.ads.adapter.AdAdapter;
import app.ads.error.AdErrorHandler;
import app.ads.model.AdEvent;
import app.ads.model.AdType;
import app.ads.model.CloseSource;
import app.ads.model.ErrorCode;
import app.ads.model.EventResult;
import app.util.EventTracker;
import app.util.Logger;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class BannerAds {
    /**
     * Static and overwritten by each constructor; units in the map are keyed by this value.
     */
    private static String adUnitId = "";
    private static String TAG = "admob_bannerAds";

    /**
     * Both callers look up adUnitId, so the map holds at most one unit, created on the first
     * showBanner.
     */
    private Map<String, AdAdapter> adUnits = new HashMap<String, AdAdapter>();
    private FrameLayout container = null;

    /**
     * Set when a banner loads and when a user closes one; showBanner measures its 15-second gap
     * from this time. The initial 0 lets the first show through.
     */
    private long lastLoadTimeMillis = 0;


    public BannerAds() {
        adUnitId =
                AdmobPlatform.instance.testMode ?
                        AdmobPlatform.instance.activity.getResources().getString(R.string.TEST_BANNER_AD_ID) :
                        AdmobPlatform.instance.activity.getResources().getString(R.string.BANNER_AD_ID);

        // The constructor always uses the bottom position; createContainer also assigns the field
        // itself.
        container = createContainer("bottom");
    }


    private AdAdapter getOrCreateUnit(String unitId,boolean autoCreate){
        // With autoCreate false, an unknown id returns null, which callers treat as not
        // initialized.
        AdAdapter unit = null;
        if (adUnits.containsKey(unitId)){
            unit = adUnits.get(unitId);
        }else if(autoCreate){
            // An empty id still gets a unit and a map entry, but the unit's constructor leaves it
            // uninitialized.
            unit = new BannerAdUnit(unitId);
            adUnits.put(unitId,unit);
        }
        return unit;
    }



    public FrameLayout createContainer(String position)
    {
        // Any value other than exactly "top" places the banner at the bottom.
        int gravity = position.equals("top") ? Gravity.TOP : Gravity.BOTTOM;

        container = new FrameLayout(AdmobPlatform.instance.activity);
        FrameLayout.LayoutParams adViewLayoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
        adViewLayoutParams.gravity = gravity;
        // Starts hidden; only loadAd makes it visible.
        container.setVisibility(View.GONE);
        // addContentView layers the container over the existing content instead of replacing it,
        // so each call adds another container.
        AdmobPlatform.instance.activity.addContentView(container, adViewLayoutParams);
        return container;
    }



    public void hideBanner(JsonObject data) {
        // Looks up without creating a unit. A hide before any show replies INIT_NOT_INIT to the
        // script side directly, since this method has no callback parameter.
        AdAdapter unit = getOrCreateUnit(adUnitId,false);
        AdErrorHandler.AdError adError = new AdErrorHandler.AdError(EventResult.FAIL, ErrorCode.INIT_NOT_INIT);
        if (unit == null) {
            CocosBridge.instance.sendToJs(
                CocosBridge.instance.toCallbackName("hideBannerAdResult"),
                adError.toString());
            return;
        }else{
            // handleEvent sends the hideBannerAdResult reply itself, so nothing more is sent here.
            unit.handleEvent(CloseSource.ADS_MANAGER);
        }
    }

    public void showBanner(JsonObject data,AdErrorHandler callback){
        EventTracker.trackEvent(
                AdEvent.BANNER_UI_CLICK.getEventName(), null);
        // Created on the first show.
        AdAdapter unit = getOrCreateUnit(adUnitId,true);
        AdErrorHandler.AdError adError = new AdErrorHandler.AdError(EventResult.FAIL, ErrorCode.INIT_NOT_INIT);
        if (unit == null) {
            callback.onError(adError);
            return;
        }else if(!unit.showing){
            long passedMillis = System.currentTimeMillis() - lastLoadTimeMillis;
            long minInterval = 15000;
            // Example: last load at t=100,000 ms and a show at t=110,000 gives 10,000 < 15,000, so
            // the call fails with LOAD_INTERVAL. At t=116,000 the 16,000 ms gap allows the load.
            if (passedMillis<minInterval){
                adError.setErrorCode(ErrorCode.LOAD_INTERVAL);
                callback.onError(adError);
                return;
            }
        }
        // For banners, loading and displaying are one step: loadAd places the view immediately.
        unit.loadAd(new JsonObject(),callback);
    }


    private class BannerAdUnit extends AdAdapter{
        private AdView adView = null;



        /**
         * With an empty id, adConfig, adName, unitId and initialized are all left unset.
         */
        public BannerAdUnit(String adUnitId){
            if (adUnitId.equals("")) {
                return;
            }

            this.adConfig = AdType.BANNER;
            this.adName = TAG + "_" + adUnitId;
            this.unitId = adUnitId;

            this.initialized = true;
        }

        private AdSize createAdSize() {
            Display display = AdmobPlatform.instance.activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Width in density-independent units; for example, 1080 px at density 2.75 gives 392.
            // The SDK uses this width to pick an anchored banner height for the current
            // orientation.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(AdmobPlatform.instance.activity, adWidth);
        }

        /**
         * Parameters attached to every tracked event of this unit.
         */
        private Map createParams() {
            Map params = new HashMap();
            params.put("unitid", this.unitId);
            return params;
        }

        private AdRequest createAdRequest() {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The test-device check is only logged; the request is the same either way.
            boolean isTestDevice = adRequest.isTestDevice(AdmobPlatform.instance.activity);
            Logger.log(this.adName, "getRequest: isTestDevice " + isTestDevice);
            return adRequest;
        }



        @Override
        public void loadAd(JsonObject data,AdErrorHandler callback) {
            Logger.log(adName,"showAds: ");
            // Results other than NO_ERROR and LOAD_NOT_LOADED are reported and end the show. Not
            // loaded is let through because this method is what loads the banner.
            AdErrorHandler.AdError adError =this.createResult(EventResult.FAIL, ErrorCode.NO_ERROR);
            if (adError.getErrorCode() != ErrorCode.NO_ERROR.getCode()
                    && adError.getErrorCode() != ErrorCode.LOAD_NOT_LOADED.getCode()) {
                callback.onError(adError);
                return;
            }

            // Any earlier AdView is destroyed and cleared from the container before the new one is
            // added.
            if (adView != null) {
                adView.destroy();
            }
            // Runs even when adView is null, clearing anything left in the container.
            container.removeAllViews();
            adView = new AdView(AdmobPlatform.instance.activity);
            adView.setAdSize(createAdSize());
            adView.setAdUnitId(unitId);
            container.addView(adView);
            // The container is made visible before the request completes.
            container.setVisibility(View.VISIBLE);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    EventTracker.trackEvent(
                            AdEvent.BANNER_CLICK.getEventName(), createParams());
                    Logger.log(adName, "onAdClicked: ");
                }


                @Override
                public void onAdClosed() {
                    Logger.log(adName, "onAdClosed: ");
                    // A user close goes through the same teardown as a manager hide and also
                    // restarts the 15-second gap.
                    handleEvent(CloseSource.User);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    EventTracker.trackEvent(
                            AdEvent.BANNER_LOAD_FAIL.getEventName(), createParams());
                    Logger.log(adName, "onAdFailedToLoad: " + loadAdError.getCode() + loadAdError.getMessage());

                    // The failed AdView stays in the visible container; only a hide or the next
                    // loadAd removes it.
                    loading = false;
                    loaded = false;
                }

                @Override
                public void onAdImpression() {
                    EventTracker.trackEvent(
                            AdEvent.BANNER_SHOW_SUCC.getEventName(), createParams());
                    Logger.log(adName, "onAdImpression: ");

                    // showing is set only on impression or open, never by loadAd, so the interval
                    // check in showBanner counts only banners actually displayed.
                    showing = true;
                }

                @Override
                public void onAdLoaded() {
                    EventTracker.trackEvent(
                            AdEvent.BANNER_LOAD_SUCC.getEventName(), createParams());
                    Logger.log(adName, "onAdLoaded: ");

                    loading = false;
                    loaded = true;
                    // Starts the 15-second gap that showBanner checks.
                    lastLoadTimeMillis = System.currentTimeMillis();
                }

                @Override
                public void onAdOpened() {
                    Logger.log(adName, "onAdOpened: ");
                    showing = true;
                }
            });

            // The flags are set before the request, so only the listener's callbacks and a hide
            // clear loading.
            this.loading = true;
            this.loaded = false;
            EventTracker.trackEvent(
                    AdEvent.BANNER_LOAD.getEventName(), createParams());
            // The request is sent only after the listener is attached, so load callbacks reach it.
            adView.loadAd(createAdRequest());
        }

        @Override
        public void handleEvent(CloseSource source) {
            // Runs for both user and manager closes; only the tracked event name depends on the
            // source. The reply to the script side is always SUCC, even when there is no banner to
            // remove.
            Logger.log(this.adName,"destroyShowAd: "+this.showing);

            EventTracker.trackEvent(source==CloseSource.User?
                    AdEvent.BANNER_CLOSE_USER.getEventName():
                    AdEvent.BANNER_CLOSE_MGR.getEventName(), createParams());

            AdErrorHandler.AdError adError = new AdErrorHandler.AdError(EventResult.SUCC, ErrorCode.NO_ERROR);
            JsonObject param = new JsonObject();
            param.addProperty("ad_type",this.adConfig.getLabel());
            param.addProperty("unitid", this.unitId);
            adError.setData(param);

            // A banner still loading is dropped as well, so it cannot appear after the hide.
            if(adView != null){
                // loaded is not reset here; the next loadAd clears it.
                this.showing = false;
                this.loading = false;

                if (source==CloseSource.User) {
                    // Only a user close restarts the gap; a manager hide keeps the time of the
                    // last load.
                    lastLoadTimeMillis = System.currentTimeMillis();
                }
                adView.destroy();
                adView = null;

                if(container != null) {
                    container.setVisibility(View.GONE);
                    container.removeAllViews();
                }
                
                Logger.log(this.adName,"hiddenBanner: "+adError.toString());
            }
            CocosBridge.instance.sendToJs(
                    CocosBridge.instance.toCallbackName("hideBannerAdResult"),
                    adError.toString());
        }

        @Override
        public void release()
        {

        }
    }
}
