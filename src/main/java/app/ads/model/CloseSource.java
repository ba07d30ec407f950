/*
 * Names who closed an ad: the user or the ads manager.
 */
package app.ads.model;

public enum CloseSource {
    User("user"),
    ADS_MANAGER("ads_manager");

    CloseSource(String value) {
    }
}
