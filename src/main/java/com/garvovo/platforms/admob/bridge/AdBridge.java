/*
 * Turns JavaScript ad requests into work on the ad managers kept in AdmobPlatform.instance, and
 * reports failures back through sendToJs, which a subclass supplies. Each public method parses its
 * string argument with parseRequest on the calling thread, adjusts the request where needed, then
 * posts the rest to AdmobPlatform.instance.handler, where it reads and writes the shared banner,
 * interstitial, native and reward fields. Init calls create a manager only when its field is null,
 * and each show call reports INIT_FAIL until the matching init has run, so an init must be posted
 * before its show. Failures are delivered under names from toCallbackName, except in showNativeAd,
 * which uses a name taken from the request.
 */
package com.garvovo.platforms.admob.bridge;

import com.google.gson.JsonObject;
import app.bridge.JsBridgeHandler;
import app.ads.error.AdErrorHandler;
import app.ads.model.AdType;
import app.ads.model.ErrorCode;
import app.ads.model.EventResult;

import com.garvovo.platforms.admob.AdmobPlatform;
import com.garvovo.platforms.admob.ads.BannerAds;
import com.garvovo.platforms.admob.ads.InterstitialAds;
import com.garvovo.platforms.admob.ads.NativeAdManager;
import com.garvovo.platforms.admob.ads.RewardAdManager;

import java.util.HashMap;
import java.util.Map;

public abstract class AdBridge extends JsBridgeHandler {
    /**
     * Subclasses inherit this tag, so their log lines carry the AdBridge class name rather than
     * their own.
     */
    protected String adBridgeTag = AdBridge.class.getSimpleName();

    /**
     * Maps a result event name to the fully qualified JS function that receives it, for example
     * showBannerAdResult to Lq.admobapp.showBannerAdResult. The map is rebuilt on every call, and
     * a name that is not listed gives null from HashMap.get.
     */
    @Override
    public String toCallbackName(final String funcName) {
        Map<String, String> names = new HashMap<String, String>() {
            {
                put("showRewardAdResult", "Lq.admobapp.showRewardAdResult");
                put("showInterstitialAdResult", "Lq.admobapp.showInterstitialAdResult");
                put("showBannerAdResult", "Lq.admobapp.showBannerAdResult");
                put("hideBannerAdResult", "Lq.admobapp.hideBannerAdResult");
                put("showFloatAdResult", "Lq.admobapp.showFloatAdResult");
                put("hideFloatAdResult", "Lq.admobapp.hideFloatAdResult");
                put("getLaunchDataResult", "Lq.admobapp.getLaunchDataResult");
                put("getUuid", "Lq.admobapp.getUuid");
                put("getAppInfoResult", "Lq.admobapp.getAppInfoResult");
            }
        };
        return names.get(funcName);
    }

