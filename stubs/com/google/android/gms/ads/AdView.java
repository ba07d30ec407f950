// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * A banner view: a load answers loaded and impression, or the load error; a click answers
 * clicked, opened and closed (the user came back from the ad).
 */
public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        // A plain amber box is painted here, while the real view draws the served creative.
        setBackgroundColor(Color.rgb(255, 193, 7));
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onAdClicked();
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }

    public void setAdSize(AdSize size) {
        setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    // The unit id only names the ad to the real service.
    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Loads.answer(getContext(), () -> {
            if (listener != null) {
                listener.onAdLoaded();
                listener.onAdImpression();
            }
        }, error -> {
            if (listener != null) {
                listener.onAdFailedToLoad(error);
            }
        });
    }

    // Destroys the banner: its listener hears nothing more.
    public void destroy() {
        listener = null;
    }
}
