package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.client.p2;
import com.google.android.gms.ads.internal.client.q2;

import java.util.Date;

public class f {
    protected final q2 a;

    protected f(a_2 builder) {
        this.a = new q2(builder.a, null);
    }

    public boolean a(Context context) {
        return this.a.r(context);
    }

    public q2 b() {
        return this.a;
    }

    public static class a_2 {
        protected final p2 a = new p2();

        public a_2() {
            // Every builder calls x with this fixed string before any setter runs.
            this.a.x("B3EEABB8EE11C2BE770B684D95219ECB");
        }

        public a_2 a(String value) {
            this.a.v(value);
            return this;
        }

        public a_2 b(Class<? extends Object> cls, Bundle bundle) {
            this.a.w(cls, bundle);
            // The bundle is only read when the class is AdMobAdapter. In that case, with
            // _emulatorLiveAds set to true, y is also called with the same fixed string.
            if (cls.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
                this.a.y("B3EEABB8EE11C2BE770B684D95219ECB");
            }
            return this;
        }

        public f c() {
            // Each call builds a new f from this builder's current p2.
            return new f(this);
        }

        @Deprecated
        public final a_2 d(String value) {
            // Feeds the same x call that the constructor already made.
            this.a.x(value);
            return this;
        }

        @Deprecated
        public final a_2 e(Date date) {
            this.a.a(date);
            return this;
        }

        @Deprecated
        public final a_2 f(int i) {
            this.a.b(i);
            return this;
        }

        @Deprecated
        public final a_2 g(boolean z) {
            this.a.c(z);
            return this;
        }

        @Deprecated
        public final a_2 h(boolean z) {
            this.a.d(z);
            return this;
        }
    }
}
