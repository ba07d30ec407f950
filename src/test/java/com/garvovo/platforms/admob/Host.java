/*
 * Static helpers shared by the Robolectric tests. They reset AdmobPlatform before each start,
 * advance the main looper, switch the device network off and on, and read back what was logged,
 * including the JS callbacks. Posted work runs only when a test calls idle() or loads(), which is
 * why every check that follows a bridge call is preceded by one of them.
 */
package com.garvovo.platforms.admob;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.android.gms.ads.Loads;
import com.jhs.nowcatfight.AppActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper: starts the launcher activity on a fresh platform and reads the log. */
public final class Host {

    public static ActivityController<AppActivity> start() {
        // ProcessLifecycleOwner belongs to the process and outlives each test's activity. Removing
        // the old platform's app-open observer keeps it from reacting to later lifecycle events
        // alongside the new one.
        if (AdmobPlatform.instance.appOpenAds != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(AdmobPlatform.instance.appOpenAds);
        }
        AdmobPlatform.instance = new AdmobPlatform();
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Runs the main looper until the ad loads asked for so far have answered. */
    public static void loads() {
        // idleFor moves the looper's clock forward by Loads.LOAD_MILLIS and runs every task due by
        // then, including delayed posts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Loads.LOAD_MILLIS));
    }

    /** Takes the device's active network away, or gives it back. */
    public static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first call saves the active network, so a later call with true can restore it after
        // it was cleared.
        if (connected == null) {
            connected = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? connected : null);
    }

    /**
     * Saved on the first call to network() and reused after that.
     */
    private static NetworkInfo connected;

    /** The messages logged under a tag; the JS callbacks by default. */
    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Runs what the main looper (also the game thread) has to do now. */
    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The argument of the last JS callback to the given function, null if it got none. */
    public static JsonElement answer(String function) {
        JsonElement last = null;
        for (String script : log(CocosJavascriptJavaBridge.TAG)) {
            if (script.startsWith(function + "(")) {
                // Takes the text between "function(" and the last character, which is taken to be
                // the closing parenthesis, and parses it as JSON; for example, f({"a":1}) gives
                // {"a":1}. Later matches overwrite earlier ones, so the last callback wins.
                last = JsonParser.parseString(script.substring(function.length() + 1, script.length() - 1));
            }
        }
        return last;
    }
}
