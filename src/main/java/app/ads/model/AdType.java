/*
 * Lists the supported ad formats, each with a lowercase label; native ads come in separate
 * template and feed forms.
 */
package app.ads.model;

public enum AdType {
    REWARD("reward"),
    INTERSTITIAL("interstitial"),
    REWARD_INTERSTITIAL("reward_interstitial"),
    BANNER("banner"),
    NATIVE_TEMPLATE("native_template"),
    NATIVE_FEED("native_feed"),
    APP_OPEN("app_open"),
    APP_SPLASH("app_splash");

    private final String label;

    AdType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
