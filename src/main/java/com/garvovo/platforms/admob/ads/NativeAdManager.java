/*
 * Shows one AdMob native ad in a full-width container pinned to the bottom of the activity's
 * window, and keeps the next ad loading in the background. The constructor adds the hidden
 * container, picks the test or production unit id from string resources, and creates a cached
 * NativeFeedAd adapter. On that adapter, release() starts a load and loadAd() shows the loaded ad.
 * The adapter flags initialized, loading, loaded and showing gate these calls: a show is refused
 * until a load has succeeded, and each successful show clears loaded and starts the next request.
 * hideAd() and the ad's own close button both end in handleEvent(), which hides and empties the
 * container.
 */
package com.garvovo.platforms.admob.ads;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdRequest;
import com.google.gson.JsonObject;
import com.google.android.gms.ads.MobileAds;
import com.jhs.nowcatfight.R;
import com.garvovo.platforms.admob.AdmobPlatform;
import com.garvovo.platforms.admob.ads.style.AdStyle;
import com.garvovo.platforms.admob.ads.style.StyledNativeAdView;
import app.ads.adapter.AdAdapter;
import app.ads.error.AdErrorHandler;
import app.ads.error.AdErrorHandler.AdError;
import app.ads.model.AdEvent;
import app.ads.model.AdType;
import app.ads.model.CloseSource;
import app.ads.model.ErrorCode;
import app.ads.model.EventResult;
import app.util.EventTracker;
import app.util.Logger;
import app.ads.sdk.base.util.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

public class NativeAdManager {
    /**
     * Used as the prefix of each adapter's own log tag, so each unit id logs under its own tag.
     */
    public   String logTag = "admob_nativeAds";
    private FrameLayout adContainer = null;
    /**
     * One adapter per unit id. showAd and hideAd look it up by the current unitId, and only
     * loadAds adds entries.
     */
    private Map<String, AdAdapter> adCache = new HashMap<>();
    private String unitId;//广告ID

    /**
     * 构造函数
     */
    public NativeAdManager() {
        // The container is created before the first load, so it already exists when a later show
        // renders into it.
        addAdContainer();

        // testMode picks between the test and production string resources, so the same code path
        // serves both.
        int resource = AdmobPlatform.instance.testMode ? R.string.TEST_NATIVE_AD_ID : R.string.NATIVE_AD_ID;
        unitId = AdmobPlatform.instance.activity.getResources().getString(resource);

        // Starts the first load at construction, so an ad can be ready by the time showAd is first
        // called.
        loadAds(AdType.NATIVE_FEED,unitId,0);
    }

    /**
     * 添加广告容器
     */
    private void addAdContainer() {
        FrameLayout decorLayout = getDecorLayout();
        adContainer = new FrameLayout(AdmobPlatform.instance.activity);
        // The container starts hidden. renderNativeAd makes it visible and handleEvent hides it
        // again.
        adContainer.setVisibility(View.GONE);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        frameParams.gravity = Gravity.BOTTOM;
        // Lifts the container off the window's bottom edge by the margin ScreenUtil reports for
        // this activity.
        frameParams.bottomMargin = ScreenUtil.getBottomMargin(AdmobPlatform.instance.activity);
        Log.d(logTag, "createTemplateAdContainer: viewParams.bottomMargin=" + frameParams.bottomMargin);
        decorLayout.addView(adContainer, frameParams);
    }

    /**
     * 获取容器
     */
    private FrameLayout getDecorLayout() {
        // Relies on the window's decor view being a FrameLayout; the cast throws otherwise.
        return (FrameLayout) AdmobPlatform.instance.activity.getWindow().getDecorView();
    }

    /**
     * 获取载入广告的参数
     */
    private Map getAdParams() {
        // Parameter map sent with every tracked native event; its only key is "unitid".
        Map adparams = new HashMap();
        adparams.put("unitid", unitId);
        return adparams;
    }

