// Stand-in for the Cocos engine: only the members this project calls.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static final String TAG = "CocosJavascriptJavaBridge";

    // Evaluates nothing: writes the script to the log, where a run reads each callback the JS side would get.
    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
