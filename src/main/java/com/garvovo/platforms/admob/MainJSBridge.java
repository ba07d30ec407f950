/*
 * Static entry points that the script side calls with a JS payload string to reach native ad,
 * system, storage, loading and ad features. Every method except getUserInfo forwards the string
 * unchanged to the shared CocosBridge instance. Method names match the bridge methods except for
 * the two banner show and hide calls.
 */
package com.garvovo.platforms.admob;

import com.garvovo.platforms.admob.bridge.CocosBridge;

public class MainJSBridge {

    // ===================== native ad =================================
    public static void initNativeTemplateAd(String js){
        CocosBridge.instance.initNativeTemplateAd(js);
    }

    public static void initNativeFeedAd(String js){
        CocosBridge.instance.initNativeFeedAd(js);
    }

    public static void showNativeAd(String js){
        CocosBridge.instance.showNativeAd(js);
    }

    public static void hideNativeAd(String js) {
        CocosBridge.instance.hideNativeAd(js);
    }

    // ===================== user =================================
    // 系统相关api
    public static void getLaunchData(String js){
        CocosBridge.instance.getLaunchData(js);
    }

    public static void getAppInfo(String js){
        CocosBridge.instance.getAppInfo(js);
    }

    /**
     * Takes no payload and has an empty body, so a call returns with no effect and no response to
     * the script side.
     */
    public static void getUserInfo(){

    }

    public static void naviToApp(String js){
        CocosBridge.instance.naviToApp(js);
    }

    // 设置与存储key
    public static void getUuid(String js){
        CocosBridge.instance.getUuid(js);
    }

    public static void setItem(String js){
        CocosBridge.instance.setItem(js);
    }

    // 全局loading
    public static void hideLoading(String js){
        CocosBridge.instance.hideLoading(js);
    }

    // ===================== ads ======================================
    public static void showBannerAd(String js) {
        CocosBridge.instance.showBanner(js);
    }

    public static void initBannerAd(String js) {
        CocosBridge.instance.initBannerAd(js);
    }

    /**
     * Forwards to hideBanner on the bridge, not to a method named hideBannerAd.
     */
    public static void hideBannerAd(String js) {
        CocosBridge.instance.hideBanner(js);
    }

    public static void initRewardAd(String js){
        CocosBridge.instance.initRewardAd(js);
    }

    public static void showRewardAd(String js){
        CocosBridge.instance.showRewardAd(js);
    }



    /**
     * Unlike the show call below, this forwards a separate init request, so the script side can
     * prepare an ad before asking for it.
     */
    public static void initInterstitialAd(String js){
        CocosBridge.instance.initInterstitialAd(js);
    }

    public static void showInterstitialAd(String js){
        CocosBridge.instance.showInterstitialAd(js);
    }
}
