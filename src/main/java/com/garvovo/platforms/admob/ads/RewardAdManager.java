/*
 * Loads and shows AdMob rewarded full-screen ads for one unit id and reports each outcome through
 * an AdErrorHandler. The constructor reads the test or production id into the static unitId and
 * creates a cached RewardAd adapter, whose release() starts a load. showAd() only looks that
 * adapter up, never creates it, and calls its loadAd(). loadAd() shows the ad when createResult
 * reports no error, then clears loaded and starts loading the next one. The reward listener and
 * the full-screen callback share rewardEarned, which decides whether dismissal is reported as
 * success or skip.
 */
package com.garvovo.platforms.admob.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.gson.JsonObject;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.jhs.nowcatfight.R;
import com.garvovo.platforms.admob.AdmobPlatform;
import app.ads.adapter.AdAdapter;
import app.ads.error.AdErrorHandler;
import app.ads.error.AdErrorHandler.AdError;
import app.ads.model.AdEvent;
import app.ads.model.AdType;
import app.ads.model.ErrorCode;
import app.ads.model.EventResult;
import app.util.EventTracker;
import app.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励广告（全屏）
 *
 */
public class RewardAdManager {
    /**
     * Static, so log output from every instance carries this tag.
     */
    private static String logTag = "admob_rewardAds"; // TAG
    /**
     * Static, so constructing another manager replaces the id that every instance uses.
     */
    private static String unitId; // 广告ID

    /**
     * One adapter per unit id, filled only by getOrCreateAd with createEnable true.
     */
    private Map<String, AdAdapter> adCache = new HashMap<>(); // 广告缓存

    /**
     * 构造函数
     */
    public RewardAdManager() {
        // testMode picks between the test and production string resources.
        int resource = AdmobPlatform.instance.testMode ? R.string.TEST_REWARD_AD_ID_H : R.string.REWARD_AD_ID_H;

        unitId = AdmobPlatform.instance.activity.getResources().getString(resource);
        // Starts the first load at construction, so showAd finds the adapter and possibly a loaded
        // ad.
        loadAd(); // 自动初始化
    }

    /**
     * 获取广告实例
     * @param adUnitId
     * @param createEnable
     */
    private AdAdapter getOrCreateAd(String adUnitId, boolean createEnable) {
        // Returns null when the id is absent and createEnable is false; showAd relies on that to
        // detect a missing adapter.
        AdAdapter adAdapter = null;
        if (adCache.containsKey(adUnitId)) {
            adAdapter = adCache.get(adUnitId);
        } else if (createEnable) {
            adAdapter = new RewardAd(adUnitId);
            adCache.put(adUnitId, adAdapter);
        }
        return adAdapter;
    }

    /**
     * 载入广告
     */
    private void loadAd() {
        Logger.log(logTag, "===loadAds: ");
        // An empty id creates no adapter, so every later showAd reports INIT_NOT_INIT.
        if (unitId.equals("")) {
            Logger.log(logTag, "loadAds: error,no unitid");
            return;
        }
        // release() starts a load, or returns at once if one is loaded or already in flight.
        getOrCreateAd(unitId, true).release();
    }

    /**
     * 显示广告
     */
    public void showAd(JsonObject params, AdErrorHandler errorHandler) {
        // 统计事件
        EventTracker.trackEvent(AdEvent.REWARD_UI_CLICK.getEventName(), null);

        // 获取对应的广告
        AdAdapter adAdapter = getOrCreateAd(unitId, false);
        // Null here means the constructor's load step was skipped because of an empty id.
        if (adAdapter == null) {
            AdError error = new AdError(EventResult.FAIL, ErrorCode.INIT_NOT_INIT);
            errorHandler.onError(error);
            return;
        }

        // The caller's params are not passed on; the adapter receives an empty JsonObject.
        adAdapter.loadAd(new JsonObject(), errorHandler);
    }

    /**
     * 奖励广告
     *
     */
    private class RewardAd extends AdAdapter {
        /**
         * The most recently loaded ad. It is replaced on load success and set to null on failure.
         */
        private com.google.android.gms.ads.rewarded.RewardedAd rewardedAd = null; //广告数据
        /**
         * Holds the ad handed to show(), separate from rewardedAd, which the next load may
         * replace.
         */
        private com.google.android.gms.ads.rewarded.RewardedAd showingAd = null; // 显示的广告
        /**
         * Set by the earned-reward listener, then read and reset by the dismissal callback.
         */
        private boolean rewardEarned = false; // 是否已经获取奖励

        /**
         * 构造函数
         *
         * @param adUnitId
         */
        public RewardAd(String adUnitId) {
            // An empty id leaves initialized false, so release() logs INIT_NOT_INIT and makes no
            // request.
            if (adUnitId.equals("")) {
                return;
            }

            // 广告参数
            this.adConfig = AdType.REWARD;
            // adName serves as this adapter's log tag.
            this.adName = logTag + "_" + adUnitId;
            this.unitId = adUnitId;
            initialized = true;
        }

        /**
         * 构建返回参数
         */
        private Map buildParams() {
            Map bundleParams = new HashMap();
            bundleParams.put("unitid", unitId);
            return bundleParams;
        }

