/*
 * Collects request settings in a Builder, whose p2 receives each setter's value, and turns them
 * into an AdRequest that wraps a q2 created from that p2. The single-letter setters only forward
 * to p2 and return the builder, so calls can be chained before build().
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.client.p2;
import com.google.android.gms.ads.internal.client.q2;

import java.util.Date;

public class AdRequest {
    /**
     * Set once in the constructor. b() hands it out, and isTestDevice passes the context to its r
     * method.
     */
    protected final q2 a;

    protected AdRequest(Builder builder) {
        // The second constructor argument is always null here.
        this.a = new q2(builder.a, null);
    }

    public boolean isTestDevice(Context context) {
        return this.a.r(context);
    }

    public q2 b() {
        return this.a;
    }

    public static class Builder {
        /**
         * The same p2 object goes to the q2 of every build() call, so setters called after a build
         * still act on this p2.
         */
        protected final p2 a = new p2();

        public Builder() {
            // Every builder calls x with this fixed string before any setter runs.
            this.a.x("B3EEABB8EE11C2BE770B684D95219ECB");
        }

        public Builder a(String value) {
            this.a.v(value);
            return this;
        }

        public Builder b(Class<? extends Object> cls, Bundle bundle) {
            // w runs for every class and bundle. The check below reads the bundle only after the
            // class test passes, and it adds only the y call.
            this.a.w(cls, bundle);
            // The bundle is only read when the class is AdMobAdapter. In that case, with
            // _emulatorLiveAds set to true, y is also called with the same fixed string.
            if (cls.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
                this.a.y("B3EEABB8EE11C2BE770B684D95219ECB");
            }
            return this;
        }

        public AdRequest build() {
            // Each call builds a new AdRequest from this builder's current p2.
            return new AdRequest(this);
        }

        @Deprecated
        public final Builder d(String value) {
            // Feeds the same x call that the constructor already made.
            this.a.x(value);
            return this;
        }

        @Deprecated
        public final Builder e(Date date) {
            this.a.a(date);
            return this;
        }

        @Deprecated
        public final Builder f(int i) {
            this.a.b(i);
            return this;
        }

        @Deprecated
        public final Builder g(boolean z) {
            this.a.c(z);
            return this;
        }

        @Deprecated
        public final Builder h(boolean z) {
            this.a.d(z);
            return this;
        }
    }
}
