/*
 * Outcome of an ad event as a string code: fail "1", skip "2", success "3".
 */
package app.ads.model;

public enum EventResult {
    FAIL("1"),
    SKIP("2"),
    SUCC("3");
    private final String value;

    EventResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
