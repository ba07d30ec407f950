// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.b_2;

// Native ad loader: hands each loaded native ad to the listener, and a failed load to the ad listener.
public class e {
    private static int served = 0;
    private final a_2 builder;

    private e(a_2 builder) {
        this.builder = builder;
    }

    public void a(AdRequest request) {
        Loads.answer(builder.context, () -> {
            served++;
            builder.listener.a(new b_2("Ad " + served + " for " + builder.context.getPackageName(),
                    "Unit " + builder.unitId, "Open", builder.context.getPackageName()));
        }, error -> {
            if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(error);
            }
        });
    }

    public static class a_2 {
        private final Context context;
        private final String unitId;
        private b_2.c_2 listener;
        private AdListener adListener;

        public a_2(Context context, String unitId) {
            this.context = context;
            this.unitId = unitId;
        }

        public a_2 c(b_2.c_2 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 e(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public e a() {
            return new e(this);
        }
    }
}
