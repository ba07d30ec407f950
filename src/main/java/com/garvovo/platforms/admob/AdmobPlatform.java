/*
 * Holds one process-wide platform object that extends the base activity. It exposes one public
 * field per ad format, plus a flag that every ad class reads in its constructor to choose test or
 * production unit ids. initGame creates only the app-open and rewarded-interstitial managers; the
 * other ad fields are left null here.
 */
package com.garvovo.platforms.admob;

import app.activity.BaseMainActivity;

import com.garvovo.platforms.admob.ads.AppOpenAds;
import com.garvovo.platforms.admob.ads.BannerAds;
import com.garvovo.platforms.admob.ads.InterstitialAds;
import com.garvovo.platforms.admob.ads.NativeAdManager;
import com.garvovo.platforms.admob.ads.RewardAdManager;
import com.garvovo.platforms.admob.ads.RewardedInterstitialAdManager;

public class AdmobPlatform extends BaseMainActivity
{
    /**
     * Created eagerly when the class loads; the ad classes reach the activity and testMode through
     * this static field.
     */
    public static AdmobPlatform instance = new AdmobPlatform();

    // Test unit ids while true, the app's own ids otherwise.
    public boolean testMode = true;
    public BannerAds bannerAds = null;
    public InterstitialAds interstitialAds = null;
    public RewardAdManager rewardAds = null;
    public NativeAdManager nativeAds = null;
    public AppOpenAds appOpenAds = null;
    public RewardedInterstitialAdManager rewardedInterstitialAds = null;

    /**
     * Protected, so outside code goes through instance rather than building more platform objects;
     * subclasses can still call it.
     */
    protected AdmobPlatform(){

    }

    @Override
    protected void initGame() {
        appOpenAds = new AppOpenAds();
        rewardedInterstitialAds = new RewardedInterstitialAdManager();
    }
}
