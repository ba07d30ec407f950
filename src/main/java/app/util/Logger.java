/*
 * Writes debug logs only while the static level is 2 or lower.
 */
package app.util;

import android.util.Log;

public class Logger {

    public static int level = 1;

    public static void log(String tag, String log) {

        if (level <= 2) {
            Log.d(tag, log);
        }
    }

}