    /**
     * 载入广告
     */
    public void loadAds(AdType adType, String adUnitId, int adZoom) {
        Logger.log(logTag, "===loadAds: ");
        // An empty id returns before anything is cached, so no adapter exists and showAd later
        // reports INIT_NOT_INIT.
        if (adUnitId.equals("")) {
            Logger.log(logTag, "loadAds: error,no unitid");
            return;
        }

        AdAdapter adAdapter = null;
        // 是否已经存在
        if (adCache.containsKey(adUnitId) == false) {
            switch (adType) {
                case NATIVE_FEED:
                    adAdapter = new NativeFeedAd(adUnitId,adZoom);
                    break;
            }

            adCache.put(adUnitId, adAdapter);
        } else {
            adAdapter = adCache.get(adUnitId);
        }

        // release() starts a load here rather than freeing anything.
        adAdapter.release();
    }

    /**
     * 显示广告
     */
    public void showAd(JsonObject params, AdErrorHandler errorHandler) {
        // The click is tracked before any state check, so refused shows are counted too.
        EventTracker.trackEvent(AdEvent.NATIVE_UI_CLICK.getEventName(), getAdParams());

        // Adapters are created only by loadAds(), so a missing one means no valid unit id was set.
        AdAdapter adAdapter = adCache.get(unitId);
        if (adAdapter == null) {
            errorHandler.onError(new AdError(EventResult.FAIL, ErrorCode.INIT_NOT_INIT));
            return;
        }

        // loadAd() performs the show, and refusals come back through errorHandler.
        adAdapter.loadAd(params, errorHandler);
    }

    /**
     * 关闭广告
     */
    public void hideAd(JsonObject params) {
        // Hiding with no adapter does nothing.
        AdAdapter adAdapter = adCache.get(unitId);
        if (adAdapter != null) {
            adAdapter.handleEvent(CloseSource.ADS_MANAGER);
        }
    }

    /**
     * NativeAd
     */
    private class NativeFeedAd extends AdAdapter {
        public AdType adType = AdType.NATIVE_FEED; // 广告类型
        /**
         * Shadows the manager's logTag. It stays empty until the constructor sets it to the
         * manager tag plus "_" and the unit id.
         */
        private String logTag = ""; // 日志标签

        /**
         * Replaced with a fresh holder on every load; the success callback puts the loaded ad into
         * it.
         */
        private MutableLiveData<com.google.android.gms.ads.nativead.NativeAd> adLiveData = null; // 广告数据
        /**
         * Points at the holder of the ad being shown, so a new load that swaps adLiveData leaves
         * the displayed ad's holder untouched.
         */
        private MutableLiveData<com.google.android.gms.ads.nativead.NativeAd> displayAdData = null;// 显示中的数据

        /**
         * 构造函数
         * @param adUnitId
         * @param adZoom
         */
        public NativeFeedAd(String adUnitId, int adZoom) {
            // An empty id leaves initialized false, so release() and loadAd() both report
            // INIT_NOT_INIT.
            if (adUnitId.equals("")) {
                return;
            }

            Logger.log(logTag, "FeedAd: " + adType);

            // Set before release() so its initialized guard lets the first load through.
            initialized = true;
            unitId = adUnitId;
            logTag = NativeAdManager.this.logTag + "_" + unitId;
            release();
        }

        /**
         * 渲染广告
         * @param nativeAd
         */
        private void renderNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

            // The color resource becomes the background of the ad view's close control.
            ColorDrawable back = new ColorDrawable(AdmobPlatform.instance.activity.getResources().getColor(R.color.gnt_test_background_color));

            AdStyle.Builder builder = new AdStyle.Builder();
            builder.setCloseBackground(back);
            AdStyle style = builder.build();

