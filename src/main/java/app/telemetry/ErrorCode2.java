/*
 * Error ids that tag error reports.
 */
package app.telemetry;

public enum ErrorCode2 {
    UNCAUGHT_EXCEPTION_ID("uncaught");

    public final String code;

    ErrorCode2(String code) {
        this.code = code;
    }
}