        /**
         * 构建请求
         */
        private AdRequest buildRequest() {
            AdRequest adRequest = new AdRequest.Builder().build();

            // The test-device check is only logged and does not change the request.
            boolean isTestDevice = adRequest.isTestDevice(AdmobPlatform.instance.activity);
            Logger.log(adName, "getRequest: isTestDevice " + isTestDevice);

            return adRequest;
        }

        /**
         * 加载广告
         */
        @Override
        public void release() {
            if (initialized == false) {
                Logger.log(adName, "error:" + ErrorCode.INIT_NOT_INIT);
                return;
            }

            // 如果广告已经载入，或正在加载中
            if (loaded || loading) {
                // Prevents a second request while one is pending or an ad is ready to show.
                return;
            }
            loaded = false;
            loading = true;

            Logger.log(adName, "===loadAds: ");

            // 统计事件
            EventTracker.trackEvent(AdEvent.REWARD_LOAD.getEventName(), buildParams());

            // 广告加载
            com.google.android.gms.ads.rewarded.RewardedAd.load(AdmobPlatform.instance.activity,
                    unitId,
                    buildRequest(),
                    new com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // 统计事件
                            EventTracker.trackEvent(AdEvent.REWARD_LOAD_FAIL.getEventName(), buildParams());

                            // Clearing loading while loaded stays false lets a later release()
                            // call start a new request.
                            loading = false;
                            // Handle the error.
                            Logger.log(adName, "===onRewardedAdFailedToLoad: " + adError.getCode() + adError.getMessage());

                            rewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd rewardedAd) {
                            // 统计事件
                            EventTracker.trackEvent(AdEvent.REWARD_LOAD_SUCC.getEventName(), buildParams());

                            Logger.log(adName, "===onRewardedAdLoaded: ");

                            // 广告平台
                            String advAdapter = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                            // Logs the mediation adapter class name from the response info,
                            // showing which network filled the ad.
                            Logger.log(adName, "onAdLoaded: advAdapter " + advAdapter);

                            // 更新广告状态
                            loading = false;
                            loaded = true;
                            // The qualified name is needed because the callback parameter shadows
                            // the field.
                            RewardAd.this.rewardedAd = rewardedAd;
                        }
                    });
        }

        /**
         * 显示广告
         * @param params
         * @param errorHandler
         */
        @Override
        public void loadAd(JsonObject params, AdErrorHandler errorHandler) {
            Logger.log(adName, "showAds: ");

            // createResult decides from the adapter's state; only the code it returns is checked
            // here.
            AdError adError = createResult(EventResult.FAIL, ErrorCode.NO_ERROR);
            if (adError.getErrorCode() != ErrorCode.NO_ERROR.getCode()) {
                errorHandler.onError(adError);
                // Only the not-loaded case starts a new request; other refusals leave the state
                // unchanged.
                if (adError.getErrorCode() == ErrorCode.LOAD_NOT_LOADED.getCode()) {
                    release();
                }
                return;
            }

            // 显示激励广告，并获取广告奖励
            rewardEarned = false;
            showingAd = rewardedAd;//将需要显示的广告存储起来
            // The same adError object is updated and passed to errorHandler.onError for every
            // outcome, success included, so its result tells outcomes apart.
            showingAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Logger.log(adName, "onAdDismissedFullScreenContent: ");
                    String eventName = AdEvent.REWARD_REWARDED_SKIP.getEventName();
                    // Defaults to skip. Trace: if the user earned the reward, rewardEarned is true
                    // and the result becomes SUCC with NO_ERROR under REWARD_REWARDED_SUCC. If the
                    // user closed early, it stays SKIP with REWARD_FAIL under
                    // REWARD_REWARDED_SKIP.
                    adError.update(EventResult.SKIP, ErrorCode.REWARD_FAIL);

                    if (rewardEarned) {
                        eventName = AdEvent.REWARD_REWARDED_SUCC.getEventName();
                        rewardEarned = false;
                        adError.update(EventResult.SUCC, ErrorCode.NO_ERROR);
                    }

                    errorHandler.onError(adError);

                    // 统计事件
                    EventTracker.trackEvent(eventName, buildParams());
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError showError) {
                    // 统计事件
                    EventTracker.trackEvent(AdEvent.REWARD_SHOW_FAIL.getEventName(), buildParams());

                    Logger.log(adName, "onAdFailedToShowFullScreenContent: ");
                    // A show failure is reported as FAIL with SHOW_FAIL, and no reward outcome
                    // follows.
                    adError.update(EventResult.FAIL, ErrorCode.SHOW_FAIL);

                    errorHandler.onError(adError);
                }

                @Override
                public void onAdShowedFullScreenContent() {

                    // 统计事件
                    EventTracker.trackEvent(AdEvent.REWARD_SHOW_SUCC.getEventName(), buildParams());

                    Logger.log(adName, "onAdShowedFullScreenContent: ");
                }
            });

            // 统计事件
            EventTracker.trackEvent(AdEvent.REWARD_SHOW.getEventName(), buildParams());
            // The listener only records the reward; the dismissal callback reports it.
            showingAd.show(AdmobPlatform.instance.activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
                    Logger.log(adName, "onUserEarnedReward: ");
                    rewardEarned = true;
                }
            });

            // 更新广告状态
            loaded = false;
            // Clearing loaded lets release() pass its guard and preload the next ad while this one
            // is on screen.
            release();
        }

    }
}
