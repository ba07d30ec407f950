/*
 * Checks the native ad flow through MainJSBridge. start() makes a fresh platform and runs
 * initNativeFeedAd, so every test begins with a native load pending. Tests finish loads with
 * Host.loads(), show and hide through the bridge, and inspect the container the native manager
 * added last to the decor view, whose first child is a StyledNativeAdView. Answers go to the
 * callbackFunc named in SHOW, onNativeAd.
 */
package com.garvovo.platforms.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvovo.platforms.admob.ads.NativeAdManager;
import com.garvovo.platforms.admob.ads.style.StyledNativeAdView;
import com.jhs.nowcatfight.AppActivity;
import com.jhs.nowcatfight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private static final String SHOW = "{\"callbackFunc\": \"onNativeAd\"}";
    private AppActivity activity;

    @Before
    public void start() {
        activity = Host.start().get();
        MainJSBridge.initNativeFeedAd("{}");
        // Runs the posted init, so its load is already waiting when a test advances the clock.
        Host.idle();
    }

    private ViewGroup container() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // This takes the decor view's last child to be the native container, as added by the init
        // in start().
        return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
    }

    private static String text(ViewGroup view, int index) {
        return ((TextView) view.getChildAt(index)).getText().toString();
    }

    private static int errorCode() {
        return Host.answer("onNativeAd").getAsJsonObject().get("err_code").getAsInt();
    }

    @Test
    public void showNativeAdRendersTheLoadedAdAtTheBottom() {
        Host.loads();
        MainJSBridge.showNativeAd(SHOW);
        Host.idle();
        assertEquals(View.VISIBLE, container().getVisibility());
        // The close control at child 0 is expected to carry the test style's background colour,
        // which shows that setStyles was applied.
        StyledNativeAdView view = (StyledNativeAdView) container().getChildAt(0);
        // Close, title, body, button, hint.
        assertEquals(activity.getColor(R.color.gnt_test_background_color),
                ((ColorDrawable) view.getChildAt(0).getBackground()).getColor());
        // The test ad's body is "Unit " plus the unit id, its call to action is "Open", and its
        // advertiser is the app's package name.
        assertEquals("Unit " + activity.getString(R.string.TEST_NATIVE_AD_ID), text(view, 2));
        assertEquals("Open", text(view, 3));
        assertEquals(activity.getPackageName(), text(view, 4));
    }

    @Test
    public void hideNativeAdEmptiesTheContainerAndTheNextShowShowsTheNextAd() {
        Host.loads();
        MainJSBridge.showNativeAd(SHOW);
        Host.idle();
        // The first ad's title is kept to show that the second show uses a different ad.
        String first = text((ViewGroup) container().getChildAt(0), 1);

        MainJSBridge.hideNativeAd("{}");
        Host.idle();
        assertEquals(View.GONE, container().getVisibility());
        // Hide removes the ad view as well as hiding the container.
        assertEquals(0, container().getChildCount());

        Host.loads();
        MainJSBridge.showNativeAd(SHOW);
        Host.idle();
        assertEquals(View.VISIBLE, container().getVisibility());
        // A different title means the second show rendered a newly loaded ad rather than the first
        // one.
        assertNotEquals(first, text((ViewGroup) container().getChildAt(0), 1));
    }

    @Test
    public void afterTheUsersCloseTheNextShowShowsTheNextAd() {
        Host.loads();
        MainJSBridge.showNativeAd(SHOW);
        Host.idle();
        ((ViewGroup) container().getChildAt(0)).getChildAt(0).performClick();
        // No idle comes between the click and the check, so the close hides the container
        // synchronously inside the click.
        assertEquals(View.GONE, container().getVisibility());

        Host.loads();
        MainJSBridge.showNativeAd(SHOW);
        Host.idle();
        assertEquals(View.VISIBLE, container().getVisibility());
    }

    @Test
    public void aShowAfterAFailedLoadAnswersNotLoadedAndLoadsAgain() {
        Host.network(false);
        Host.loads();
        Host.network(true);
        MainJSBridge.showNativeAd(SHOW);
        Host.idle();
        // The network returned only after the load had failed, so this show still answers 1102 and
        // starts a new load. The next loads() completes that load.
        assertEquals(1102, errorCode());

        Host.loads();
        MainJSBridge.showNativeAd(SHOW);
        Host.idle();
        assertEquals(View.VISIBLE, container().getVisibility());
    }

    @Test
    public void showNativeAdAnswersLoadingAndShowingToItsCallback() {
        MainJSBridge.showNativeAd(SHOW);
        Host.idle();
        // loads() has not run yet, so the load from start() is still pending and the show answers
        // 1101.
        assertEquals(1101, errorCode());

        Host.loads();
        MainJSBridge.showNativeAd(SHOW);
        MainJSBridge.showNativeAd(SHOW);
        Host.idle();
        // Both shows queue their work before the idle, and answer() reads only the last callback,
        // which comes from the second show while the first is on screen.
        assertEquals(1201, errorCode());
    }

    @Test
    public void initNativeTemplateAdAfterTheFeedMakesNoSecondManager() {
        NativeAdManager manager = AdmobPlatform.instance.nativeAds;
        int views = ((ViewGroup) activity.getWindow().getDecorView()).getChildCount();
        MainJSBridge.initNativeTemplateAd("{}");
        Host.idle();
        // The template init reuses the manager made by the feed init and adds no view to the
        // decor.
        assertSame(manager, AdmobPlatform.instance.nativeAds);
        assertEquals(views, ((ViewGroup) activity.getWindow().getDecorView()).getChildCount());
    }
}
