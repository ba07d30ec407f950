/*
 * Numeric error and status codes for ad work, grouped by range: 10xx for init, 11xx for load, 12xx
 * for show and 13xx for reward.
 */
package app.ads.model;

public enum ErrorCode {
    NO_ERROR(0),

    INIT_NOT_INIT(1001),
    INIT_FAIL(1002),
    INIT_SUCCESS(1003),

    LOAD_LOADING(1101),
    LOAD_NOT_LOADED(1102),
    LOAD_LOAD_FAIL(1103),
    /**
     * Success codes for load and show use 30 in the last two digits, e.g. 1130 and 1230.
     */
    LOAD_SUCCESS(1130),

    LOAD_INTERVAL(1104),

    SHOW_SHOWING(1201),
    SHOW_FAIL(1202),
    SHOW_RENDER_FAIL(1203),
    SHOW_SUCCESS(1230),

    SHOW_LIMIT(1205),

    REWARD_SUCCESS(1301),
    REWARD_FAIL(1302);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
