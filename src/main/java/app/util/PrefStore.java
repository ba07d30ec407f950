/*
 * Writes string pairs to one private SharedPreferences file named PrefStore. init only opens that
 * file, and every put reopens it by the same name.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage for the JS side, kept in the app's SharedPreferences.
 */
public class PrefStore {

    private static final String NAME = "PrefStore";

    // Opens the store early, so its file is read before the first put.
    public static void init(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // apply() updates the in-memory map at once and writes the file in the background, so put
        // never blocks its caller.
        preferences.edit().putString(key, value).apply();
    }
}
