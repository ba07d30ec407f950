/*
 * Checks what starting AppActivity sets up: the splash, the keep-screen-on flag, the storage
 * permission request, and the app-open and rewarded interstitial ads. It also checks how the
 * app-open ad reacts when the app leaves and returns. Each app-open show is counted from the
 * FullScreenAd log.
 */
package com.garvovo.platforms.admob;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.startup.InitializationProvider;

import com.jhs.nowcatfight.AppActivity;
import com.jhs.nowcatfight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static int shows() {
        // Counts exact "shown: AppOpenAd" entries, and each entry is one app-open show.
        return Collections.frequency(Host.log("FullScreenAd"), "shown: AppOpenAd");
    }

    @Test
    public void startShowsSplashKeepsScreenOnAsksForStorageAndStartsTheGame() {
        AppActivity activity = Host.start().get();

        // The splash is the content frame's first child.
        View splash = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNotNull(AdmobPlatform.instance.appOpenAds);
        assertNotNull(AdmobPlatform.instance.rewardedInterstitialAds);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted, a second start must not ask again, so the last requested
        // permission is null.
        assertNull(shadowOf(Host.start().get()).getLastRequestedPermission());
    }

    @Test
    public void appOpenAdShowsAtStartAndLoadsAnewWhenTheAppComesBack() {
        // Registers the androidx.startup provider, so ProcessLifecycleOwner is initialised and
        // process ON_START events reach the app-open observer.
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<AppActivity> controller = Host.start();
        Host.loads();
        assertEquals(1, shows());

        // Dismissed at once by the stand-in, the ad is followed by the next load, which fails
        // while the app is in the background without a network.
        Host.network(false);
        controller.pause().stop();
        Host.loads();
        assertTrue(Host.log("AppOpenAds").contains("onAppOpenAdFailedToLoad: 2Network error."));
        assertEquals(1, shows());

        // Back in the foreground, ON_START asks for a show: with no ad held, it loads one.
        Host.network(true);
        controller.start().resume();
        // Each ON_START logs onStart once, once at launch and once on the return.
        assertEquals(2, Collections.frequency(Host.log("AppOpenAds"), "onStart"));
        Host.loads();
        assertEquals(2, shows());
    }

    @Test
    public void rewardedInterstitialPreloadsAtStart() {
        AppActivity activity = Host.start().get();
        // loads() lets the preload that start() began complete.
        Host.loads();
        String tag = "admob_rewardedInterAds_" + activity.getString(R.string.TEST_RewardedInterstitialAd);
        assertTrue(Host.log(tag).contains("===onRewardedAdLoaded: "));
    }

    @Test
    public void appOpenAdDoesNotShowWhileOneIsShowing() {
        Host.start();
        ShadowLooper looper = shadowOf(getMainLooper());
        // Runs tasks one at a time and stops as soon as the first show is logged, so that ad is
        // still on screen when showAdIfAvailable is called.
        while (shows() == 0) {
            looper.runOneTask();
        }
        AdmobPlatform.instance.appOpenAds.showAdIfAvailable();
        looper.idle();
        // The count is still 1, because a show request made while an ad is on screen adds no show.
        assertEquals(1, shows());
    }
}
