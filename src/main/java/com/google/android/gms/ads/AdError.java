/*
 * Holds an ad error's code, message, domain and optional cause, all set once in the constructors
 * and never changed. It offers two converted forms: d() builds a y2 from the fields, and toJson
 * builds a JSON object that toString prints.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.y2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError {
    private final int a;
    private final String b;
    private final String c;
    /**
     * The cause, or null when the three-argument constructor is used.
     */
    private final AdError d;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.a = code;
        this.b = message;
        this.c = domain;
        this.d = cause;
    }

    public int getCode() {
        return this.a;
    }

    public String getDomain() {
        return this.c;
    }

    public String getMessage() {
        return this.b;
    }

    public final y2 d() {
        y2 causeInfo;
        AdError cause = this.d;
        if (cause == null) {
            causeInfo = null;
        } else {
            // Only one level of cause is converted; the cause's own cause is passed as null.
            causeInfo = new y2(cause.a, cause.b, cause.c, null, null);
        }
        // For example, code 3 with a cause of code 0 gives a y2 for 3 that holds a y2 for 0.
        // Anything below that cause is dropped.
        return new y2(this.a, this.b, this.c, causeInfo, null);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // The keys are written capitalised: Code, Message, Domain and Cause.
        jSONObject.put("Code", this.a);
        jSONObject.put("Message", this.b);
        jSONObject.put("Domain", this.c);
        AdError cause = this.d;
        // Unlike d(), this recurses through the whole cause chain. It writes the string "null"
        // when there is no cause.
        jSONObject.put("Cause", cause == null ? "null" : cause.toJson());
        return jSONObject;
    }

    @Override
    public String toString() {
        try {
            JSONObject e = toJson();
            if (e != null) {
                // Pretty-printed with two spaces of indent per level, so a nested cause appears as
                // an indented object.
                return e.toString(2);
            }
        } catch (JSONException unused) {
        }
        // Returned instead of throwing when building the JSON fails.
        return "Error forming toString output.";
    }
}