    public void hideBanner(String data) {
        // The request is parsed on the calling thread and held in a final local so the posted
        // Runnable can use it.
        final JsonObject request = parseRequest("hiddenBanner", data);
        AdmobPlatform.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                // Without a banner object, INIT_FAIL is reported as showBanner does.
                if (AdmobPlatform.instance.bannerAds == null) {
                    AdErrorHandler.AdError error = new AdErrorHandler.AdError(EventResult.FAIL, ErrorCode.INIT_FAIL);
                    sendToJs(toCallbackName("hideBannerAdResult"), error.toString());
                } else {
                    // Only the parsed request is forwarded; unlike the show calls, hideBanner
                    // gives BannerAds no error handler, so no result is sent to JS from this
                    // branch.
                    AdmobPlatform.instance.bannerAds.hideBanner(request);
                }
            }
        });
    }

    public void hideNativeAd(String data) {
        final JsonObject request = parseRequest("hideNativeAd", data);
        AdmobPlatform.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                // Without a native manager there is nothing to hide.
                if (AdmobPlatform.instance.nativeAds != null) {
                    // Unlike hideBanner, this path sends nothing to JS, whether or not a manager
                    // exists.
                    AdmobPlatform.instance.nativeAds.hideAd(request);
                }
            }
        });
    }

    public void initBannerAd(String data) {
        // The parsed request is not kept; only the lazy creation below depends on this call.
        parseRequest("initBannerAd", data);
        AdmobPlatform.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                // The null check makes repeated init calls harmless: the first creates the
                // BannerAds object, and later ones leave it and any state it holds in place.
                if (AdmobPlatform.instance.bannerAds == null) {
                    AdmobPlatform.instance.bannerAds = new BannerAds();
                }
            }
        });
    }

    public void initInterstitialAd(String data) {
        parseRequest("initInterstitialAd", data);
        AdmobPlatform.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                if (AdmobPlatform.instance.interstitialAds == null) {
                    AdmobPlatform.instance.interstitialAds = new InterstitialAds();
                }
            }
        });
    }

    public void initNativeFeedAd(String data) {
        final JsonObject request = parseRequest("initNativeFeedAd", data);
        request.addProperty("adType", AdType.NATIVE_FEED.getLabel());
        AdmobPlatform.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                // Feed and template init share the one nativeAds field, so whichever of
                // initNativeFeedAd and initNativeTemplateAd runs first creates the
                // NativeAdManager, and the other then finds it present.
                if (AdmobPlatform.instance.nativeAds == null) {
                    AdmobPlatform.instance.nativeAds = new NativeAdManager();
                }
            }
        });
    }

    public void initNativeTemplateAd(String data) {
        final JsonObject request = parseRequest("initNativeTemplateAd", data);
        request.addProperty("adType", AdType.NATIVE_TEMPLATE.getLabel());
        AdmobPlatform.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                if (AdmobPlatform.instance.nativeAds == null) {
                    AdmobPlatform.instance.nativeAds = new NativeAdManager();
                }
            }
        });
    }

    public void initRewardAd(String data) {
        parseRequest("initRewardAd", data);
        AdmobPlatform.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                if (AdmobPlatform.instance.rewardAds == null) {
                    AdmobPlatform.instance.rewardAds = new RewardAdManager();
                }
            }
        });
    }

    public void showBanner(String data) {
        final JsonObject request = parseRequest("showBanner", data);
        // The default is filled in before posting, so a request without a position is handed on
        // with position set to bottom, while an explicit position is kept as given.
        if (!request.has("position")) {
            request.addProperty("position", "bottom");
        }
        AdmobPlatform.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                if (AdmobPlatform.instance.bannerAds == null) {
                    AdErrorHandler.AdError error = new AdErrorHandler.AdError(EventResult.FAIL, ErrorCode.INIT_FAIL);
                    String callbackName = toCallbackName("showBannerAdResult");
                    sendToJs(callbackName, error.toString());
                } else {
                    // Any error that BannerAds passes to this handler goes to showBannerAdResult,
                    // the same callback as the INIT_FAIL branch, so JS reads both outcomes from
                    // one function.
                    AdmobPlatform.instance.bannerAds.showBanner(request, new AdErrorHandler() {
                        @Override
                        public void onError(AdErrorHandler.AdError error) {
                            String callbackName = toCallbackName("showBannerAdResult");
                            sendToJs(callbackName, error.toString());
                        }
                    });
                }
            }
        });
    }

    public void showInterstitialAd(String data) {
        final JsonObject request = parseRequest("showInterstitialAd", data);
        AdmobPlatform.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                // As in showBanner, a missing interstitial object is reported as INIT_FAIL.
                if (AdmobPlatform.instance.interstitialAds == null) {
                    AdErrorHandler.AdError error = new AdErrorHandler.AdError(EventResult.FAIL, ErrorCode.INIT_FAIL);
                    sendToJs(toCallbackName("showInterstitialAdResult"), error.toString());
                    // Returning early keeps showAds from being called on a null field.
                    return;
                }
                AdmobPlatform.instance.interstitialAds.showAds(request, new AdErrorHandler() {
                    @Override
                    public void onError(AdErrorHandler.AdError error) {
                        String callbackName = toCallbackName("showInterstitialAdResult");
                        sendToJs(callbackName, error.toString());
                    }
                });
            }
        });
    }

    public void showNativeAd(String data) {
        final JsonObject request = parseRequest("showNativeAd", data);
        // callbackFunc is optional in the request; without it the name stays null and is passed to
        // sendToJs as null.
        String callbackFunc = null;
        if (request.has("callbackFunc")) {
            callbackFunc = request.get("callbackFunc").getAsString();
        }
        // A second, final variable is needed because callbackFunc is reassigned, and the anonymous
        // Runnable and AdErrorHandler can only capture effectively final locals.
        final String callbackName = callbackFunc;
        AdmobPlatform.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                // Each failure goes to the JS function that the request names, INIT_FAIL too while
                // there is no native manager.
                if (AdmobPlatform.instance.nativeAds == null) {
                    AdErrorHandler.AdError error = new AdErrorHandler.AdError(EventResult.FAIL, ErrorCode.INIT_FAIL);
                    sendToJs(callbackName, error.toString());
                    return;
                }
                AdmobPlatform.instance.nativeAds.showAd(request, new AdErrorHandler() {
                    @Override
                    public void onError(AdError error) {
                        sendToJs(callbackName, error.toString());
                    }
                });
            }
        });
    }

    public void showRewardAd(String data) {
        final JsonObject request = parseRequest("showRewardAd", data);
        JsonObject params = new JsonObject();
        params.addProperty("type", "1");
        AdmobPlatform.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                // Failures reach JS through showRewardAdResult, in the same way as the other show
                // calls, INIT_FAIL too while there is no rewarded object.
                if (AdmobPlatform.instance.rewardAds == null) {
                    AdErrorHandler.AdError error = new AdErrorHandler.AdError(EventResult.FAIL, ErrorCode.INIT_FAIL);
                    sendToJs(toCallbackName("showRewardAdResult"), error.toString());
                    return;
                }
                // The reward manager receives the parsed request unchanged, and its errors are
                // forwarded under showRewardAdResult.
                AdmobPlatform.instance.rewardAds.showAd(request, new AdErrorHandler() {
                    @Override
                    public void onError(AdError error) {
                        String callbackName = toCallbackName("showRewardAdResult");
                        sendToJs(callbackName, error.toString());
                    }
                });
            }
        });
    }
}
