/*
 * Looks up the navigation bar's height through the framework's own named resources, so callers can
 * lift bottom-pinned views above the bar.
 */
package app.ads.sdk.base.util;

import android.app.Activity;
import android.content.res.Resources;

public class ScreenUtil {

    /**
     * Height in pixels of the system navigation bar, so a view pinned to the bottom of the decor
     * view sits above it; 0 where the system shows none.
     */
    public static int getBottomMargin(Activity activity) {
        Resources resources = activity.getResources();
        int shown = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier gives 0 when no such resource exists. Both that case and a false flag mean
        // there is no bar, so the margin is 0.
        if (shown == 0 || !resources.getBoolean(shown)) {
            return 0;
        }
        int height = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return height == 0 ? 0 : resources.getDimensionPixelSize(height);
    }
}
