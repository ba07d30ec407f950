/*
 * Drives the banner, interstitial and rewarded ads through MainJSBridge's static entry points on a
 * freshly started activity. It then checks the views left behind and the JSON each call answers to
 * the JS side. Answers are read back from the bridge's log, so work posted by a call must run,
 * through idle, before its answer exists. Loads finish only after Host.loads() advances the clock.
 * The error codes are checked as numbers and match the situations named in each test.
 */
package com.garvovo.platforms.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.jhs.nowcatfight.AppActivity;
import com.jhs.nowcatfight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * These are the JS function names the bridge calls back; answer() matches each one against the
     * start of every logged script.
     */
    private static final String BANNER = "Lq.admobapp.showBannerAdResult";
    private static final String HIDE_BANNER = "Lq.admobapp.hideBannerAdResult";
    private AppActivity activity;

    @Before
    public void start() {
        // Host.start replaces the platform object, so no ad state carries over from one test to
        // the next.
        activity = Host.start().get();
    }

    private static JsonObject answer(String function) {
        return Host.answer(function).getAsJsonObject();
    }

    private static int errorCode(String function) {
        return answer(function).get("err_code").getAsInt();
    }

    /**
     * Idles after each call, so the next call sees the earlier one's posted work done. Pending ad
     * loads still wait for Host.loads().
     */
    private static void call(Runnable... calls) {
        for (Runnable call : calls) {
            call.run();
            Host.idle();
        }
    }

    private ViewGroup bannerContainer() {
        // Child 0 of the content frame is the splash, so the banner container is taken as child 1.
        // This depends on the order in which the two were added.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
    }

    @Test
    public void bannerShowsAtTheBottomAndHidesOnRequest() {
        call(() -> MainJSBridge.initBannerAd("{}"), () -> MainJSBridge.showBannerAd("{}"));
        // Advances the clock past the load delay, so the banner is loaded and added before its
        // container is checked.
        Host.loads();
        ViewGroup container = bannerContainer();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());

        call(() -> MainJSBridge.hideBannerAd("{}"));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals("3", answer(HIDE_BANNER).get("type").getAsString());
    }

    @Test
    public void aClickOnTheBannerIsTheUsersCloseAndHidesIt() {
        call(() -> MainJSBridge.initBannerAd("{}"), () -> MainJSBridge.showBannerAd("{}"));
        Host.loads();
        ViewGroup container = bannerContainer();
        // Child 0 is the banner inside the container. Clicking it counts as the user's close, so
        // the container is hidden and emptied, and the same hide answer goes to JS.
        container.getChildAt(0).performClick();
        Host.idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertEquals("3", answer(HIDE_BANNER).get("type").getAsString());
    }

    @Test
    public void aHideWhileTheBannerLoadsKeepsItHiddenAndTheNextShowLoadsAgain() {
        // The hide runs before Host.loads(), so the load answers while the banner should stay
        // hidden.
        call(() -> MainJSBridge.initBannerAd("{}"), () -> MainJSBridge.showBannerAd("{}"), () -> MainJSBridge.hideBannerAd("{}"));
        Host.loads();
        ViewGroup container = bannerContainer();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        // Checks that the later show starts a new load, which the next Host.loads() completes and
        // shows.
        call(() -> MainJSBridge.showBannerAd("{}"));
        Host.loads();
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void bannerAnswersItsStateWhenItCannotShow() {
        // Neither call follows initBannerAd, so both answer 1002.
        call(() -> MainJSBridge.showBannerAd("{}"), () -> MainJSBridge.hideBannerAd("{}"));
        assertEquals(1002, errorCode(BANNER));
        assertEquals(1002, errorCode(HIDE_BANNER));

        // The second show arrives while the first load is still pending, and it answers 1101.
        call(() -> MainJSBridge.initBannerAd("{}"), () -> MainJSBridge.showBannerAd("{}"), () -> MainJSBridge.showBannerAd("{}"));
        assertEquals(1101, errorCode(BANNER));

        Host.loads();
        // The banner is now loaded and showing, so a further show answers 1201.
        call(() -> MainJSBridge.showBannerAd("{}"));
        assertEquals(1201, errorCode(BANNER));

        // A show straight after a hide answers 1104.
        call(() -> MainJSBridge.hideBannerAd("{}"), () -> MainJSBridge.showBannerAd("{}"));
        assertEquals(1104, errorCode(BANNER));
    }

    @Test
    public void interstitialShowsAndAnswersWhenDismissedThenLoadsTheNext() {
        call(() -> MainJSBridge.initInterstitialAd("{}"));
        Host.loads();
        call(() -> MainJSBridge.showInterstitialAd("{}"));
        assertEquals("3", answer("Lq.admobapp.showInterstitialAdResult").get("type").getAsString());
        String tag = "admob_interAds_" + activity.getString(R.string.TEST_INTER_AD_ID_H);
        // Two loadAds entries are expected: one from init and one started after the dismissal.
        assertEquals(2, Collections.frequency(Host.log(tag), "===loadAds: "));
    }

    @Test
    public void rewardedAdShowsEarnsTheRewardAndAnswers() {
        call(() -> MainJSBridge.initRewardAd("{}"));
        Host.loads();
        call(() -> MainJSBridge.showRewardAd("{}"));
        String tag = "admob_rewardAds_" + activity.getString(R.string.TEST_REWARD_AD_ID_H);
        assertTrue(Host.log(tag).contains("onUserEarnedReward: "));
        assertEquals("3", answer("Lq.admobapp.showRewardAdResult").get("type").getAsString());
    }

    @Test
    public void aShowAfterAFailedLoadAnswersNotLoadedAndLoadsAgain() {
        Host.network(false);
        call(() -> MainJSBridge.initRewardAd("{}"));
        Host.loads();
        Host.network(true);
        call(() -> MainJSBridge.showRewardAd("{}"));
        // The failed load left nothing to show, even with the network back. The show answers 1102
        // and starts a new load, which the next Host.loads() completes.
        assertEquals(1102, errorCode("Lq.admobapp.showRewardAdResult"));
        Host.loads();
        String tag = "admob_rewardAds_" + activity.getString(R.string.TEST_REWARD_AD_ID_H);
        assertTrue(Host.log(tag).contains("===onRewardedAdLoaded: "));
    }

    @Test
    public void showsBeforeTheirInitAnswerInitFailed() {
        call(() -> MainJSBridge.showInterstitialAd("{}"), () -> MainJSBridge.showRewardAd("{}"),
                () -> MainJSBridge.showNativeAd("{\"callbackFunc\": \"onNativeAd\"}"), () -> MainJSBridge.hideNativeAd("{}"));
        assertEquals(1002, errorCode("Lq.admobapp.showInterstitialAdResult"));
        assertEquals(1002, errorCode("Lq.admobapp.showRewardAdResult"));
        assertEquals(1002, errorCode("onNativeAd"));
    }

    @Test
    public void withoutTestModeTheFullScreenAdsAnswerNotInitialised() {
        // The flag is set on the fresh platform before any init, so both inits run with test mode
        // off.
        AdmobPlatform.instance.testMode = false;
        call(() -> MainJSBridge.initInterstitialAd("{}"), () -> MainJSBridge.initRewardAd("{}"),
                () -> MainJSBridge.showInterstitialAd("{}"), () -> MainJSBridge.showRewardAd("{}"));
        assertEquals(1001, errorCode("Lq.admobapp.showInterstitialAdResult"));
        assertEquals(1001, errorCode("Lq.admobapp.showRewardAdResult"));
    }
}
