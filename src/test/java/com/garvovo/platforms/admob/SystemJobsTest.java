/*
 * Checks MainJSBridge's non-ad calls: storing pairs, app info, launch counts, the device id,
 * opening links and hiding the splash. Answers are read from the logged JS callbacks, and only
 * after the main looper has run the posted work.
 */
package com.garvovo.platforms.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.gson.JsonObject;
import com.jhs.nowcatfight.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

    private static JsonObject answer(String function) {
        // Idles first, because the callback is logged only once the bridge's posted work has run.
        Host.idle();
        return Host.answer(function).getAsJsonObject();
    }

    @Test
    public void setItemStoresThePairUnlessTheKeyIsEmpty() {
        AppActivity activity = Host.start().get();
        MainJSBridge.setItem("{\"key\": \"best\", \"value\": \"42\"}");
        MainJSBridge.setItem("{\"key\": \"\", \"value\": \"1\"}");
        MainJSBridge.setItem("{\"value\": \"2\"}");
        // Opens the same file name that PrefStore writes to.
        SharedPreferences store = activity.getSharedPreferences("PrefStore", Context.MODE_PRIVATE);
        assertEquals("42", store.getString("best", null));
        // The empty key and the missing key are both dropped, so only the one pair is stored.
        assertEquals(1, store.getAll().size());
    }

    @Test
    public void getAppInfoAnswersTheManifestVersion() {
        Host.start();
        MainJSBridge.getAppInfo("{}");
        JsonObject info = answer("Lq.admobapp.getAppInfoResult");
        // The expected values are the test build's manifest versionName and versionCode.
        assertEquals("1.0", info.get("versionName").getAsString());
        assertEquals(1, info.get("versionCode").getAsInt());
    }

    @Test
    public void getLaunchDataAnswersThePauseAndResumeCounts() {
        ActivityController<AppActivity> controller = Host.start();
        // start() has already resumed once. pause().resume() adds one pause and a second resume,
        // so the test expects sType 1 and sGameid 2.
        controller.pause().resume();
        MainJSBridge.getLaunchData("{}");
        JsonObject data = answer("Lq.admobapp.getLaunchDataResult");
        assertEquals(1, data.get("sType").getAsInt());
        assertEquals(2, data.get("sGameid").getAsInt());
    }

    @Test
    public void getUuidAnswersTheAndroidIdAsAJsonString() {
        AppActivity activity = Host.start().get();
        // The id is written after start and before the call, so the passing assert shows that
        // getUuid reads it at call time.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        MainJSBridge.getUuid("{}");
        Host.idle();
        assertTrue(Host.log(CocosJavascriptJavaBridge.TAG).contains("Lq.admobapp.getUuid(\"9774d56d682e549c\")"));
    }

    @Test
    public void naviToAppOpensTheUrlWithTheGameIdOrElseTheFailUrl() {
        AppActivity activity = Host.start().get();
        MainJSBridge.naviToApp("{\"url\": \"https://example.com/game\", \"gameid\": 7}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The gameid is appended to the given url as a query parameter.
        assertEquals(Uri.parse("https://example.com/game?gameid=7"), opened.getData());

        // Only the fail url has an app to open it.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent fail = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/fail"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(fail, browser);
        MainJSBridge.naviToApp("{\"url\": \"app://game\", \"gameid\": 7, \"url_fail\": \"https://example.com/fail\"}");
        assertEquals(fail.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void hideLoadingHidesTheSplash() {
        AppActivity activity = Host.start().get();
        MainJSBridge.hideLoading("{}");
        // hideLoading posts its work, and the idle runs it before the splash is checked.
        Host.idle();
        View splash = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.GONE, splash.getVisibility());
    }
}
