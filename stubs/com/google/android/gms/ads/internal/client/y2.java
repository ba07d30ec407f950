// Stand-in for the Google Mobile Ads SDK (an ad service): only the members this project calls.
package com.google.android.gms.ads.internal.client;

// An ad error as the SDK passes it on internally.
public class y2 {
    public final int code;
    public final String message;
    public final String domain;
    public final y2 cause;

    public y2(int code, String message, String domain, y2 cause, Object responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }
}
