package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.y2;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    private final int a;
    private final String b;
    private final String c;
    private final a_2 d;

    public a_2(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public a_2(int code, String message, String domain, a_2 cause) {
        this.a = code;
        this.b = message;
        this.c = domain;
        this.d = cause;
    }

    public int a() {
        return this.a;
    }

    /**
     * b() returns the domain and c() the message, not in field order.
     */
    public String b() {
        return this.c;
    }

    public String c() {
        return this.b;
    }

    public final y2 d() {
        y2 causeInfo;
        a_2 cause = this.d;
        if (cause == null) {
            causeInfo = null;
        } else {
            // Only one level of cause is converted; the cause's own cause is passed as null.
            causeInfo = new y2(cause.a, cause.b, cause.c, null, null);
        }
        return new y2(this.a, this.b, this.c, causeInfo, null);
    }

    public JSONObject e() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("Code", this.a);
        jSONObject.put("Message", this.b);
        jSONObject.put("Domain", this.c);
        a_2 cause = this.d;
        // Unlike d(), this recurses through the whole cause chain. It writes the string "null"
        // when there is no cause.
        jSONObject.put("Cause", cause == null ? "null" : cause.e());
        return jSONObject;
    }

    @Override
    public String toString() {
        try {
            JSONObject e = e();
            if (e != null) {
                return e.toString(2);
            }
        } catch (JSONException unused) {
        }
        // Returned instead of throwing when building the JSON fails.
        return "Error forming toString output.";
    }
}
