// Stand-in for the Cocos engine: only the members this project calls.
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

public class CocosHelper {
    // The main looper stands in for the game thread.
    public static void runOnGameThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