            StyledNativeAdView styleWrapper = new StyledNativeAdView(AdmobPlatform.instance.activity,null);
            styleWrapper.setStyles(style);
            styleWrapper.setNativeAd(nativeAd);
            // The user's close goes through the adapter, so the next show is not refused as showing.
            styleWrapper.setOnCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleEvent(CloseSource.User);
                }
            });

            // Clearing first keeps at most one ad view in the container.
            adContainer.removeAllViews();
            adContainer.addView(styleWrapper);
            adContainer.setVisibility(View.VISIBLE);

        }

        @Override
        public void handleEvent(CloseSource closeSource) {
            // Native ads have no user close event; only the manager's close is tracked.
            if (closeSource == CloseSource.ADS_MANAGER) {
                EventTracker.trackEvent(AdEvent.NATIVE_CLOSE_MGR.getEventName(), NativeAdManager.this.getAdParams());
            }
            // Runs for every close source, so both the manager's close and the user's close hide
            // and empty the container.
            showing = false;
            adContainer.setVisibility(View.GONE);
            adContainer.removeAllViews();
        }

        /**
         * 加载广告
         */
        @Override
        public void release() {
            // Without initialization there is no valid unit id, so no request is made.
            if (initialized == false) {
                Logger.log(logTag, "error:" + ErrorCode.INIT_NOT_INIT);
                return;
            }

            // Prevents duplicate requests: after a success loaded stays true and repeated calls do
            // nothing until a show clears it.
            if (loaded || loading) {
                return;
            }
            loaded = false;
            loading = true;

            // Fresh holders per load. The shown ad survives because loadAd() copied its holder
            // into displayAdData first.
            adLiveData = new MutableLiveData<>();
            displayAdData = new MutableLiveData<>();

            EventTracker.trackEvent(AdEvent.NATIVE_LOAD.getEventName(), NativeAdManager.this.getAdParams());

            MobileAds.initialize(AdmobPlatform.instance.activity);

            // forNativeAd receives the loaded ad, and withAdListener below receives the failure.
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(AdmobPlatform.instance.activity,unitId);

            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener(){
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd){

                    EventTracker.trackEvent(AdEvent.NATIVE_LOAD_SUCC.getEventName(), NativeAdManager.this.getAdParams());

                    // loaded is set only here, on success. This is what lets loadAd() pass its
                    // loaded check.
                    loading = false;
                    loaded = true;

                    adLiveData.setValue(nativeAd);
                }
            });
            // A failed request clears loading, so a later show can start the next one.
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    EventTracker.trackEvent(AdEvent.NATIVE_LOAD_FAIL.getEventName(), NativeAdManager.this.getAdParams());
                    Logger.log(logTag, "onAdFailedToLoad: " + loadAdError.getCode() + loadAdError.getMessage());
                    loading = false;
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                }
            });

            com.google.android.gms.ads.AdLoader adLoader = builder.build();

            // A default request with no extras; the result arrives later through the listeners
            // above.
            adLoader.loadAd(new AdRequest.Builder().build());

        }

        /**
         * 显示广告
         * @param params
         * @param errorHandler
         */
        @Override
        public void loadAd(JsonObject params, AdErrorHandler errorHandler){
            Logger.log(logTag, "showAds: ");

            // Built up front with the ad type and unit id as data, so every refusal carries them.
            AdError error = new AdError(EventResult.FAIL, ErrorCode.NO_ERROR);
            JsonObject adParam = new JsonObject();
            adParam.addProperty("ad_type", adType.getLabel());
            adParam.addProperty("unitid", unitId);
            error.setData(adParam);

            // 状态检查
            ErrorCode errorCode = ErrorCode.NO_ERROR;
            if (!initialized) {
                errorCode = ErrorCode.INIT_NOT_INIT;
            } else if (showing) {
                errorCode = ErrorCode.SHOW_SHOWING;
            } else if (loading) {
                errorCode = ErrorCode.LOAD_LOADING;
            } else if (loaded == false) {
                errorCode = ErrorCode.LOAD_NOT_LOADED;
            }

            // 处理结果
            if (errorCode != ErrorCode.NO_ERROR) {
                error.setErrorCode(errorCode);
                errorHandler.onError(error);
                // Only the not-loaded case starts a new request; LOAD_LOADING waits for the one in
                // flight.
                if (errorCode == ErrorCode.LOAD_NOT_LOADED) {
                    release();
                }
                return;
            }

            showing = true;
            // Captured before release() below replaces adLiveData with an empty holder.
            displayAdData = adLiveData;
            com.google.android.gms.ads.nativead.NativeAd nativeAd = displayAdData.getValue();
            renderNativeAd(nativeAd);

            // Clearing loaded lets release() pass its guard and preload the next ad while this one
            // is on screen.
            loaded = false;
            release();
        }
    }

}
