/*
 * Forwards the activity's create, resume and pause events to AdmobPlatform.instance, each one
 * after the matching super call that Android requires.
 */
package com.jhs.nowcatfight;

import android.app.Activity;
import android.os.Bundle;

import com.garvovo.platforms.admob.AdmobPlatform;

/**
 * The launcher activity: hands itself to the platform, which shows the splash and starts the game.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static instance is read at each call, so a platform object placed there before the
        // activity starts receives every event.
        AdmobPlatform.instance.onActivityCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdmobPlatform.instance.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdmobPlatform.instance.onPause();
    }
}
